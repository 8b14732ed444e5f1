package io.gallero.sdk.barcode;

import kotlin.ranges.RangesKt;

public abstract class pbhd {
    public static int pbhu(int first, int second, int third) {
        // The arguments pass through unchanged, in the same order.
        return RangesKt.coerceIn(first, second, third);
    }
}
