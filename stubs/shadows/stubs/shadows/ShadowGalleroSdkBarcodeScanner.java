// Stand-in for the native barcode scanner of io.gallero.sdk.barcode.GalleroSdkBarcodeScanner (the
// SDK's native library is not available). Like the native scanner, each scan first asks the
// licence (the licence stand-in, which always refuses) and answers InvalidLicenseError when it
// refuses; scan() is what the native scanner does once that check has passed, where the tests
// begin. It hands on to ZXing: the image's pixels are decoded
// with ZXing's multi-barcode readers for the formats that the configuration's format
// configurations enable; formats ZXing can't read are not found. Each scanner keeps its own state.
package stubs.shadows;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

import io.gallero.common.Result;
import io.gallero.sdk.barcode.*;
import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.licensing.Feature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kotlin.Unit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(GalleroSdkBarcodeScanner.class)
public class ShadowGalleroSdkBarcodeScanner {

    private static final AtomicLong nextInstance = new AtomicLong(1);

    @RealObject
    private GalleroSdkBarcodeScanner realObject;

    private BarcodeScannerConfiguration configuration;
    /** The compiled regexFilter of each format configuration, in the same order. */
    private List<Pattern> regexFilters;
    /** Frames seen so far for each format and text (the frame accumulation cache). */
    private final Map<String, Integer> framesSeen = new HashMap<>();

