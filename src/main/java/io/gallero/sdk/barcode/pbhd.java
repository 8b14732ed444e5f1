package io.gallero.sdk.barcode;

import unnamed.StringBuilderKt;

public abstract class pbhd {
    public static int pbhu(int first, int second, int third) {
        // The arguments pass through unchanged, in the same order.
        return StringBuilderKt.clamp(first, second, third);
    }
}
