package io.gallero.sdk.flutter;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_baseline_arrow_back_24 = 2131230853;

        private drawable() {}
    }

    public static final class id {
        public static int cameraView = 2131296375;
        public static int finderView = 2131296476;

        private id() {}
    }

    public static final class layout {
        public static int gallero_wrapper = 2131492993;

        private layout() {}
    }
}
