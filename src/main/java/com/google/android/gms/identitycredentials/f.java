package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class f implements Parcelable.Creator<ClearRegistryRequest.ClearTypedRegistryOption> {
    @Override // android.os.Parcelable.Creator
    public final ClearRegistryRequest.ClearTypedRegistryOption[] newArray(int i) {
        return new ClearRegistryRequest.ClearTypedRegistryOption[i];
    }

    @Override // android.os.Parcelable.Creator
    public final ClearRegistryRequest.ClearTypedRegistryOption createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // An absent field keeps its default, which is false for both flags and null for the string
        // and the list.
        boolean flag = false;
        String text = null;
        boolean secondFlag = false;
        ArrayList list = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Field ids 1 to 4 map to flag, text, secondFlag and list, and a repeated id keeps the
            // last value.
            switch ((char) readHeader) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 4:
                    list = SafeParcelReader.createStringList(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The arguments are passed in field id order.
        return new ClearRegistryRequest.ClearTypedRegistryOption(flag, text, secondFlag, list);
    }
}
