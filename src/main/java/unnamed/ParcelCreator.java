package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.media3.common.StreamKey;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zaaa;
import com.google.android.gms.common.internal.zab;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.firebase.Timestamp;
import com.google.firebase.perf.metrics.Trace;

import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.geometry.AspectRatio;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.EdgeInsets;
import io.gallero.sdk.ui_v2.common.FinderStyle;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.Sound;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.Timeouts;
import io.gallero.sdk.ui_v2.common.TopBarConfiguration;
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration;
import io.gallero.sdk.ui_v2.common.Vibration;
import io.gallero.sdk.ui_v2.common.ViewFinderConfiguration;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: return new SingleDateSelector[size];
            case 1: return new Sound[size];
            case 2: return new StreamKey[size];
            case 3: return new StyledText[size];
            case 4: return new Timeouts[size];
            case 5: return new Timestamp[size];
            case 6: return new TopBarConfiguration[size];
            case 7: return new Trace[size];
            case 8: return new UserGuidanceConfiguration[size];
            case 9: return new Vibration[size];
            case 10: return new ViewFinderConfiguration[size];
            case 11: return new ZoomRange[size];
            case 12: return new GoogleSignInOptionsExtensionParcelable[size];
            case 13: return new BitmapTeleporter[size];
            case 14: return new ClientIdentity[size];
            case 15: return new ModuleAvailabilityResponse[size];
            case 16: return new FavaDiagnosticsEntity[size];
            case 17: return new zaaa[size];
            case 18: return new TelemetryData[size];
            case 19: return new ModuleInstallIntentResponse[size];
            case 20: return new zaa[size];
            case 21: return new com.google.android.gms.signin.internal.zaa[size];
            case 22: return new GoogleSignInAccount[size];
            case 23: return new zab[size];
            case 24: return new ModuleInstallResponse[size];
            case 25: return new ApiFeatureRequest[size];
            case 26: return new DataHolder[size];
            case 27: return new ModuleInstallStatusUpdate[size];
            case 28: return new StringToIntConverter[size];
            default: return new GoogleSignInOptions[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        ArrayList arrayList;
        String str;
        switch (kind) {
            case 0:
                SingleDateSelector singleDateSelector = new SingleDateSelector();
                singleDateSelector.selectedItem = (Long) in.readValue(Long.class.getClassLoader());
                return singleDateSelector;
            case 1:
                return new Sound(in.readInt() != 0, SoundType.valueOf(in.readString()));
            case 2:
                return new StreamKey(in);
            case 3:
                return new StyledText(in.readInt() != 0, in.readString(), GalleroColor.CREATOR.createFromParcel(in), in.readInt() != 0);
            case 4:
                return new Timeouts(in.readInt(), in.readInt());
            case 5:
                return new Timestamp(in.readLong(), in.readInt());
            case 6:
                return new TopBarConfiguration(StyledText.CREATOR.createFromParcel(in), TopBarMode.valueOf(in.readString()), StatusBarMode.valueOf(in.readString()), GalleroColor.CREATOR.createFromParcel(in), ButtonConfiguration.CREATOR.createFromParcel(in));
            case 7:
                return new Trace(in, true, null);
            case 8:
                return new UserGuidanceConfiguration(in.readInt() != 0, StyledText.CREATOR.createFromParcel(in), BackgroundStyle.CREATOR.createFromParcel(in));
            case 9:
                return new Vibration(in.readInt() != 0);
            case 10:
                return new ViewFinderConfiguration((FinderStyle) in.readParcelable(ViewFinderConfiguration.class.getClassLoader()), GalleroColor.CREATOR.createFromParcel(in), (AspectRatio) in.readParcelable(ViewFinderConfiguration.class.getClassLoader()), EdgeInsets.CREATOR.createFromParcel(in), in.readDouble(), in.readInt() != 0);
            case 11:
                return new ZoomRange(in.readFloat(), in.readFloat());
            case 12:
                int end = ParcelReader.validateHeader(in);
                int i = 0;
                int type = 0;
                Bundle bundle = null;
                while (in.dataPosition() < end) {
                    int readInt = in.readInt();
                    switch ((char) readInt) {
                        case 1:
                            i = ParcelReader.readInt(in, readInt);
                            break;
                        case 2:
                            type = ParcelReader.readInt(in, readInt);
                            break;
                        case 3:
                            bundle = ParcelReader.readBundle(in, readInt);
                            break;
                        default:
                            ParcelReader.skipField(in, readInt);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(in, end);
                return new GoogleSignInOptionsExtensionParcelable(i, type, bundle);
            case 13:
                int end2 = ParcelReader.validateHeader(in);
                int i2 = 0;
                int type2 = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                while (in.dataPosition() < end2) {
                    int readInt2 = in.readInt();
                    char c = (char) readInt2;
                    if (c == 1) {
                        i2 = ParcelReader.readInt(in, readInt2);
                    } else if (c != 2) {
                        if (c != 3) {
                            ParcelReader.skipField(in, readInt2);
                        } else {
                            type2 = ParcelReader.readInt(in, readInt2);
                        }
                    } else {
                        parcelFileDescriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(in, readInt2, ParcelFileDescriptor.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, end2);
                return new BitmapTeleporter(i2, parcelFileDescriptor, type2);
            case 14:
                int end3 = ParcelReader.validateHeader(in);
                String str4 = null;
                int i3 = 0;
                while (in.dataPosition() < end3) {
                    int readInt3 = in.readInt();
                    char c2 = (char) readInt3;
                    if (c2 == 1) {
                        i3 = ParcelReader.readInt(in, readInt3);
                    } else if (c2 != 2) {
                        ParcelReader.skipField(in, readInt3);
                    } else {
                        str4 = ParcelReader.readString(in, readInt3);
                    }
                }
                ParcelReader.ensureAtEnd(in, end3);
                return new ClientIdentity(i3, str4);
            case 15:
                int end4 = ParcelReader.validateHeader(in);
                boolean z = false;
                int i4 = 0;
                while (in.dataPosition() < end4) {
                    int readInt4 = in.readInt();
                    char c3 = (char) readInt4;
                    if (c3 == 1) {
                        z = ParcelReader.readBoolean(in, readInt4);
                    } else if (c3 != 2) {
                        ParcelReader.skipField(in, readInt4);
                    } else {
                        i4 = ParcelReader.readInt(in, readInt4);
                    }
                }
                ParcelReader.ensureAtEnd(in, end4);
                return new ModuleAvailabilityResponse(z, i4);
            case 16:
                int end5 = ParcelReader.validateHeader(in);
                String text = null;
                int i5 = 0;
                int i6 = 0;
                while (in.dataPosition() < end5) {
                    int readInt5 = in.readInt();
                    char c4 = (char) readInt5;
                    if (c4 == 1) {
                        i5 = ParcelReader.readInt(in, readInt5);
                    } else if (c4 == 2) {
                        text = ParcelReader.readString(in, readInt5);
                    } else if (c4 != 3) {
                        ParcelReader.skipField(in, readInt5);
                    } else {
                        i6 = ParcelReader.readInt(in, readInt5);
                    }
                }
                ParcelReader.ensureAtEnd(in, end5);
                return new FavaDiagnosticsEntity(i5, text, i6);
            case 17:
                int end6 = ParcelReader.validateHeader(in);
                Scope[] scopeArr = null;
                int i7 = 0;
                int i8 = 0;
                int i9 = 0;
                while (in.dataPosition() < end6) {
                    int readInt6 = in.readInt();
                    char c5 = (char) readInt6;
                    if (c5 == 1) {
                        i7 = ParcelReader.readInt(in, readInt6);
                    } else if (c5 == 2) {
                        i8 = ParcelReader.readInt(in, readInt6);
                    } else if (c5 == 3) {
                        i9 = ParcelReader.readInt(in, readInt6);
                    } else if (c5 != 4) {
                        ParcelReader.skipField(in, readInt6);
                    } else {
                        scopeArr = (Scope[]) ParcelReader.readTypedArray(in, readInt6, Scope.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, end6);
                return new zaaa(i7, i8, i9, scopeArr);
            case 18:
                int end7 = ParcelReader.validateHeader(in);
                arrayList = null;
                int i10 = 0;
                while (in.dataPosition() < end7) {
                    int readInt7 = in.readInt();
                    char c6 = (char) readInt7;
                    if (c6 == 1) {
                        i10 = ParcelReader.readInt(in, readInt7);
                    } else if (c6 != 2) {
                        ParcelReader.skipField(in, readInt7);
                    } else {
                        arrayList = ParcelReader.readTypedList(in, readInt7, MethodInvocation.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, end7);
                return new TelemetryData(i10, arrayList);
            case 19:
                int end8 = ParcelReader.validateHeader(in);
                PendingIntent pendingIntent = null;
                while (in.dataPosition() < end8) {
                    int readInt8 = in.readInt();
                    if (((char) readInt8) != 1) {
                        ParcelReader.skipField(in, readInt8);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(in, readInt8, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, end8);
                return new ModuleInstallIntentResponse(pendingIntent);
            case 20:
                int end9 = ParcelReader.validateHeader(in);
                StringToIntConverter converter = null;
                int i11 = 0;
                while (in.dataPosition() < end9) {
                    int readInt9 = in.readInt();
                    char c7 = (char) readInt9;
                    if (c7 == 1) {
                        i11 = ParcelReader.readInt(in, readInt9);
                    } else if (c7 != 2) {
                        ParcelReader.skipField(in, readInt9);
                    } else {
                        converter = (StringToIntConverter) ParcelReader.readParcelable(in, readInt9, StringToIntConverter.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, end9);
                return new zaa(i11, converter);
            case 21:
                int end10 = ParcelReader.validateHeader(in);
                Intent intent = null;
                int i12 = 0;
                int i13 = 0;
                while (in.dataPosition() < end10) {
                    int readInt10 = in.readInt();
                    char c8 = (char) readInt10;
                    if (c8 == 1) {
                        i12 = ParcelReader.readInt(in, readInt10);
                    } else if (c8 == 2) {
                        i13 = ParcelReader.readInt(in, readInt10);
                    } else if (c8 != 3) {
                        ParcelReader.skipField(in, readInt10);
                    } else {
                        intent = (Intent) ParcelReader.readParcelable(in, readInt10, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, end10);
                return new com.google.android.gms.signin.internal.zaa(i12, i13, intent);
            case 22:
                int end11 = ParcelReader.validateHeader(in);
                long j = 0;
                ArrayList arrayList2 = null;
                String str5 = null;
                String str6 = null;
                String str7 = null;
                String str8 = null;
                Uri uri = null;
                String str9 = null;
                String str10 = null;
                String str11 = null;
                String str12 = null;
                while (in.dataPosition() < end11) {
                    int readInt11 = in.readInt();
                    switch ((char) readInt11) {
                        case 2:
                            str7 = ParcelReader.readString(in, readInt11);
                            break;
                        case 3:
                            str8 = ParcelReader.readString(in, readInt11);
                            break;
                        case 4:
                            str9 = ParcelReader.readString(in, readInt11);
                            break;
                        case 5:
                            str10 = ParcelReader.readString(in, readInt11);
                            break;
                        case 6:
                            uri = (Uri) ParcelReader.readParcelable(in, readInt11, Uri.CREATOR);
                            break;
                        case 7:
                            str11 = ParcelReader.readString(in, readInt11);
                            break;
                        case '\b':
                            j = ParcelReader.readLong(in, readInt11);
                            break;
                        case '\t':
                            str12 = ParcelReader.readString(in, readInt11);
                            break;
                        case '\n':
                            arrayList2 = ParcelReader.readTypedList(in, readInt11, Scope.CREATOR);
                            break;
                        case 11:
                            str5 = ParcelReader.readString(in, readInt11);
                            break;
                        case '\f':
                            str6 = ParcelReader.readString(in, readInt11);
                            break;
                        default:
                            ParcelReader.skipField(in, readInt11);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(in, end11);
                return new GoogleSignInAccount(str7, str8, str9, str10, uri, str11, j, str12, arrayList2, str5, str6);
            case 23:
                int end12 = ParcelReader.validateHeader(in);
                String str14 = null;
                boolean z2 = false;
                long j2 = 0;
                int i14 = 0;
                int i15 = 0;
                while (in.dataPosition() < end12) {
                    int readInt12 = in.readInt();
                    char c9 = (char) readInt12;
                    if (c9 == 1) {
                        i14 = ParcelReader.readInt(in, readInt12);
                    } else if (c9 == 2) {
                        str14 = ParcelReader.readString(in, readInt12);
                    } else if (c9 == 3) {
                        j2 = ParcelReader.readLong(in, readInt12);
                    } else if (c9 == 4) {
                        i15 = ParcelReader.readInt(in, readInt12);
                    } else if (c9 != 5) {
                        ParcelReader.skipField(in, readInt12);
                    } else {
                        z2 = ParcelReader.readBoolean(in, readInt12);
                    }
                }
                ParcelReader.ensureAtEnd(in, end12);
                return new zab(i14, str14, j2, i15, z2);
            case 24:
                int end13 = ParcelReader.validateHeader(in);
                boolean z3 = false;
                int i16 = 0;
                while (in.dataPosition() < end13) {
                    int readInt13 = in.readInt();
                    char c10 = (char) readInt13;
                    if (c10 == 1) {
                        i16 = ParcelReader.readInt(in, readInt13);
                    } else if (c10 != 2) {
                        ParcelReader.skipField(in, readInt13);
                    } else {
                        z3 = ParcelReader.readBoolean(in, readInt13);
                    }
                }
                ParcelReader.ensureAtEnd(in, end13);
                return new ModuleInstallResponse(i16, z3);
            case 25:
                int end14 = ParcelReader.validateHeader(in);
                boolean z4 = false;
                String str15 = null;
                String str16 = null;
                arrayList = null;
                while (in.dataPosition() < end14) {
                    int readInt14 = in.readInt();
                    char c11 = (char) readInt14;
                    if (c11 == 1) {
                        arrayList = ParcelReader.readTypedList(in, readInt14, Feature.CREATOR);
                    } else if (c11 == 2) {
                        z4 = ParcelReader.readBoolean(in, readInt14);
                    } else if (c11 == 3) {
                        str15 = ParcelReader.readString(in, readInt14);
                    } else if (c11 != 4) {
                        ParcelReader.skipField(in, readInt14);
                    } else {
                        str16 = ParcelReader.readString(in, readInt14);
                    }
                }
                ParcelReader.ensureAtEnd(in, end14);
                return new ApiFeatureRequest(arrayList, z4, str15, str16);
            case 26:
                int end15 = ParcelReader.validateHeader(in);
                String[] strArr = null;
                CursorWindow[] cursorWindowArr = null;
                Bundle bundle2 = null;
                int i17 = 0;
                int i18 = 0;
                while (in.dataPosition() < end15) {
                    int readInt15 = in.readInt();
                    char c12 = (char) readInt15;
                    if (c12 == 1) {
                        strArr = ParcelReader.readStringArray(in, readInt15);
                    } else if (c12 == 2) {
                        cursorWindowArr = (CursorWindow[]) ParcelReader.readTypedArray(in, readInt15, CursorWindow.CREATOR);
                    } else if (c12 == 3) {
                        i17 = ParcelReader.readInt(in, readInt15);
                    } else if (c12 == 4) {
                        bundle2 = ParcelReader.readBundle(in, readInt15);
                    } else if (c12 != 1000) {
                        ParcelReader.skipField(in, readInt15);
                    } else {
                        i18 = ParcelReader.readInt(in, readInt15);
                    }
                }
                ParcelReader.ensureAtEnd(in, end15);
                DataHolder dataHolder = new DataHolder(i18, strArr, cursorWindowArr, i17, bundle2);
                dataHolder.zaa();
                return dataHolder;
            case 27:
                int end16 = ParcelReader.validateHeader(in);
                Long l = null;
                Long l2 = null;
                int i19 = 0;
                int i20 = 0;
                int i21 = 0;
                while (in.dataPosition() < end16) {
                    int readInt16 = in.readInt();
                    char c13 = (char) readInt16;
                    if (c13 == 1) {
                        i19 = ParcelReader.readInt(in, readInt16);
                    } else if (c13 == 2) {
                        i20 = ParcelReader.readInt(in, readInt16);
                    } else if (c13 == 3) {
                        l = ParcelReader.readLongObject(in, readInt16);
                    } else if (c13 == 4) {
                        l2 = ParcelReader.readLongObject(in, readInt16);
                    } else if (c13 != 5) {
                        ParcelReader.skipField(in, readInt16);
                    } else {
                        i21 = ParcelReader.readInt(in, readInt16);
                    }
                }
                ParcelReader.ensureAtEnd(in, end16);
                return new ModuleInstallStatusUpdate(i19, i20, l, l2, i21);
            case 28:
                int end17 = ParcelReader.validateHeader(in);
                arrayList = null;
                int i22 = 0;
                while (in.dataPosition() < end17) {
                    int readInt17 = in.readInt();
                    char c14 = (char) readInt17;
                    if (c14 == 1) {
                        i22 = ParcelReader.readInt(in, readInt17);
                    } else if (c14 != 2) {
                        ParcelReader.skipField(in, readInt17);
                    } else {
                        arrayList = ParcelReader.readTypedList(in, readInt17, zac.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, end17);
                return new StringToIntConverter(i22, arrayList);
            default:
                int end18 = ParcelReader.validateHeader(in);
                int i23 = 0;
                ArrayList arrayList3 = null;
                Account account = null;
                String str17 = null;
                arrayList = null;
                str = null;
                String str18 = null;
                boolean z5 = false;
                boolean z6 = false;
                boolean z7 = false;
                while (in.dataPosition() < end18) {
                    int readInt18 = in.readInt();
                    switch ((char) readInt18) {
                        case 1:
                            i23 = ParcelReader.readInt(in, readInt18);
                            break;
                        case 2:
                            arrayList3 = ParcelReader.readTypedList(in, readInt18, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) ParcelReader.readParcelable(in, readInt18, Account.CREATOR);
                            break;
                        case 4:
                            z5 = ParcelReader.readBoolean(in, readInt18);
                            break;
                        case 5:
                            z6 = ParcelReader.readBoolean(in, readInt18);
                            break;
                        case 6:
                            z7 = ParcelReader.readBoolean(in, readInt18);
                            break;
                        case 7:
                            str17 = ParcelReader.readString(in, readInt18);
                            break;
                        case '\b':
                            str = ParcelReader.readString(in, readInt18);
                            break;
                        case '\t':
                            arrayList = ParcelReader.readTypedList(in, readInt18, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case '\n':
                            str18 = ParcelReader.readString(in, readInt18);
                            break;
                        default:
                            ParcelReader.skipField(in, readInt18);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(in, end18);
                return new GoogleSignInOptions(i23, arrayList3, account, z5, z6, z7, str17, str, arrayList, str18);
        }
    }
}