    @Implementation
    protected Result<Unit> initNative(BarcodeScannerConfiguration configuration) {
        List<Pattern> filters = new ArrayList<>();
        try {
            for (BarcodeFormatConfigurationBase formatConfiguration : configuration.getBarcodeFormatConfigurations()) {
                String regex = formatConfiguration.getRegexFilter();
                filters.add(regex.isEmpty() ? null : Pattern.compile(regex));
            }
        } catch (PatternSyntaxException e) {
            return failure(new Result.InvalidArgumentError("Invalid regexFilter: " + e.getMessage()));
        }
        this.configuration = configuration;
        this.regexFilters = filters;
        framesSeen.clear();
        realObject.setNativeImplPtr(nextInstance.getAndIncrement());
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected Result<BarcodeScannerResult> runNative(ImageRef image) {
        if (!ShadowSapManager.checkFeature(Feature.BARCODE_SCANNER)) {
            return failure(new Result.InvalidLicenseError());
        }
        return scan(image);
    }

    /** The scan, once the licence check has passed. */
    public Result<BarcodeScannerResult> scan(ImageRef image) {
        Bitmap bitmap;
        try {
            bitmap = ShadowImageRef.bitmapOf(image);
        } catch (IllegalStateException e) {
            return failure(e.getCause() instanceof Result.Failure ? (Result.Failure) e.getCause()
                    : new Result.InvalidImageRefError(String.valueOf(e.getMessage())));
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        EnumSet<com.google.zxing.BarcodeFormat> zxingFormats = EnumSet.noneOf(com.google.zxing.BarcodeFormat.class);
        for (BarcodeFormatConfigurationBase formatConfiguration : configuration.getBarcodeFormatConfigurations()) {
            for (BarcodeFormat format : enabledFormats(formatConfiguration)) {
                com.google.zxing.BarcodeFormat zxingFormat = toZxing(format);
                if (zxingFormat != null) {
                    zxingFormats.add(zxingFormat);
                }
            }
        }
        List<com.google.zxing.Result> found = new ArrayList<>();
        if (!zxingFormats.isEmpty()) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, zxingFormats);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            if (zxingFormats.contains(com.google.zxing.BarcodeFormat.QR_CODE)) {
                addNew(found, decode(new QRCodeMultiReader(), source, hints));
            }
            addNew(found, decode(new GenericMultipleBarcodeReader(new MultiFormatReader()), source, hints));
        }

        BitMatrix black;
        try {
            black = new BinaryBitmap(new HybridBinarizer(source)).getBlackMatrix();
        } catch (NotFoundException e) {
            black = null;
        }
        List<BarcodeItem> barcodes = new ArrayList<>();
        for (com.google.zxing.Result result : found) {
            BarcodeFormat format = fromZxing(result.getBarcodeFormat());
            List<Point> quad = quadOf(result, black);
            double sizeScore = Math.sqrt(area(quad) / ((double) width * height));
            if (!accepted(format, result.getText(), sizeScore)) {
                continue;
            }
            List<PointF> quadNormalized = new ArrayList<>();
            for (Point point : quad) {
                quadNormalized.add(new PointF((float) point.x / width, (float) point.y / height));
            }
            Map<ResultMetadataType, Object> metadata = result.getResultMetadata() != null
                    ? result.getResultMetadata() : Collections.emptyMap();
            StructuredAppendInfo structuredAppendInfo = null;
            if (metadata.containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
                int sequence = (Integer) metadata.get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
                structuredAppendInfo = new StructuredAppendInfo((sequence & 0x0F) + 1, sequence >> 4,
                        String.valueOf(metadata.get(ResultMetadataType.STRUCTURED_APPEND_PARITY)));
            }
            Object extension = metadata.get(ResultMetadataType.UPC_EAN_EXTENSION);
            Object symbology = metadata.get(ResultMetadataType.SYMBOLOGY_IDENTIFIER);
            boolean gs1 = symbology != null && List.of("]C1", "]Q3", "]d2", "]e0").contains(symbology.toString());
            byte[] rawBytes = result.getText().getBytes(StandardCharsets.UTF_8);
            ImageRef sourceImage = configuration.getReturnBarcodeImage() && !quad.isEmpty()
                    ? ImageRef.fromBitmap(crop(bitmap, quad)) : null;
            BarcodeItem item = new BarcodeItem(format, result.getText(), rawBytes,
                    List.of(new RangeEncoding(0, rawBytes.length, CharacterEncoding.UTF_8)),
                    structuredAppendInfo, quad, quadNormalized, new ArrayList<>(quad), new ArrayList<>(quadNormalized),
                    !quad.isEmpty() && quad.get(1).x < quad.get(0).x, sourceImage,
                    extension != null ? extension.toString() : "", gs1, false, 1, sizeScore,
                    ShadowGalleroSdkBarcodeDocumentParser.parse(result.getText(), configuration.getExtractedDocumentFormats()), -1);
            // An item whose text is no document of the extracted formats carries none.
            if (configuration.getOnlyAcceptDocuments() && item.getExtractedDocument() == null) {
                item.close();
                continue;
            }
            barcodes.add(item);
        }
        return new Result.Success<>(new BarcodeScannerResult(barcodes, true));
    }

    @Implementation
    protected void clearFrameAccumulationCacheNative() {
        framesSeen.clear();
    }

    @Implementation
    protected void disposeNative() {
        configuration = null;
        regexFilters = null;
        framesSeen.clear();
    }

    @SuppressWarnings("unchecked")
    private static <T> Result<T> failure(Result.Failure failure) {
        return (Result<T>) (Result<?>) failure;
    }

