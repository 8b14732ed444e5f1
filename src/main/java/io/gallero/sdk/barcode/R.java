package io.gallero.sdk.barcode;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int drawShadow = 2130968909;
        public static int polygonAutoSnapStrokeWidth = 2130969349;
        public static int polygonAutoSnappingProgressStrokeColor = 2130969350;
        public static int polygonFillColor = 2130969351;
        public static int polygonFillDeclinedColor = 2130969353;
        public static int polygonFillHighlightedColor = 2130969354;
        public static int polygonRoundedCornersRadius = 2130969355;
        public static int polygonStrokeColor = 2130969356;
        public static int polygonStrokeDeclinedColor = 2130969358;
        public static int polygonStrokeHighlightedColor = 2130969359;
        public static int polygonStrokeWidth = 2130969360;
        public static int textColor = 2130969586;
        public static int textContainerColor = 2130969589;
        public static int textContainerHighlightedColor = 2130969590;
        public static int textHighlightedColor = 2130969593;

        private attr() {
        }
    }

    public static final class dimen {
        public static int barcode_polygon_text_max_width = 2131165267;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_gallero_checkmark = 2131230874;
        public static int gallero_arrow_forward_widget = 2131230912;

        private drawable() {
        }
    }

    public static final class id {
        public static int barcodes_polygon_view = 2131296353;
        public static int finder_overlay = 2131296480;
        public static int gallero_camera_view = 2131296674;

        private id() {
        }
    }

    public static final class layout {
        public static int gallero_sdk_barcode_scan_count_view = 2131492991;
        public static int gallero_sdk_barcode_scanner_view = 2131492992;

        private layout() {
        }
    }

    public static final class styleable {
        public static int BarcodePolygonsStaticView_drawShadow = 0;
        public static int BarcodePolygonsStaticView_polygonAutoSnapStrokeWidth = 1;
        public static int BarcodePolygonsStaticView_polygonAutoSnappingProgressStrokeColor = 2;
        public static int BarcodePolygonsStaticView_polygonFillColor = 3;
        public static int BarcodePolygonsStaticView_polygonFillDeclinedColor = 4;
        public static int BarcodePolygonsStaticView_polygonRoundedCornersRadius = 5;
        public static int BarcodePolygonsStaticView_polygonStrokeColor = 6;
        public static int BarcodePolygonsStaticView_polygonStrokeDeclinedColor = 7;
        public static int BarcodePolygonsStaticView_polygonStrokeWidth = 8;
        public static int BarcodePolygonsView_drawShadow = 0;
        public static int BarcodePolygonsView_polygonAutoSnapStrokeWidth = 1;
        public static int BarcodePolygonsView_polygonAutoSnappingProgressStrokeColor = 2;
        public static int BarcodePolygonsView_polygonFillColor = 3;
        public static int BarcodePolygonsView_polygonFillHighlightedColor = 4;
        public static int BarcodePolygonsView_polygonRoundedCornersRadius = 5;
        public static int BarcodePolygonsView_polygonStrokeColor = 6;
        public static int BarcodePolygonsView_polygonStrokeHighlightedColor = 7;
        public static int BarcodePolygonsView_polygonStrokeWidth = 8;
        public static int BarcodePolygonsView_textColor = 9;
        public static int BarcodePolygonsView_textContainerColor = 10;
        public static int BarcodePolygonsView_textContainerHighlightedColor = 11;
        public static int BarcodePolygonsView_textHighlightedColor = 12;
        public static int[] BarcodePolygonsStaticView = {2130968909, 2130969349, 2130969350, 2130969351, 2130969353, 2130969355, 2130969356, 2130969358, 2130969360};
        public static int[] BarcodePolygonsView = {2130968909, 2130969349, 2130969350, 2130969351, 2130969354, 2130969355, 2130969356, 2130969359, 2130969360, 2130969586, 2130969589, 2130969590, 2130969593};

        private styleable() {
        }
    }
}
