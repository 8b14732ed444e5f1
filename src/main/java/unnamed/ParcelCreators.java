package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.identitycredentials.CallingAppInfoParcelable;
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;
import com.google.android.gms.identitycredentials.ClearExportRequest;
import com.google.android.gms.identitycredentials.ClearExportResponse;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.material.badge.BadgeDrawable$SavedState;

import io.gallero.sdk.analytics.AnalyticsCategory;
import io.gallero.sdk.analytics.AnalyticsEvent;
import io.gallero.sdk.analytics.AnalyticsEventFactory;
import io.gallero.sdk.analytics.AnalyticsEventName;
import io.gallero.sdk.analytics.AnalyticsFeature;
import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.BadgeStyle;
import io.gallero.sdk.ui_v2.common.BadgedButton;
import io.gallero.sdk.ui_v2.common.BarButtonConfiguration;
import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.CameraConfiguration;
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen;
import io.gallero.sdk.ui_v2.common.ForegroundStyle;
import io.gallero.sdk.ui_v2.common.IconStyle;
import io.gallero.sdk.ui_v2.common.RoundButton;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.StyledText;

import java.util.ArrayList;

/**
 * One creator class serves many Parcelable types, and the int given to the constructor picks which
 * type both methods produce. Each type number must map to the same class in newArray and
 * createFromParcel, or the arrays and objects will disagree.
 */
public final class ParcelCreators implements Parcelable.Creator {

    /**
     * Shared instance for type 0, which reads ApiMetadata.
     */
    public static final ParcelCreators API_METADATA_CREATOR = new ParcelCreators(0);
    public final int type;

