/*
 * Packs the raw bit patterns of two floats into one long, with the first float in the high half.
 */
package unnamed;

public abstract class FloatPair {
    public static final int ZERO = 0;

    // Both packed halves are NaN.
    public static final long UNSPECIFIED = packFloats(Float.NaN, Float.NaN);

    public static long packFloats(float val1, float val2) {
        // The mask stops a negative bit pattern in the low half from sign-extending over the high
        // half; packFloats(1f, 0f) gives 0x3F80000000000000.
        return ((long) Float.floatToRawIntBits(val1) << 32) | (Float.floatToRawIntBits(val2) & 0xffff_ffffL);
    }
}
