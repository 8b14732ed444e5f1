/*
 * Converts between pixels, dp and sp using two values supplied by the implementer: density and
 * font scale. Sizes are longs holding width float bits in the high 32 bits and height in the low
 * 32, with one fixed constant for an unspecified size. Sp values are packed together with a unit
 * type. At font scales of 1.03 and above, sp conversions use a looked-up converter when one
 * exists; otherwise they divide or multiply by the font scale.
 */
package unnamed;

public interface Density {
    /**
     * Goes through dp. With density 2 and font scale 1, 30 px becomes 15 dp and then 15 sp.
     */
    default long pxToSp(float f) {
        return dpToSp(pxToDp(f));
    }

    default float pxToDp(int i) {
        return i / getDensity();
    }

    default float pxToDp(float f) {
        return f / getDensity();
    }

    default float dpToPx(float dp) {
        return getDensity() * dp;
    }

    default int roundDpToPx(float f) {
        // With density 2, 10.3 dp gives 20.6 px, which rounds to 21.
        float dpToPx = dpToPx(f);
        // Both positive and negative infinity map to Integer.MAX_VALUE. A NaN input reaches
        // Math.round, which returns 0.
        if (Float.isInfinite(dpToPx)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(dpToPx);
    }

    // 9205357640488583168L packs two NaN halves and marks an unspecified size
    default long dpSizeToSize(long j) {
        // The unspecified constant passes through unchanged instead of being scaled.
        if (j != 9205357640488583168L) {
            float width = dpToPx(DpSizes.width(j));
            float height = dpToPx(DpSizes.height(j));
            // The mask keeps the height's bits from sign-extending over the width half when the
            // two are ORed together.
            return ((long) Float.floatToRawIntBits(width)) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
        }
        return 9205357640488583168L;
    }

    // 4294967296L is the sp unit type
    default float spToPx(long j) {
        // Values whose unit type is not sp are reported before the conversion runs.
        if (!TextUnitTypes.isEqual(TextUnits.type(j), 4294967296L)) {
            ErrorReporter.illegalState("Only Sp can convert to Px");
        }
        return dpToPx(spToDp(j));
    }

    default long dpToSp(float f) {
        // Below 1.03 the mapping is linear. With font scale 1.0, 16 dp gives 16 sp.
        if (getFontScale() >= 1.03f) {
            ScaleConverter converter = FontScaleConverters.forScale(getFontScale());
            // When no converter exists for the scale, this falls back to dividing by the font
            // scale, just like the linear branch.
            return UnitPacking.packTextUnit(converter != null ? converter.dpToSp(f) : f / getFontScale(), 4294967296L);
        }
        return UnitPacking.packTextUnit(f / getFontScale(), 4294967296L);
    }

    default long sizeToDpSize(long j) {
        if (j != 9205357640488583168L) {
            return DpUnits.dpSize(pxToDp(Float.intBitsToFloat((int) (j >> 32))),
                    pxToDp(Float.intBitsToFloat((int) (j & 4294967295L))));
        }
        return 9205357640488583168L;
    }

    default float spToDp(long j) {
        if (!TextUnitTypes.isEqual(TextUnits.type(j), 4294967296L)) {
            ErrorReporter.illegalState("Only Sp can convert to Px");
        }
        // Mirrors dpToSp: below 1.03, or with no converter, the value is multiplied by the font
        // scale. For example, 10 sp at scale 1.5 with no converter gives 15 dp.
        if (getFontScale() >= 1.03f) {
            ScaleConverter converter = FontScaleConverters.forScale(getFontScale());
            if (converter == null) {
                float value = TextUnits.value(j);
                return getFontScale() * value;
            }
            return converter.spToDp(TextUnits.value(j));
        }
        float value = TextUnits.value(j);
        return getFontScale() * value;
    }

    float getFontScale();

    float getDensity();
}
