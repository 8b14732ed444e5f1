package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class d implements Parcelable.Creator<ClearRegistryRequest> {
    @Override // android.os.Parcelable.Creator
    public final ClearRegistryRequest createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Stays true when field 1 is absent, and the option stays null when field 2 is absent.
        boolean matchAllRequests = true;
        ClearRegistryRequest.ClearTypedRegistryOption clearTypedRegistryOption = null;
        // Reads until the end position from readHeader. Field order doesn't matter, and a repeated
        // id keeps the last value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Only the low 16 bits of the header pick the field.
            switch ((char) readHeader) {
                case 1:
                    matchAllRequests = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 2:
                    clearTypedRegistryOption = (ClearRegistryRequest.ClearTypedRegistryOption) SafeParcelReader.createParcelable(parcel, readHeader, ClearRegistryRequest.ClearTypedRegistryOption.CREATOR);
                    break;
                default:
                    // Unrecognized ids are skipped rather than failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ClearRegistryRequest(matchAllRequests, clearTypedRegistryOption);
    }

    @Override // android.os.Parcelable.Creator
    public final ClearRegistryRequest[] newArray(int i) {
        return new ClearRegistryRequest[i];
    }
}
