/*
 * Value wrapper for a long holding two ints, one in the high 32 bits and one in the low 32 bits,
 * with equality and hashing on the raw long.
 */
package unnamed;

public final class PackedIntPair {

    public final long packed;


    @Override
    public final boolean equals(Object other) {
        if (other instanceof PackedIntPair) {
            if (this.packed != ((PackedIntPair) other).packed) {
                return false;
            }
            return true;
        }

        return false;
    }


    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }


    @Override
    public final String toString() {
        return formatPacked(this.packed);
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static String formatPacked(long j) {
        // The two halves are joined with nothing between them, so (3L << 32) | 4 prints as 34.
        // Casting the low half back to int keeps its sign.
        return (int) (j >> 32) + "" + ((int) (j & 0xffffffffL));
    }

    public PackedIntPair(long j) {
        this.packed = j;
    }
}
