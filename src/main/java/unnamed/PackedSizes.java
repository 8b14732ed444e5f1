package unnamed;

// Packs two 32-bit values into the high and low halves of a long.
public abstract class PackedSizes {
   public static final long pack(int high, int low) {
      long highBits = (long)high;
      long lowBits = (long)low;
      return highBits << 32 | lowBits & 4294967295L;
   }

   // Rounds both packed float halves to ints and packs them again.
   public static final long roundPacked(long packed) {
      long highBits = packed >> 32;
      highBits &= 4294967295L;
      int roundedHigh = Math.round(Float.intBitsToFloat((int)highBits));
      packed &= 4294967295L;
      long roundedLow = (long)Math.round(Float.intBitsToFloat((int)packed));
      return (long)roundedHigh << 32 | roundedLow & 4294967295L;
   }
}
