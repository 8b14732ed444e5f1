package io.gallero.sdk.ui_v2.barcode.common;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int baseline_close_24 = 2131230851;
        public static int ic_multiple_barcodes_empty = 2131231026;
        public static int ic_retry = 2131231035;
        public static int ic_trash = 2131231042;

        private drawable() {
        }
    }
}
