package io.gallero.sdk.barcode;

import unnamed.StringBuilderHelper;

public abstract class pbhu {
    public static int pbhu(boolean flag, int first, int second) {
        // Argument order changes here, with flag moving from first to last position.
        return StringBuilderHelper.choose(first, second, flag);
    }
}
