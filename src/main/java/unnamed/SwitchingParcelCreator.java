/*
 * Restores Parcelable objects for Android's unmarshalling, with the final kind field picking the
 * target type in both createFromParcel and newArray. Parcel reads are sequential, so each branch
 * consumes fields in exactly the order that type writes them. Nested values such as colours,
 * styles and deregistration errors are read inline through their own CREATOR, which advances the
 * same parcel. The results are cast unchecked to T, so a creator stored under the wrong generic
 * type fails only where the value is used.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.IntentSenderRequest;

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
 * One creator that serves several Parcelable types, chosen by kind. createFromParcel and newArray
 * must map each kind to the same type. The library kinds that can't compile here were cut (see the
 * README); an unlisted kind throws.
 */
@SuppressWarnings("unchecked")
public final class SwitchingParcelCreator<T> implements Parcelable.Creator<T> {
  /**
   * The constructor does not check this value, so a kind with no branch fails only at the first
   * createFromParcel or newArray call.
   */
  public final int kind;
  
  public SwitchingParcelCreator(int kind) {
    this.kind = kind;
  }
  
  /**
   * Java evaluates constructor arguments left to right, so in the one-line branches the argument
   * order is the read order; booleans arrive as ints where any nonzero value means true.
   */
  @Override
  public final T createFromParcel(Parcel parcel) {
    // These locals are used by the LicenseInfo case.
    int count;
    String text, secondText, thirdText, fourthText;
    ArrayList list;
    LicenseStatus licenseStatus;
    boolean firstFlag, secondFlag;
    double firstNumber, secondNumber;
    Integer optionalNumber;
    switch (this.kind) {
      default:
        throw new IllegalStateException("no creator for kind " + this.kind);
      case 24:
        // Enum.valueOf throws on a name LicenseStatus lacks, and on a null string.
        licenseStatus = LicenseStatus.valueOf(parcel.readString());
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
        // A negative count makes the ArrayList constructor throw IllegalArgumentException before
        // any element is read; zero yields an empty list.
        count = parcel.readInt();
        list = new ArrayList(count);
        for (int index = 0; index != count; index++)
          list.add(DeviceDeregistrationError.CREATOR.createFromParcel(parcel));
        return (T) new LicenseInfo(licenseStatus, firstFlag, text, firstNumber, secondText, thirdText, secondFlag, fourthText, optionalNumber, secondNumber, list);
      case 23:
        // IntentSenderRequest's parcel constructor reads its own fields.
        return (T) new IntentSenderRequest(parcel);
      case 18:
        // Reads the flag first, then the icon style, text and background, each consuming its
        // nested fields in turn.
        return (T) new IconUserGuidanceConfiguration(parcel.readInt() != 0, IconStyle.CREATOR.createFromParcel(parcel), StyledText.CREATOR.createFromParcel(parcel), BackgroundStyle.CREATOR.createFromParcel(parcel));
      case 17:
        return (T) new IconStyle(parcel.readInt() != 0, GalleroColor.CREATOR.createFromParcel(parcel));
      case 16:
        return (T) new IconButton(parcel.readInt() != 0, GalleroColor.CREATOR.createFromParcel(parcel), parcel.readString());
      case 10:
        return (T) new ForegroundStyle((parcel.readInt() != 0), GalleroColor.CREATOR.createFromParcel(parcel), (parcel.readInt() != 0));
      case 9:
        // Colour first, then two doubles; the cornered style in the next branch uses the same
        // layout.
        return (T) new FinderStrokedStyle(GalleroColor.CREATOR.createFromParcel(parcel), parcel.readDouble(), parcel.readDouble());
      case 8:
        return (T) new FinderCorneredStyle(GalleroColor.CREATOR.createFromParcel(parcel), parcel.readDouble(), parcel.readDouble());
      case 5:
        // Four doubles go to the constructor in the same order they were read.
        return (T) new EdgeInsets(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble());
      case 3:
        // An int followed by a string.
        return (T) new DeviceDeregistrationError(parcel.readInt(), parcel.readString());
    } 
  }

  /**
   * Each kind here must produce the same array type that createFromParcel returns for that kind.
   */
  @Override
  public final T[] newArray(int size) {
    // The size comes from the caller; a negative size makes the array allocation throw
    // NegativeArraySizeException.
    switch (this.kind) {
      default:
        throw new IllegalStateException("no creator for kind " + this.kind);
      case 24:
        return (T[]) new LicenseInfo[size];
      case 23:
        return (T[]) new IntentSenderRequest[size];
      case 18:
        return (T[]) new IconUserGuidanceConfiguration[size];
      case 17:
        return (T[]) new IconStyle[size];
      case 16:
        return (T[]) new IconButton[size];
      case 10:
        return (T[]) new ForegroundStyle[size];
      case 9:
        return (T[]) new FinderStrokedStyle[size];
      case 8:
        return (T[]) new FinderCorneredStyle[size];
      case 5:
        return (T[]) new EdgeInsets[size];
      case 3:
        return (T[]) new DeviceDeregistrationError[size];
    } 
  }
}
