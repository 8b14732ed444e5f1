package io.gallero.sdk.barcode;

import unnamed.DoubleHashUtils;

public abstract class pbhj {
    public static int pbhu(double value, int first, int second) {
        // The arguments pass through unchanged, in the same order.
        return DoubleHashUtils.toBoundedInt(value, first, second);
    }
}
