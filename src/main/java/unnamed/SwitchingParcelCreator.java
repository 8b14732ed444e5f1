package unnamed;

import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;

import androidx.activity.result.IntentSenderRequest;
import androidx.media3.common.DrmInitData;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.identitycredentials.Credential;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialResponse;
import com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.ImportCredentialsRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsResponse;

import io.gallero.sdk.licensing.DeviceDeregistrationError;
import io.gallero.sdk.licensing.LicenseInfo;
import io.gallero.sdk.licensing.LicenseStatus;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.EdgeInsets;
import io.gallero.sdk.ui_v2.common.FinderCorneredStyle;
import io.gallero.sdk.ui_v2.common.FinderStrokedStyle;
import io.gallero.sdk.ui_v2.common.ForegroundStyle;
import io.gallero.sdk.ui_v2.common.IconButton;
import io.gallero.sdk.ui_v2.common.IconStyle;
import io.gallero.sdk.ui_v2.common.IconUserGuidanceConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.StyledText;

import java.util.ArrayList;

/**
 * One creator that serves many Parcelable types, chosen by kind. createFromParcel and newArray
 * must map each kind to the same type. Kind 0 and kinds 1 to 28 are listed. Any other value falls
 * to the ResultReceiverWrapper default.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
  public final int kind;
  
  public SwitchingParcelCreator(int kind) {
    this.kind = kind;
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // These locals are shared by every case, so each case must reset the ones it uses before its
    // read loop.
    int end, header, count;
    String text, secondText, thirdText, fourthText;
    Bundle bundle, secondBundle;
    Uri uri;
    ResultReceiver resultReceiver;
    ArrayList list;
    Credential credential;
    LicenseStatus licenseStatus;
    boolean firstFlag, secondFlag;
    double firstNumber, secondNumber;
    Integer optionalNumber;
    // Kind 0 breaks out of this switch and is decoded as a Credential after it. Unlisted kinds
    // never reach that code.
    switch (this.kind) {
      default:
        return new MediaSessionCompat$ResultReceiverWrapper(parcel);
      case 28:
        return new MediaSessionCompat$QueueItem(parcel);
      case 27:
        return new MediaMetadataCompat(parcel);
      case 26:
        // The parcel holds a platform MediaDescription, which is read first and then converted.
        return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
      case 25:
        return new MediaBrowserCompat$MediaItem(parcel);
      case 24:
        // LicenseInfo fields are read positionally, in the exact order they were written. Adding,
        // removing or reordering a read shifts every field after it. Enum valueOf throws if the
        // string names no constant.
        licenseStatus = LicenseStatus.valueOf(parcel.readString());
        // Booleans are stored as ints, and any non-zero value reads as true.
        firstFlag = (parcel.readInt() != 0);
        text = parcel.readString();
        firstNumber = parcel.readDouble();
        secondText = parcel.readString();
        thirdText = parcel.readString();
        secondFlag = (parcel.readInt() != 0);
        fourthText = parcel.readString();
        // A zero marker means the optional number is absent.
        optionalNumber = (parcel.readInt() != 0) ? Integer.valueOf(parcel.readInt()) : null;
        secondNumber = parcel.readDouble();
        // The element count comes before the elements. A negative count makes the ArrayList
        // constructor throw before any element is read.
        count = parcel.readInt();
        list = new ArrayList(count);
        for (int index = 0; index != count; index++)
          list.add(DeviceDeregistrationError.CREATOR.createFromParcel(parcel));
        return new LicenseInfo(licenseStatus, firstFlag, text, firstNumber, secondText, thirdText, secondFlag, fourthText, optionalNumber, secondNumber, list);
      case 23:
        return new IntentSenderRequest(parcel);
      case 22:
        // This is a tagged format. readHeader returns the end position and fields are read until
        // that position is reached. Fields with unknown ids are skipped. A missing field keeps its
        // initial value, and a repeated id keeps the last value read.
        end = ParcelReader.readHeader(parcel);
        text = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          // The field id is the low 16 bits of the header.
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          text = ParcelReader.readString(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new ImportCredentialsResponse(text);
      case 21:
        end = ParcelReader.readHeader(parcel);
        text = null;
        uri = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          // Id 1 breaks out of the inner switch to the string read below. Every other id continues
          // the loop on its own.
          switch ((char) header) {
            default:
              ParcelReader.skipUnknownField(parcel, header);
              continue;
            case 2:
              uri = (Uri)ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
              continue;
            case 1:
              break;
          } 
          text = ParcelReader.readString(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new ImportCredentialsRequest(text, uri);
      case 20:
        end = ParcelReader.readHeader(parcel);
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          bundle = ParcelReader.readBundle(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new ImportCredentialsForDeviceSetupResponse(bundle);
      case 19:
        end = ParcelReader.readHeader(parcel);
        text = null;
        uri = null;
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          switch ((char) header) {
            default:
              ParcelReader.skipUnknownField(parcel, header);
              continue;
            case 3:
              bundle = ParcelReader.readBundle(parcel, header);
              continue;
            case 2:
              uri = (Uri)ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
              continue;
            case 1:
              break;
          } 
          text = ParcelReader.readString(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new ImportCredentialsForDeviceSetupRequest(text, uri, bundle);
      case 18:
        // Java evaluates arguments left to right, so the flag int is read before the nested
        // styles. Reordering these arguments changes the order in which the parcel is read.
        return new IconUserGuidanceConfiguration(parcel.readInt() != 0, IconStyle.CREATOR.createFromParcel(parcel), StyledText.CREATOR.createFromParcel(parcel), BackgroundStyle.CREATOR.createFromParcel(parcel));
      case 17:
        // The flag int comes before the colour.
        return new IconStyle(parcel.readInt() != 0, GalleroColor.CREATOR.createFromParcel(parcel));
      case 16:
        // The order is flag int, then colour, then string.
        return new IconButton(parcel.readInt() != 0, GalleroColor.CREATOR.createFromParcel(parcel), parcel.readString());
      case 15:
        end = ParcelReader.readHeader(parcel);
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          bundle = ParcelReader.readBundle(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new GetRestoreCredentialResponse(bundle);
      case 14:
        end = ParcelReader.readHeader(parcel);
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          bundle = ParcelReader.readBundle(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new GetRestoreCredentialRequest(bundle);
      case 13:
        end = ParcelReader.readHeader(parcel);
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          bundle = ParcelReader.readBundle(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new GetCredentialTransferCapabilitiesRequest(bundle);
      case 12:
        end = ParcelReader.readHeader(parcel);
        credential = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          credential = (Credential)ParcelReader.readParcelable(parcel, header, Credential.CREATOR);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new GetCredentialResponse(credential);
      case 11:
        end = ParcelReader.readHeader(parcel);
        list = null;
        bundle = null;
        text = null;
        resultReceiver = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          // Ids 1 to 4 map to options list, bundle, string and receiver. Any absent field is
          // passed on as null.
          switch ((char) header) {
            default:
              ParcelReader.skipUnknownField(parcel, header);
              continue;
            case 4:
              resultReceiver = (ResultReceiver)ParcelReader.readParcelable(parcel, header, ResultReceiver.CREATOR);
              continue;
            case 3:
              text = ParcelReader.readString(parcel, header);
              continue;
            case 2:
              bundle = ParcelReader.readBundle(parcel, header);
              continue;
            case 1:
              break;
          } 
          // Only id 1 reaches this line; it holds the typed list of CredentialOption entries.
          list = ParcelReader.readTypedList(parcel, header, CredentialOption.CREATOR);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new GetCredentialRequest(list, bundle, text, resultReceiver);
      case 10:
        // The order is flag, colour, then a second flag. Both flags are non-zero ints.
        return new ForegroundStyle((parcel.readInt() != 0), GalleroColor.CREATOR.createFromParcel(parcel), (parcel.readInt() != 0));
      case 9:
        // The colour comes first, then two doubles in argument order.
        return new FinderStrokedStyle(GalleroColor.CREATOR.createFromParcel(parcel), parcel.readDouble(), parcel.readDouble());
      case 8:
        // The wire layout matches the stroked style: colour, then two doubles.
        return new FinderCorneredStyle(GalleroColor.CREATOR.createFromParcel(parcel), parcel.readDouble(), parcel.readDouble());
      case 7:
        end = ParcelReader.readHeader(parcel);
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          bundle = ParcelReader.readBundle(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new ExportCredentialsToDeviceSetupResponse(bundle);
      case 6:
        end = ParcelReader.readHeader(parcel);
        uri = null;
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          // In this request, id 1 is the Uri and id 2 is the bundle, which is the reverse of the
          // import request.
          switch ((char) header) {
            default:
              ParcelReader.skipUnknownField(parcel, header);
              continue;
            case 2:
              bundle = ParcelReader.readBundle(parcel, header);
              continue;
            case 1:
              break;
          } 
          uri = (Uri)ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new ExportCredentialsToDeviceSetupRequest(uri, bundle);
      case 5:
        // Four doubles, read in constructor argument order.
        return new EdgeInsets(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble());
      case 4:
        return new DrmInitData(parcel);
      case 3:
        // The int code is read before the string.
        return new DeviceDeregistrationError(parcel.readInt(), parcel.readString());
      case 2:
        end = ParcelReader.readHeader(parcel);
        bundle = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          if ((char) header != 1) {
            ParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          bundle = ParcelReader.readBundle(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new CredentialTransferCapabilities(bundle);
      case 1:
        end = ParcelReader.readHeader(parcel);
        // Ids 1, 5 and 6 default to empty strings when absent. Id 4 and both bundles default to
        // null.
        text = "";
        secondText = "";
        thirdText = "";
        bundle = null;
        secondBundle = null;
        fourthText = null;
        while (parcel.dataPosition() < end) {
          header = parcel.readInt();
          switch ((char) header) {
            default:
              ParcelReader.skipUnknownField(parcel, header);
              continue;
            case 6:
              thirdText = ParcelReader.readString(parcel, header);
              continue;
            case 5:
              secondText = ParcelReader.readString(parcel, header);
              continue;
            case 4:
              fourthText = ParcelReader.readString(parcel, header);
              continue;
            case 3:
              secondBundle = ParcelReader.readBundle(parcel, header);
              continue;
            case 2:
              bundle = ParcelReader.readBundle(parcel, header);
              continue;
            case 1:
              break;
          } 
          text = ParcelReader.readString(parcel, header);
        } 
        ParcelReader.validateEnd(parcel, end);
        return new CredentialOption(text, bundle, secondBundle, fourthText, secondText, thirdText);
      case 0:
        break;
    } 
    // Kind 0: a Credential with a string at id 1 and a bundle at id 2. Both stay null when absent.
    end = ParcelReader.readHeader(parcel);
    text = null;
    bundle = null;
    while (parcel.dataPosition() < end) {
      header = parcel.readInt();
      // Example: a header of 0x00050002 casts to char 2, so it is read as the bundle.
      switch ((char) header) {
        default:
          ParcelReader.skipUnknownField(parcel, header);
          continue;
        case 2:
          bundle = ParcelReader.readBundle(parcel, header);
          continue;
        case 1:
          break;
      } 
      text = ParcelReader.readString(parcel, header);
    } 
    ParcelReader.validateEnd(parcel, end);
    return new Credential(text, bundle);
  }
  
  /**
   * Each kind here must produce the same array type that createFromParcel returns for that kind.
   * Kind 0 falls through to Credential, as it does there.
   */
  @Override
  public final Object[] newArray(int size) {
    switch (this.kind) {
      default:
        return new MediaSessionCompat$ResultReceiverWrapper[size];
      case 28:
        return new MediaSessionCompat$QueueItem[size];
      case 27:
        return new MediaMetadataCompat[size];
      case 26:
        return new MediaDescriptionCompat[size];
      case 25:
        return new MediaBrowserCompat$MediaItem[size];
      case 24:
        return new LicenseInfo[size];
      case 23:
        return new IntentSenderRequest[size];
      case 22:
        return new ImportCredentialsResponse[size];
      case 21:
        return new ImportCredentialsRequest[size];
      case 20:
        return new ImportCredentialsForDeviceSetupResponse[size];
      case 19:
        return new ImportCredentialsForDeviceSetupRequest[size];
      case 18:
        return new IconUserGuidanceConfiguration[size];
      case 17:
        return new IconStyle[size];
      case 16:
        return new IconButton[size];
      case 15:
        return new GetRestoreCredentialResponse[size];
      case 14:
        return new GetRestoreCredentialRequest[size];
      case 13:
        return new GetCredentialTransferCapabilitiesRequest[size];
      case 12:
        return new GetCredentialResponse[size];
      case 11:
        return new GetCredentialRequest[size];
      case 10:
        return new ForegroundStyle[size];
      case 9:
        return new FinderStrokedStyle[size];
      case 8:
        return new FinderCorneredStyle[size];
      case 7:
        return new ExportCredentialsToDeviceSetupResponse[size];
      case 6:
        return new ExportCredentialsToDeviceSetupRequest[size];
      case 5:
        return new EdgeInsets[size];
      case 4:
        return new DrmInitData[size];
      case 3:
        return new DeviceDeregistrationError[size];
      case 2:
        return new CredentialTransferCapabilities[size];
      case 1:
        return new CredentialOption[size];
      case 0:
        break;
    } 
    return new Credential[size];
  }
}
