package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class e implements Parcelable.Creator<ClearCreationOptionsRequest.ClearTypedCreationOption> {
    @Override // android.os.Parcelable.Creator
    public final ClearCreationOptionsRequest.ClearTypedCreationOption[] newArray(int i) {
        return new ClearCreationOptionsRequest.ClearTypedCreationOption[i];
    }

    @Override // android.os.Parcelable.Creator
    public final ClearCreationOptionsRequest.ClearTypedCreationOption createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: false, a null string and a null list, not an empty
        // one.
        boolean flag = false;
        String text = null;
        ArrayList list = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the header select the field: 1 is a boolean, 2 a string and 3 a
            // string list.
            switch ((char) readHeader) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    list = SafeParcelReader.createStringList(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped and the read continues.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor arguments follow field id order.
        return new ClearCreationOptionsRequest.ClearTypedCreationOption(flag, text, list);
    }
}
