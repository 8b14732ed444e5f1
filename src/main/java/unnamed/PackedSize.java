/*
 * Helpers and a value wrapper for a size packed into a long: width float bits in the high 32 bits,
 * height in the low 32. A fixed constant stands for an unspecified size. Equality, hashing and the
 * string form all depend only on the packed long.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class PackedSize {

    public static final boolean isEqual(long size, long other) {
        return size == other;
    }

    public static final float getHeight(long size) {
        return Float.intBitsToFloat((int) (size & 4294967295L));
    }

    public static final float minDimension(long size) {
        // Clearing the sign bit compares magnitudes: width -3 and height 2 give 2.
        float width = Float.intBitsToFloat((int) (size >> 32) & Integer.MAX_VALUE);
        float height = Float.intBitsToFloat((int) (size & 4294967295L) & Integer.MAX_VALUE);
        return Math.min(width, height);
    }

    public static final float getWidth(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    // 9205357640488583168L packs two NaN halves and marks an unspecified size
    public static final boolean isEmpty(long size) {
        // An unspecified size, or any side at or below zero, counts as empty; width 0 with height
        // 5 is empty. A NaN side compares false, so the unspecified constant is caught by the
        // first test.
        return size == 9205357640488583168L | Float.intBitsToFloat((int) (size >> 32)) <= 0.0F
                | Float.intBitsToFloat((int) (size & 4294967295L)) <= 0.0F;
    }

    public static String packedToString(long packed) {
        // Each side is printed to one decimal, for example Size(3.0, 4.5).
        return packed != 9205357640488583168L
                ? "Size(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (packed >> 32)), 1) + ", " + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (packed & 4294967295L)), 1) + ")"
                : "Size.Unspecified";
    }

    public final long packedValue;

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PackedSize) {
            long other = ((PackedSize) o).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return packedToString(packedValue);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }


}
