/*
 * Decodes the first four bytes of an array as a big-endian signed int. Any extra bytes are
 * ignored, and shorter arrays make Guava's checkArgument throw IllegalArgumentException.
 */
package unnamed;

import com.google.common.base.Preconditions;

public abstract class ByteArrayReader {
    public static int readBigEndianInt(byte[] value) {
        boolean lengthCheckSuccess = value.length >= 4;
        int length = value.length;
        if (lengthCheckSuccess) {
            // For example {1,2,3,4} gives 16909060. Masking bytes 1 to 3 with 255 stops sign
            // extension, while byte 0 keeps its sign.
            return (value[0] << 24) | ((value[1] & 255) << 16) | ((value[2] & 255) << 8) | (value[3] & 255);
        }
        Preconditions.checkArgument(false, "array too small: %s < %s", length, 4);
        return 0;
    }
}
