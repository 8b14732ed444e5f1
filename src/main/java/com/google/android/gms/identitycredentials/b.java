package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ClearCreationOptionsRequest that was written as tagged fields.
 */
public final class b implements Parcelable.Creator<ClearCreationOptionsRequest> {
    @Override // android.os.Parcelable.Creator
    public final ClearCreationOptionsRequest createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Stays true when field 1 is absent.
        boolean matchAllRequests = true;
        ClearCreationOptionsRequest.ClearTypedCreationOption clearTypedCreationOption = null;
        // Fields are read until the end position returned by readHeader, and they may come in any
        // order.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, and those select the field.
            switch ((char) readHeader) {
                case 1:
                    matchAllRequests = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 2:
                    clearTypedCreationOption = (ClearCreationOptionsRequest.ClearTypedCreationOption) SafeParcelReader.createParcelable(parcel, readHeader, ClearCreationOptionsRequest.ClearTypedCreationOption.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields don't stop the read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ClearCreationOptionsRequest(matchAllRequests, clearTypedCreationOption);
    }

    @Override // android.os.Parcelable.Creator
    public final ClearCreationOptionsRequest[] newArray(int i) {
        return new ClearCreationOptionsRequest[i];
    }
}
