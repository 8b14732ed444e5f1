/*
 * Decodes Android Parcels into one of several Parcelable types, and makes arrays of them, with the
 * type picked by the kind number. Kinds 1 to 11 read their fields in a fixed order with no
 * headers. Kinds 14 to 27 read SafeParcel objects. Each of these starts with a header that gives
 * its end position, followed by fields that carry id-and-size headers. Fields may arrive in any
 * order, and unknown ones are skipped. Fields that never appear keep their Java defaults.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.Sound;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.Timeouts;
import io.gallero.sdk.ui_v2.common.TopBarConfiguration;
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration;
import io.gallero.sdk.ui_v2.common.Vibration;

import java.util.ArrayList;

/**
 * One creator that serves several Parcelable types, chosen by kind; the SDK classes take their
 * CREATOR from here. The library kinds that can't compile here were cut; an unlisted kind throws.
 */
@SuppressWarnings("unchecked")
public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    /**
     * Fixed at construction. Both methods switch on it and accept the same kinds. Any other value
     * makes both throw IllegalStateException.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Returns an array of the concrete class with size null slots. The cast to T[] is unchecked,
     * so the caller's T must match the kind.
     */
    @Override
    public final T[] newArray(int size) {
        switch (kind) {
            case 1: return (T[]) new Sound[size];
            case 3: return (T[]) new StyledText[size];
            case 4: return (T[]) new Timeouts[size];
            case 6: return (T[]) new TopBarConfiguration[size];
            case 8: return (T[]) new UserGuidanceConfiguration[size];
            case 9: return (T[]) new Vibration[size];
            case 11: return (T[]) new ZoomRange[size];
            case 14: return (T[]) new ClientIdentity[size];
            case 15: return (T[]) new ModuleAvailabilityResponse[size];
            case 16: return (T[]) new FavaDiagnosticsEntity[size];
            case 18: return (T[]) new TelemetryData[size];
            case 19: return (T[]) new ModuleInstallIntentResponse[size];
            case 24: return (T[]) new ModuleInstallResponse[size];
            case 25: return (T[]) new ApiFeatureRequest[size];
            case 27: return (T[]) new ModuleInstallStatusUpdate[size];
            default: throw new IllegalStateException("no creator for kind " + kind);
        }
    }

    /**
     * For the fixed-order kinds, Java evaluates constructor arguments left to right. That makes
     * the order of the reads match the order of the parameters, and it must match the order the
     * writer used. A wrong read count leaves every later read misaligned.
     */
    @Override
    public final T createFromParcel(Parcel in) {
        ArrayList arrayList;
        switch (kind) {
            case 1:
                // A boolean arrives as an int, and any nonzero value means true. SoundType is
                // rebuilt from its string through valueOf.
                return (T) new Sound(in.readInt() != 0, SoundType.valueOf(in.readString()));
            case 3:
                // The nested GalleroColor reads its own bytes from the same parcel, between the
                // string and the final boolean.
                return (T) new StyledText(in.readInt() != 0, in.readString(), GalleroColor.CREATOR.createFromParcel(in), in.readInt() != 0);
            case 4:
                return (T) new Timeouts(in.readInt(), in.readInt());
            case 6:
                // The three nested CREATOR calls and the two valueOf strings read in parameter
                // order. They share one parcel position with the outer read.
                return (T) new TopBarConfiguration(StyledText.CREATOR.createFromParcel(in), TopBarMode.valueOf(in.readString()), StatusBarMode.valueOf(in.readString()), GalleroColor.CREATOR.createFromParcel(in), ButtonConfiguration.CREATOR.createFromParcel(in));
            case 8:
                return (T) new UserGuidanceConfiguration(in.readInt() != 0, StyledText.CREATOR.createFromParcel(in), BackgroundStyle.CREATOR.createFromParcel(in));
            case 9:
                return (T) new Vibration(in.readInt() != 0);
            case 11:
                // Two raw floats; the first one read becomes the first argument.
                return (T) new ZoomRange(in.readFloat(), in.readFloat());
            case 14:
                // Reads the object header and returns the absolute position where this object's
                // data ends.
                int end3 = SafeParcelReader.validateObjectHeader(in);
                String str4 = null;
                int i3 = 0;
                while (in.dataPosition() < end3) {
                    // Each field starts with a header int. Casting it to char keeps the low 16
                    // bits, which hold the field id. For example, 0x00040002 gives id 2. The full
                    // header is then passed to the reader so it can find the size.
                    int readInt3 = in.readInt();
                    char c2 = (char) readInt3;
                    if (c2 == 1) {
                        i3 = SafeParcelReader.readInt(in, readInt3);
                    } else if (c2 != 2) {
                        // Skips the field by the size in its header, so payloads with ids this
                        // code doesn't handle still parse.
                        SafeParcelReader.skipUnknownField(in, readInt3);
                    } else {
                        str4 = SafeParcelReader.createString(in, readInt3);
                    }
                }
                // Throws if the reads did not end exactly at the object's end position.
                SafeParcelReader.ensureAtEnd(in, end3);
                // If id 1 is absent the int stays 0; if id 2 is absent the string stays null.
                return (T) new ClientIdentity(i3, str4);
            case 15:
                int end4 = SafeParcelReader.validateObjectHeader(in);
                boolean z = false;
                int i4 = 0;
                while (in.dataPosition() < end4) {
                    int readInt4 = in.readInt();
                    char c3 = (char) readInt4;
                    if (c3 == 1) {
                        // Here id 1 is the boolean and id 2 is the int, the reverse of kind 24.
                        z = SafeParcelReader.readBoolean(in, readInt4);
                    } else if (c3 != 2) {
                        SafeParcelReader.skipUnknownField(in, readInt4);
                    } else {
                        i4 = SafeParcelReader.readInt(in, readInt4);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end4);
                return (T) new ModuleAvailabilityResponse(z, i4);
            case 16:
                int end5 = SafeParcelReader.validateObjectHeader(in);
                String text = null;
                int i5 = 0;
                int i6 = 0;
                while (in.dataPosition() < end5) {
                    int readInt5 = in.readInt();
                    char c4 = (char) readInt5;
                    if (c4 == 1) {
                        // Ids 1, 2 and 3 map, in that order, onto the three constructor arguments.
                        i5 = SafeParcelReader.readInt(in, readInt5);
                    } else if (c4 == 2) {
                        text = SafeParcelReader.createString(in, readInt5);
                    } else if (c4 != 3) {
                        SafeParcelReader.skipUnknownField(in, readInt5);
                    } else {
                        i6 = SafeParcelReader.readInt(in, readInt5);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end5);
                return (T) new FavaDiagnosticsEntity(i5, text, i6);
            case 18:
                int end7 = SafeParcelReader.validateObjectHeader(in);
                arrayList = null;
                int i10 = 0;
                while (in.dataPosition() < end7) {
                    int readInt7 = in.readInt();
                    char c6 = (char) readInt7;
                    if (c6 == 1) {
                        i10 = SafeParcelReader.readInt(in, readInt7);
                    } else if (c6 != 2) {
                        SafeParcelReader.skipUnknownField(in, readInt7);
                    } else {
                        // Reads a list of MethodInvocation through its CREATOR. It stays null if
                        // id 2 never appears.
                        arrayList = SafeParcelReader.createTypedList(in, readInt7, MethodInvocation.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end7);
                return (T) new TelemetryData(i10, arrayList);
            case 19:
                int end8 = SafeParcelReader.validateObjectHeader(in);
                PendingIntent pendingIntent = null;
                while (in.dataPosition() < end8) {
                    int readInt8 = in.readInt();
                    if (((char) readInt8) != 1) {
                        SafeParcelReader.skipUnknownField(in, readInt8);
                    } else {
                        // The only known field. It is read as a nested Parcelable through
                        // PendingIntent.CREATOR and stays null if id 1 is missing.
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(in, readInt8, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end8);
                return (T) new ModuleInstallIntentResponse(pendingIntent);
            case 24:
                int end13 = SafeParcelReader.validateObjectHeader(in);
                boolean z3 = false;
                int i16 = 0;
                while (in.dataPosition() < end13) {
                    int readInt13 = in.readInt();
                    char c10 = (char) readInt13;
                    if (c10 == 1) {
                        // Id 1 is the int and id 2 is the boolean, passed as (int, boolean).
                        i16 = SafeParcelReader.readInt(in, readInt13);
                    } else if (c10 != 2) {
                        SafeParcelReader.skipUnknownField(in, readInt13);
                    } else {
                        z3 = SafeParcelReader.readBoolean(in, readInt13);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end13);
                return (T) new ModuleInstallResponse(i16, z3);
            case 25:
                int end14 = SafeParcelReader.validateObjectHeader(in);
                boolean z4 = false;
                String str15 = null;
                String str16 = null;
                arrayList = null;
                while (in.dataPosition() < end14) {
                    int readInt14 = in.readInt();
                    char c11 = (char) readInt14;
                    if (c11 == 1) {
                        // Id 1 holds a typed list of Feature, id 2 a boolean, and ids 3 and 4 two
                        // strings. Any of them can be missing and then keeps false or null.
                        arrayList = SafeParcelReader.createTypedList(in, readInt14, Feature.CREATOR);
                    } else if (c11 == 2) {
                        z4 = SafeParcelReader.readBoolean(in, readInt14);
                    } else if (c11 == 3) {
                        str15 = SafeParcelReader.createString(in, readInt14);
                    } else if (c11 != 4) {
                        SafeParcelReader.skipUnknownField(in, readInt14);
                    } else {
                        str16 = SafeParcelReader.createString(in, readInt14);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end14);
                return (T) new ApiFeatureRequest(arrayList, z4, str15, str16);
            case 27:
                int end16 = SafeParcelReader.validateObjectHeader(in);
                Long l = null;
                Long l2 = null;
                int i19 = 0;
                int i20 = 0;
                int i21 = 0;
                while (in.dataPosition() < end16) {
                    int readInt16 = in.readInt();
                    char c13 = (char) readInt16;
                    if (c13 == 1) {
                        i19 = SafeParcelReader.readInt(in, readInt16);
                    } else if (c13 == 2) {
                        i20 = SafeParcelReader.readInt(in, readInt16);
                    } else if (c13 == 3) {
                        // Ids 3 and 4 are read as boxed Long, so if they are absent they stay null
                        // rather than 0. The int fields 1, 2 and 5 default to 0.
                        l = SafeParcelReader.readLongObject(in, readInt16);
                    } else if (c13 == 4) {
                        l2 = SafeParcelReader.readLongObject(in, readInt16);
                    } else if (c13 != 5) {
                        SafeParcelReader.skipUnknownField(in, readInt16);
                    } else {
                        i21 = SafeParcelReader.readInt(in, readInt16);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end16);
                return (T) new ModuleInstallStatusUpdate(i19, i20, l, l2, i21);
            default:
                // Matches the newArray default, so an unknown kind fails in both directions.
                throw new IllegalStateException("no creator for kind " + kind);
        }
    }
}
