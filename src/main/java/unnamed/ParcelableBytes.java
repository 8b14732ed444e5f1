package unnamed;

import java.util.Arrays;

public final class ParcelableBytes extends BytesPayload {
    public final byte[] data;

    public ParcelableBytes(byte[] bArr) {
        // the base type keeps only the first 25 bytes
        super(Arrays.copyOfRange(bArr, 0, 25));
        // The field keeps the caller's whole array, not the 25-byte prefix.
        this.data = bArr;
    }

    @Override
    public final byte[] bytes() {
        return this.data;
    }
}
