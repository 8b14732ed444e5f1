/*
 * Turns Parcel data back into objects of several unrelated Parcelable types through one
 * Parcelable.Creator, with the type number stored at construction choosing the branch in both
 * newArray and createFromParcel. Some branches read plain Parcel values in a fixed order that must
 * mirror the writer. The credential-related branches read safe-parcel bodies through
 * SafeParcelReader, looping over numbered fields until the end offset taken from the object
 * header. The instance keeps no state besides that number, so one instance per type can be reused
 * for any number of reads.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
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

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.CameraConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.RoundButton;

import java.util.ArrayList;

/**
 * One creator class serves many Parcelable types, and the int given to the constructor picks which
 * type both methods produce. Each type number must map to the same class in newArray and
 * createFromParcel, or the arrays and objects will disagree. The SDK classes take their CREATOR
 * from here. The library types that can't compile here were cut; an unlisted type throws.
 */
@SuppressWarnings("unchecked")
public final class ParcelCreators<T> implements Parcelable.Creator<T> {

    /**
     * Fixed for the life of the creator, and both switch statements dispatch on it, so a creator
     * built with 17 yields CaptureInfo objects and CaptureInfo arrays.
     */
    public final int type;

    /**
     * Accepts any int without checking; a number with no case fails only later, when newArray or
     * createFromParcel is first called.
     */
    public ParcelCreators(int i) {
        this.type = i;
    }