    private static List<com.google.zxing.Result> decode(com.google.zxing.multi.MultipleBarcodeReader reader,
                                                       RGBLuminanceSource source, Map<DecodeHintType, Object> hints) {
        try {
            return List.of(reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints));
        } catch (NotFoundException e) {
            return List.of();
        }
    }

    /** Adds the results that are not already there (the same format and text at the same place). */
    private static void addNew(List<com.google.zxing.Result> found, List<com.google.zxing.Result> results) {
        for (com.google.zxing.Result result : results) {
            boolean known = false;
            for (com.google.zxing.Result other : found) {
                known |= other.getBarcodeFormat() == result.getBarcodeFormat() && other.getText().equals(result.getText())
                        && ResultPoint.distance(centre(other), centre(result)) < 20;
            }
            if (!known) {
                found.add(result);
            }
        }
    }

    private static ResultPoint centre(com.google.zxing.Result result) {
        float x = 0, y = 0;
        int n = 0;
        for (ResultPoint point : result.getResultPoints()) {
            if (point != null) {
                x += point.getX();
                y += point.getY();
                n++;
            }
        }
        return n == 0 ? new ResultPoint(0, 0) : new ResultPoint(x / n, y / n);
    }

    /**
     * A barcode counts when a format configuration that enables its format lets its text through
     * the regexFilter and its size through minimumSizeScore, in as many frames as that
     * configuration requires.
     */
    private boolean accepted(BarcodeFormat format, String text, double sizeScore) {
        List<BarcodeFormatConfigurationBase> formatConfigurations = configuration.getBarcodeFormatConfigurations();
        int required = Integer.MAX_VALUE;
        for (int i = 0; i < formatConfigurations.size(); i++) {
            BarcodeFormatConfigurationBase formatConfiguration = formatConfigurations.get(i);
            Pattern filter = regexFilters.get(i);
            if (enabledFormats(formatConfiguration).contains(format)
                    && (filter == null || filter.matcher(text).matches())
                    && sizeScore >= formatConfiguration.getMinimumSizeScore()) {
                required = Math.min(required, requiredFrames(formatConfiguration));
            }
        }
        if (required == Integer.MAX_VALUE) {
            return false;
        }
        int frames = framesSeen.merge(format + "\n" + text, 1, Integer::sum);
        return frames >= required;
    }

    private static int requiredFrames(BarcodeFormatConfigurationBase c) {
        if (c instanceof BarcodeFormatCommonConfiguration) {
            return ((BarcodeFormatCommonConfiguration) c).getMinimumNumberOfRequiredFramesWithEqualRecognitionResult();
        } else if (c instanceof BarcodeFormatCommonOneDConfiguration) {
            return ((BarcodeFormatCommonOneDConfiguration) c).getMinimumNumberOfRequiredFramesWithEqualRecognitionResult();
        } else if (c instanceof BarcodeFormatOneDConfigurationBase) {
            return ((BarcodeFormatOneDConfigurationBase) c).getMinimumNumberOfRequiredFramesWithEqualRecognitionResult();
        }
        return 1;
    }

    /** The barcode formats a format configuration enables. */
    private static List<BarcodeFormat> enabledFormats(BarcodeFormatConfigurationBase c) {
        if (c instanceof BarcodeFormatCommonConfiguration) {
            return ((BarcodeFormatCommonConfiguration) c).getFormats();
        } else if (c instanceof BarcodeFormatCommonOneDConfiguration) {
            return ((BarcodeFormatCommonOneDConfiguration) c).getFormats();
        } else if (c instanceof BarcodeFormatCommonTwoDConfiguration) {
            return ((BarcodeFormatCommonTwoDConfiguration) c).getFormats();
        } else if (c instanceof BarcodeFormatCommonFourStateConfiguration) {
            return ((BarcodeFormatCommonFourStateConfiguration) c).getFormats();
        } else if (c instanceof BarcodeFormatCode39Configuration) {
            BarcodeFormatCode39Configuration code39 = (BarcodeFormatCode39Configuration) c;
            return flagged(BarcodeFormat.CODE_39, code39.getCode39(), BarcodeFormat.CODE_32, code39.getCode32(),
                    BarcodeFormat.PZN_7, code39.getPzn7(), BarcodeFormat.PZN_8, code39.getPzn8());
        } else if (c instanceof BarcodeFormatCode2Of5Configuration) {
            BarcodeFormatCode2Of5Configuration code2Of5 = (BarcodeFormatCode2Of5Configuration) c;
            return flagged(BarcodeFormat.IATA_2_OF_5, code2Of5.getIata2of5(), BarcodeFormat.CODE_25, code2Of5.getCode25(),
                    BarcodeFormat.INDUSTRIAL_2_OF_5, code2Of5.getIndustrial2of5());
        } else if (c instanceof BarcodeFormatUpcEanConfiguration) {
            BarcodeFormatUpcEanConfiguration upcEan = (BarcodeFormatUpcEanConfiguration) c;
            return flagged(BarcodeFormat.EAN_8, upcEan.getEan8(), BarcodeFormat.EAN_13, upcEan.getEan13(),
                    BarcodeFormat.UPC_A, upcEan.getUpca(), BarcodeFormat.UPC_E, upcEan.getUpce());
        } else if (c instanceof BarcodeFormatQrCodeConfiguration) {
            BarcodeFormatQrCodeConfiguration qrCode = (BarcodeFormatQrCodeConfiguration) c;
            return flagged(BarcodeFormat.QR_CODE, qrCode.getQr(), BarcodeFormat.MICRO_QR_CODE, qrCode.getMicroQr(),
                    BarcodeFormat.RMQR_CODE, qrCode.getRmqr());
        }
        BarcodeFormat single =
                c instanceof BarcodeFormatAztecConfiguration ? BarcodeFormat.AZTEC
                : c instanceof BarcodeFormatCodabarConfiguration ? BarcodeFormat.CODABAR
                : c instanceof BarcodeFormatCode11Configuration ? BarcodeFormat.CODE_11
                : c instanceof BarcodeFormatCode93Configuration ? BarcodeFormat.CODE_93
                : c instanceof BarcodeFormatCode128Configuration ? BarcodeFormat.CODE_128
                : c instanceof BarcodeFormatDataBarConfiguration ? BarcodeFormat.DATABAR
                : c instanceof BarcodeFormatDataBarExpandedConfiguration ? BarcodeFormat.DATABAR_EXPANDED
                : c instanceof BarcodeFormatDataBarLimitedConfiguration ? BarcodeFormat.DATABAR_LIMITED
                : c instanceof BarcodeFormatItfConfiguration ? BarcodeFormat.ITF
                : c instanceof BarcodeFormatMsiPlesseyConfiguration ? BarcodeFormat.MSI_PLESSEY
                : c instanceof BarcodeFormatPharmaCodeConfiguration ? BarcodeFormat.PHARMA_CODE
                : c instanceof BarcodeFormatPdf417Configuration ? BarcodeFormat.PDF_417
                : c instanceof BarcodeFormatMicroPdf417Configuration ? BarcodeFormat.MICRO_PDF_417
                : c instanceof BarcodeFormatDataMatrixConfiguration ? BarcodeFormat.DATA_MATRIX
                : c instanceof BarcodeFormatMaxiCodeConfiguration ? BarcodeFormat.MAXI_CODE
                : c instanceof BarcodeFormatGs1CompositeConfiguration ? BarcodeFormat.GS1_COMPOSITE
                : c instanceof BarcodeFormatAustraliaPostConfiguration ? BarcodeFormat.AUSTRALIA_POST
                : c instanceof BarcodeFormatJapanPostConfiguration ? BarcodeFormat.JAPAN_POST
                : c instanceof BarcodeFormatRoyalMailConfiguration ? BarcodeFormat.ROYAL_MAIL
                : c instanceof BarcodeFormatRoyalTntPostConfiguration ? BarcodeFormat.ROYAL_TNT_POST
                : c instanceof BarcodeFormatUspsIntelligentMailConfiguration ? BarcodeFormat.USPS_INTELLIGENT_MAIL
                : c instanceof BarcodeFormatPharmaCodeTwoTrackConfiguration ? BarcodeFormat.PHARMA_CODE_TWO_TRACK
                : null;
        return single == null ? List.of() : List.of(single);
    }

    /** The formats whose flag is set, from pairs of format and flag. */
    private static List<BarcodeFormat> flagged(Object... formatsAndFlags) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < formatsAndFlags.length; i += 2) {
            if ((Boolean) formatsAndFlags[i + 1]) {
                formats.add((BarcodeFormat) formatsAndFlags[i]);
            }
        }
        return formats;
    }

    private static com.google.zxing.BarcodeFormat toZxing(BarcodeFormat format) {
        switch (format) {
            case DATABAR: return com.google.zxing.BarcodeFormat.RSS_14;
            case DATABAR_EXPANDED: return com.google.zxing.BarcodeFormat.RSS_EXPANDED;
            case MAXI_CODE: return com.google.zxing.BarcodeFormat.MAXICODE;
            case AZTEC: case CODABAR: case CODE_39: case CODE_93: case CODE_128: case DATA_MATRIX: case EAN_8:
            case EAN_13: case ITF: case PDF_417: case QR_CODE: case UPC_A: case UPC_E:
                return com.google.zxing.BarcodeFormat.valueOf(format.name());
            default: return null;
        }
    }

    private static BarcodeFormat fromZxing(com.google.zxing.BarcodeFormat format) {
        switch (format) {
            case RSS_14: return BarcodeFormat.DATABAR;
            case RSS_EXPANDED: return BarcodeFormat.DATABAR_EXPANDED;
            case MAXICODE: return BarcodeFormat.MAXI_CODE;
            default: return BarcodeFormat.valueOf(format.name());
        }
    }

    /**
     * The four corners (top-left, top-right, bottom-right, bottom-left as the barcode reads) from
     * ZXing's points: a QR code's finder pattern centres, a PDF417's and other 2D codes' corners,
     * or a 1D code's scan line, whose bars are followed up and down in the binarized image.
     */
    private static List<Point> quadOf(com.google.zxing.Result result, BitMatrix black) {
        List<ResultPoint> points = new ArrayList<>();
        for (ResultPoint point : result.getResultPoints()) {
            if (point != null) {
                points.add(point);
            }
        }
        float[][] corners;
        Object ecLevel = result.getResultMetadata() != null
                ? result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL) : null;
        if (result.getBarcodeFormat() == com.google.zxing.BarcodeFormat.QR_CODE && points.size() >= 3 && ecLevel != null) {
            ResultPoint bottomLeft = points.get(0), topLeft = points.get(1), topRight = points.get(2);
            // Finder pattern centres lie 3.5 modules inside the corners; the version gives the modules.
            int modules = qrDimension(result.getRawBytes().length, ErrorCorrectionLevel.valueOf(ecLevel.toString())) - 7;
            float ux = (topRight.getX() - topLeft.getX()) / modules, uy = (topRight.getY() - topLeft.getY()) / modules;
            float vx = (bottomLeft.getX() - topLeft.getX()) / modules, vy = (bottomLeft.getY() - topLeft.getY()) / modules;
            float ox = topLeft.getX() - 3.5f * (ux + vx), oy = topLeft.getY() - 3.5f * (uy + vy);
            float side = modules + 7;
            corners = new float[][]{{ox, oy}, {ox + side * ux, oy + side * uy},
                    {ox + side * (ux + vx), oy + side * (uy + vy)}, {ox + side * vx, oy + side * vy}};
        } else if (result.getBarcodeFormat() == com.google.zxing.BarcodeFormat.PDF_417 && points.size() >= 4) {
            corners = new float[][]{xy(points.get(0)), xy(points.get(2)), xy(points.get(3)), xy(points.get(1))};
        } else if (points.size() >= 4) {
            corners = clockwise(points.subList(0, 4));
        } else if (points.size() == 2 && black != null) {
            corners = alongBars(points.get(0), points.get(1), black);
        } else {
            return new ArrayList<>();
        }
        List<Point> quad = new ArrayList<>();
        for (float[] corner : corners) {
            quad.add(new Point(Math.round(corner[0]), Math.round(corner[1])));
        }
        return quad;
    }

    private static float[] xy(ResultPoint point) {
        return new float[]{point.getX(), point.getY()};
    }

    /** The side of the QR code in modules, from its count of data codewords at its EC level. */
    private static int qrDimension(int dataCodewords, ErrorCorrectionLevel ecLevel) {
        for (int number = 1; number <= 40; number++) {
            Version version = Version.getVersionForNumber(number);
            if (version.getTotalCodewords() - version.getECBlocksForLevel(ecLevel).getTotalECCodewords() == dataCodewords) {
                return version.getDimensionForVersion();
            }
        }
        return 21;
    }

    /** Four corners ordered clockwise from the one nearest the image's top-left. */
    private static float[][] clockwise(List<ResultPoint> points) {
        float cx = 0, cy = 0;
        for (ResultPoint point : points) {
            cx += point.getX() / 4;
            cy += point.getY() / 4;
        }
        List<ResultPoint> sorted = new ArrayList<>(points);
        final float centreX = cx, centreY = cy;
        sorted.sort((a, b) -> Double.compare(Math.atan2(a.getY() - centreY, a.getX() - centreX),
                Math.atan2(b.getY() - centreY, b.getX() - centreX)));
        int first = 0;
        for (int i = 1; i < 4; i++) {
            if (sorted.get(i).getX() + sorted.get(i).getY() < sorted.get(first).getX() + sorted.get(first).getY()) {
                first = i;
            }
        }
        float[][] corners = new float[4][];
        for (int i = 0; i < 4; i++) {
            corners[i] = xy(sorted.get((first + i) % 4));
        }
        return corners;
    }

    /**
     * A 1D code's corners: ZXing gives the ends of the line it read; lines beside it that show
     * the same bars (in 90 % of their samples) belong to the barcode too.
     */
    private static float[][] alongBars(ResultPoint start, ResultPoint end, BitMatrix black) {
        float dx = end.getX() - start.getX(), dy = end.getY() - start.getY();
        float length = (float) Math.hypot(dx, dy);
        float nx = -dy / length, ny = dx / length;
        int samples = Math.max(2, Math.round(length));
        int[] extent = new int[2];
        for (int side = 0; side < 2; side++) {
            int sign = side == 0 ? -1 : 1;
            for (int k = 1; ; k++) {
                int same = 0, inside = 0;
                for (int s = 0; s <= samples; s++) {
                    float x = start.getX() + dx * s / samples, y = start.getY() + dy * s / samples;
                    int x1 = Math.round(x + sign * k * nx), y1 = Math.round(y + sign * k * ny);
                    if (x1 >= 0 && y1 >= 0 && x1 < black.getWidth() && y1 < black.getHeight()) {
                        inside++;
                        if (black.get(x1, y1) == black.get(Math.round(x), Math.round(y))) {
                            same++;
                        }
                    }
                }
                if (inside <= samples || same < 0.9 * inside) {
                    extent[side] = k - 1;
                    break;
                }
            }
        }
        return new float[][]{
                {start.getX() - extent[0] * nx, start.getY() - extent[0] * ny},
                {end.getX() - extent[0] * nx, end.getY() - extent[0] * ny},
                {end.getX() + extent[1] * nx, end.getY() + extent[1] * ny},
                {start.getX() + extent[1] * nx, start.getY() + extent[1] * ny}};
    }

    private static double area(List<Point> quad) {
        double twice = 0;
        for (int i = 0; i < quad.size(); i++) {
            Point a = quad.get(i), b = quad.get((i + 1) % quad.size());
            twice += (double) a.x * b.y - (double) b.x * a.y;
        }
        return Math.abs(twice) / 2;
    }

    /** The part of the image inside the quad's bounding box. */
    private static Bitmap crop(Bitmap bitmap, List<Point> quad) {
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = 0, bottom = 0;
        for (Point point : quad) {
            left = Math.min(left, point.x);
            top = Math.min(top, point.y);
            right = Math.max(right, point.x);
            bottom = Math.max(bottom, point.y);
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(bitmap.getWidth(), Math.max(right, left + 1));
        bottom = Math.min(bitmap.getHeight(), Math.max(bottom, top + 1));
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