    public ParcelCreators(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Any type number not listed, including negatives and values above 28, falls through to
        // CreateRestoreCredentialResponse. This matches the default branch of createFromParcel.
        switch (this.type) {
            case 0:
                return new ApiMetadata[i];
            case 1:
                return new ActionBarConfiguration[i];
            case 2:
                return new ActivityResult[i];
            case 3:
                return new AnalyticsCategory[i];
            case 4:
                return new AnalyticsEvent[i];
            case 5:
                return new AnalyticsEventFactory[i];
            case 6:
                return new AnalyticsEventName[i];
            case 7:
                return new AnalyticsFeature[i];
            case 8:
                return new BackgroundStyle[i];
            case 9:
                return new BadgeDrawable$SavedState[i];
            case 10:
                return new BadgeStyle[i];
            case 11:
                return new BadgedButton[i];
            case 12:
                return new BarButtonConfiguration[i];
            case 13:
                return new ButtonConfiguration[i];
            case 14:
                return new CallingAppInfoParcelable[i];
            case 15:
                return new CameraConfiguration[i];
            case 16:
                return new CameraPermissionScreen[i];
            case 17:
                return new CaptureInfo[i];
            case 18:
                return new ClearCreationOptionsResponse[i];
            case 19:
                return new ClearCredentialStateRequest[i];
            case 20:
                return new ClearCredentialStateResponse[i];
            case 21:
                return new ClearExportRequest[i];
            case 22:
                return new ClearExportResponse[i];
            case 23:
                return new ClearRegistryResponse[i];
            case 24:
                return new ClearRestoreCredentialRequest[i];
            case 25:
                return new CreateCredentialHandle[i];
            case 26:
                return new CreateCredentialRequest[i];
            case 27:
                return new CreateCredentialResponse[i];
            case 28:
                return new CreateRestoreCredentialRequest[i];
            default:
                return new CreateRestoreCredentialResponse[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        CameraPreviewMode previewMode;
        int count;
        CameraLiveScannerResolution resolution;
        switch (this.type) {
            case 0: {
                // Saved before the marker is read, so the position can be moved back when no
                // marker is present.
                int dataPosition = parcel.dataPosition();
                // The metadata object is only present when preceded by this marker value.
                if (parcel.readInt() != -204102970) {
                    parcel.setDataPosition(dataPosition - 4);
                    return ApiMetadata.getEmptyInstance();
                }
                // The returned value is the end offset of this object's body, and the loop below
                // reads fields until it reaches that offset.
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                ComplianceOptions complianceOptions = null;
                // If a field id appears twice, the later value overwrites the earlier one.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps only the low 16 bits of the header, and those bits select the
                    // field.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        complianceOptions = (ComplianceOptions) ParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
                    } else if (fieldId != 2) {
                        // Unknown ids are skipped rather than rejected, so a body written with
                        // extra fields still parses. Fields that never appear keep their defaults
                        // of null and false.
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ApiMetadata(complianceOptions, flag);
            }
            case 1: {
                // Calling getClass on a null parcel throws NullPointerException here, before any
                // read.
                parcel.getClass();
                // The three buttons are read back to back, in constructor argument order.
                Parcelable.Creator<RoundButton> creator = RoundButton.CREATOR;
                return new ActionBarConfiguration(creator.createFromParcel(parcel), creator.createFromParcel(parcel), creator.createFromParcel(parcel));
            }
            case 2:
                parcel.getClass();
                return new ActivityResult(parcel);
            case 3:
                parcel.getClass();
                // The int is read and dropped so the position moves past the slot written for this
                // object. This keeps the next value aligned.
                parcel.readInt();
                return new AnalyticsCategory();
            case 4:
                parcel.getClass();
                return new AnalyticsEvent(parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 5:
                parcel.getClass();
                parcel.readInt();
                return new AnalyticsEventFactory();
            case 6:
                parcel.getClass();
                parcel.readInt();
                return new AnalyticsEventName();
            case 7:
                parcel.getClass();
                parcel.readInt();
                return new AnalyticsFeature();
            case 8:
                parcel.getClass();
                return new BackgroundStyle((GalleroColor) GalleroColor.CREATOR.createFromParcel(parcel), (GalleroColor) GalleroColor.CREATOR.createFromParcel(parcel), parcel.readDouble());
            case 9:
                return new BadgeDrawable$SavedState(parcel);
            case 10:
                parcel.getClass();
                // A boolean is stored as an int, and any non-zero value reads as true.
                return new BadgeStyle(parcel.readInt() != 0, (BackgroundStyle) BackgroundStyle.CREATOR.createFromParcel(parcel), (GalleroColor) GalleroColor.CREATOR.createFromParcel(parcel));
            case 11: {
                parcel.getClass();
                Parcelable.Creator<GalleroColor> creator = GalleroColor.CREATOR;
                // The boolean sits between the second and third colours, so it must be read at
                // exactly that point in the sequence.
                return new BadgedButton(creator.createFromParcel(parcel), creator.createFromParcel(parcel), parcel.readInt() != 0, creator.createFromParcel(parcel), creator.createFromParcel(parcel), creator.createFromParcel(parcel), creator.createFromParcel(parcel));
            }
            case 12:
                parcel.getClass();
                return new BarButtonConfiguration(parcel.readInt() != 0, (StyledText) StyledText.CREATOR.createFromParcel(parcel), parcel.readString(), (BackgroundStyle) BackgroundStyle.CREATOR.createFromParcel(parcel), (IconStyle) IconStyle.CREATOR.createFromParcel(parcel));
            case 13:
                parcel.getClass();
                return new ButtonConfiguration(parcel.readInt() != 0, parcel.readString(), parcel.readString(), (BackgroundStyle) BackgroundStyle.CREATOR.createFromParcel(parcel), (ForegroundStyle) ForegroundStyle.CREATOR.createFromParcel(parcel));
            case 14: {
                parcel.getClass();
                String packageName = parcel.readString();
                CallingAppInfoParcelable.Companion.getClass();
                ArrayList byteArrays;
                // The list length covers three cases: a negative value means null, zero means an
                // empty list, and a positive value means that many entries.
                count = parcel.readInt();
                if (count < 0) {
                    byteArrays = null;
                } else if (count == 0) {
                    byteArrays = new ArrayList();
                } else {
                    byteArrays = new ArrayList(count);
                    for (int i = 0; i < count; i++) {
                        // Each entry carries its own length ahead of its bytes.
                        byte[] bytes = new byte[parcel.readInt()];
                        parcel.readByteArray(bytes);
                        byteArrays.add(bytes);
                    }
                }
                String origin = parcel.readString();
                // With no package name or a null list, the whole object comes back as null rather
                // than partly filled. A null origin is still passed through.
                return (packageName == null || byteArrays == null) ? null : new CallingAppInfoParcelable(packageName, byteArrays, origin);
            }
            case 15: {
                parcel.getClass();
                // Enum names are stored as strings. valueOf throws IllegalArgumentException on an
                // unknown name and NullPointerException on null.
                CameraFacing facing = CameraFacing.valueOf(parcel.readString());
                int valueCount = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                ArrayList values = new ArrayList(valueCount);
                for (int i = 0; i < valueCount; i++) {
                    values.add(Double.valueOf(parcel.readDouble()));
                }
                double trailingValue = parcel.readDouble();
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                boolean thirdFlag = parcel.readInt() != 0;
                boolean fourthFlag = parcel.readInt() != 0;
                OrientationLockMode orientation = OrientationLockMode.valueOf(parcel.readString());
                previewMode = CameraPreviewMode.valueOf(parcel.readString());
                // The aspect ratio is optional. A non-zero int means a name follows, while zero
                // leaves it null and reads nothing more.
                AspectRatio2 aspectRatio = parcel.readInt() != 0 ? AspectRatio2.valueOf(parcel.readString()) : null;
                int intValue = parcel.readInt();
                resolution = CameraLiveScannerResolution.valueOf(parcel.readString());
                return new CameraConfiguration(facing, values, trailingValue, firstFlag, secondFlag, thirdFlag, fourthFlag, orientation, previewMode, aspectRatio, intValue, resolution);
            }
            case 16: {
                parcel.getClass();
                Parcelable.Creator<GalleroColor> creator = GalleroColor.CREATOR;
                return new CameraPermissionScreen(StatusBarMode.valueOf(parcel.readString()), (GalleroColor) creator.createFromParcel(parcel), (GalleroColor) creator.createFromParcel(parcel), (IconStyle) IconStyle.CREATOR.createFromParcel(parcel), (ButtonConfiguration) ButtonConfiguration.CREATOR.createFromParcel(parcel), (ButtonConfiguration) ButtonConfiguration.CREATOR.createFromParcel(parcel), (StyledText) StyledText.CREATOR.createFromParcel(parcel), (StyledText) StyledText.CREATOR.createFromParcel(parcel));
            }
            case 17:
                parcel.getClass();
                return new CaptureInfo(parcel.readInt(), parcel.readInt() != 0);
            case 18: {
                // Uses the same header, field loop and end check as type 0, but without the
                // leading marker.
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean cleared = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        cleared = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearCreationOptionsResponse(cleared);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    // These types keep no fields, so every header is skipped. The returned object
                    // is therefore the same whatever the body holds.
                    ParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearCredentialStateRequest();
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearCredentialStateResponse();
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                ArrayList strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        strings = ParcelReader.createStringList(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearExportRequest(flag, strings);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean cleared = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        cleared = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearExportResponse(cleared);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean cleared = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        cleared = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearRegistryResponse(cleared);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearRestoreCredentialRequest(bundle);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                CreateCredentialResponse createCredentialResponse = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is the pending intent and field 2 is the response, the reverse
                        // of the local declaration order.
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        createCredentialResponse = (CreateCredentialResponse) ParcelReader.createParcelable(parcel, header, CreateCredentialResponse.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateCredentialHandle(pendingIntent, createCredentialResponse);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                Bundle firstBundle = null;
                Bundle secondBundle = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field ids 1 to 6 fill the six constructor arguments. Ids may arrive in any
                    // order, and any that are absent stay null.
                    switch ((char) header) {
                        case 1:
                            firstString = ParcelReader.createString(parcel, header);
                            continue;
                        case 2:
                            firstBundle = ParcelReader.createBundle(parcel, header);
                            continue;
                        case 3:
                            secondBundle = ParcelReader.createBundle(parcel, header);
                            continue;
                        case 4:
                            secondString = ParcelReader.createString(parcel, header);
                            continue;
                        case 5:
                            thirdString = ParcelReader.createString(parcel, header);
                            continue;
                        case 6:
                            resultReceiver = (ResultReceiver) ParcelReader.createParcelable(parcel, header, ResultReceiver.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateCredentialRequest(firstString, firstBundle, secondBundle, secondString, thirdString, resultReceiver);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                Bundle data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        data = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateCredentialResponse(text, data);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateRestoreCredentialRequest(bundle);
            }
            // Type 29 and any unmapped type number land here.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateRestoreCredentialResponse(bundle);
            }
        }
    }
}