    /**
     * Builds an array of length i whose runtime class is the concrete type, so the unchecked cast
     * to T[] holds for the matching T; a negative i makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final T[] newArray(int i) {
        switch (this.type) {
            case 1:
                return (T[]) new ActionBarConfiguration[i];
            case 2:
                return (T[]) new ActivityResult[i];
            case 8:
                return (T[]) new BackgroundStyle[i];
            case 14:
                return (T[]) new CallingAppInfoParcelable[i];
            case 15:
                return (T[]) new CameraConfiguration[i];
            case 17:
                return (T[]) new CaptureInfo[i];
            case 18:
                return (T[]) new ClearCreationOptionsResponse[i];
            case 19:
                return (T[]) new ClearCredentialStateRequest[i];
            case 20:
                return (T[]) new ClearCredentialStateResponse[i];
            case 21:
                return (T[]) new ClearExportRequest[i];
            case 22:
                return (T[]) new ClearExportResponse[i];
            case 23:
                return (T[]) new ClearRegistryResponse[i];
            case 25:
                return (T[]) new CreateCredentialHandle[i];
            case 26:
                return (T[]) new CreateCredentialRequest[i];
            case 27:
                return (T[]) new CreateCredentialResponse[i];
            default:
                throw new IllegalStateException("no creator for type " + this.type);
        }
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position after its
     * data, so callers reading several values in a row depend on each branch consuming exactly
     * what was written.
     */
    @Override // android.os.Parcelable.Creator
    public final T createFromParcel(Parcel parcel) {
        CameraPreviewMode previewMode;
        int count;
        CameraLiveScannerResolution resolution;
        switch (this.type) {
            case 1: {
                // getClass is called only for its side effect: a null parcel throws
                // NullPointerException here, before any read.
                parcel.getClass();
                // The three buttons are read back to back with the same creator, so their order in
                // the parcel fixes which constructor argument each becomes.
                Parcelable.Creator<RoundButton> creator = RoundButton.CREATOR;
                return (T) new ActionBarConfiguration(creator.createFromParcel(parcel), creator.createFromParcel(parcel), creator.createFromParcel(parcel));
            }
            case 2:
                parcel.getClass();
                return (T) new ActivityResult(parcel);
            case 8:
                parcel.getClass();
                // Two colors, then a double, read in the order the constructor takes them.
                return (T) new BackgroundStyle((GalleroColor) GalleroColor.CREATOR.createFromParcel(parcel), (GalleroColor) GalleroColor.CREATOR.createFromParcel(parcel), parcel.readDouble());
            case 14: {
                parcel.getClass();
                String packageName = parcel.readString();
                CallingAppInfoParcelable.Companion.getClass();
                ArrayList byteArrays;
                // A negative count stands for a null list and 0 for an empty one; with a count of
                // 2 the loop reads two length-prefixed byte arrays.
                count = parcel.readInt();
                if (count < 0) {
                    byteArrays = null;
                } else if (count == 0) {
                    byteArrays = new ArrayList();
                } else {
                    byteArrays = new ArrayList(count);
                    for (int i = 0; i < count; i++) {
                        // Each entry is its own length followed by its bytes; a negative length
                        // makes the allocation throw NegativeArraySizeException.
                        byte[] bytes = new byte[parcel.readInt()];
                        parcel.readByteArray(bytes);
                        byteArrays.add(bytes);
                    }
                }
                // The origin is read even when the list or package name is null, so the parcel
                // position ends after the whole record either way.
                String origin = parcel.readString();
                // A missing package name or list yields null rather than an object, while a null
                // origin is passed through.
                return (T) ((packageName == null || byteArrays == null) ? null : new CallingAppInfoParcelable(packageName, byteArrays, origin));
            }
            case 15: {
                parcel.getClass();
                // Enum constants travel as their names, and Enum.valueOf throws
                // IllegalArgumentException for an unknown name and NullPointerException for a null
                // one, so a parcel written with different enum constants fails here.
                CameraFacing facing = CameraFacing.valueOf(parcel.readString());
                // The double list is written as its size followed by each element; with a size of
                // 3 the next three doubles fill the list before trailingValue is read.
                int valueCount = parcel.readInt();
                ArrayList values = new ArrayList(valueCount);
                for (int i = 0; i < valueCount; i++) {
                    values.add(Double.valueOf(parcel.readDouble()));
                }
                double trailingValue = parcel.readDouble();
                // Booleans are stored as ints, and any nonzero value reads as true.
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                boolean thirdFlag = parcel.readInt() != 0;
                boolean fourthFlag = parcel.readInt() != 0;
                OrientationLockMode orientation = OrientationLockMode.valueOf(parcel.readString());
                previewMode = CameraPreviewMode.valueOf(parcel.readString());
                // An int marker comes before the optional aspect ratio: 0 means null and no string
                // follows, any other value means a name follows.
                AspectRatio aspectRatio = parcel.readInt() != 0 ? AspectRatio.valueOf(parcel.readString()) : null;
                int intValue = parcel.readInt();
                resolution = CameraLiveScannerResolution.valueOf(parcel.readString());
                return (T) new CameraConfiguration(facing, values, trailingValue, firstFlag, secondFlag, thirdFlag, fourthFlag, orientation, previewMode, aspectRatio, intValue, resolution);
            }
            case 17:
                parcel.getClass();
                return (T) new CaptureInfo(parcel.readInt(), parcel.readInt() != 0);
            case 18: {
                // A safe-parcel body: a header giving the end offset, then fields until that end.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Stays false when field 1 is absent from the body.
                boolean cleared = false;
                // Every field is either read or skipped, so the loop always advances toward the
                // end offset; skipping ids other than 1 lets bodies that carry extra fields still
                // parse.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header, which carry the field id,
                    // so a header of 0x00040001 names field 1.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        cleared = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                // Checks that reading stopped exactly at end and throws otherwise, which catches a
                // field whose size ran past the body.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new ClearCreationOptionsResponse(cleared);
            }
            case 19: {
                // This body has no known fields, so every field present is skipped and the object
                // is built empty.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new ClearCredentialStateRequest();
            }
            case 20: {
                // Like the clear request, every field is skipped, and only the header and end
                // check give the read any effect.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new ClearCredentialStateResponse();
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Field 1 sets the flag and field 2 the string list; an absent field leaves false
                // or null, and a repeated id overwrites the earlier value.
                boolean flag = false;
                ArrayList strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        strings = SafeParcelReader.createStringList(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new ClearExportRequest(flag, strings);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Field 1 is the only boolean read, the same layout as the clear-options response.
                boolean cleared = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        cleared = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new ClearExportResponse(cleared);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The same single-boolean layout as the two responses above, with field 1 as the
                // flag.
                boolean cleared = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        cleared = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new ClearRegistryResponse(cleared);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Field 1 is the PendingIntent and field 2 the response; either stays null if
                // absent, and the fields may arrive in any order.
                CreateCredentialResponse createCredentialResponse = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        createCredentialResponse = (CreateCredentialResponse) SafeParcelReader.createParcelable(parcel, header, CreateCredentialResponse.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new CreateCredentialHandle(pendingIntent, createCredentialResponse);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                Bundle firstBundle = null;
                Bundle secondBundle = null;
                ResultReceiver resultReceiver = null;
                // Fields 1 to 6 map to the constructor arguments in id order; each continue
                // returns to the while test, and unknown ids are skipped.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 2:
                            firstBundle = SafeParcelReader.createBundle(parcel, header);
                            continue;
                        case 3:
                            secondBundle = SafeParcelReader.createBundle(parcel, header);
                            continue;
                        case 4:
                            secondString = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 5:
                            thirdString = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 6:
                            resultReceiver = (ResultReceiver) SafeParcelReader.createParcelable(parcel, header, ResultReceiver.CREATOR);
                            continue;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new CreateCredentialRequest(firstString, firstBundle, secondBundle, secondString, thirdString, resultReceiver);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                Bundle data = null;
                // Field 1 is the text and field 2 the Bundle; either stays null when absent.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        data = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (T) new CreateCredentialResponse(text, data);
            }
            default:
                // Same fallback as newArray: a type number with no case throws instead of
                // returning null.
                throw new IllegalStateException("no creator for type " + this.type);
        }
    }
}
