// Stand-in for the native image pool of io.gallero.sdk.image.ImageRef (the SDK's native library is
// not available). Images are decoded with android.graphics, which needs no decoder registration.
// The pool keeps each image by the ImageRef's UUID with its strong and serialized reference counts;
// an image is freed when both counts reach zero, by clear or by releaseAllImages. Hibernated images
// live in a JPEG file (through the storage crypting provider when one is set) until read again.
package stubs.shadows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;

import io.gallero.common.Result;
import io.gallero.sdk.image.BasicImageLoadOptions;
import io.gallero.sdk.image.BufferImageLoadOptions;
import io.gallero.sdk.image.BufferLoadMode;
import io.gallero.sdk.image.CanvasColor;
import io.gallero.sdk.image.ColorConversion;
import io.gallero.sdk.image.EncodeImageOptions;
import io.gallero.sdk.image.EncodingFormat;
import io.gallero.sdk.image.EncryptionMode;
import io.gallero.sdk.image.ImageInfo;
import io.gallero.sdk.image.ImageOrigin;
import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.image.ImageRotation;
import io.gallero.sdk.image.ImageSourceType;
import io.gallero.sdk.image.PathImageLoadOptions;
import io.gallero.sdk.image.PathLoadMode;
import io.gallero.sdk.image.RawImageLoadOptions;
import io.gallero.sdk.image.SaveImageOptions;
import io.gallero.sdk.persistence.fileio.CoreStreamProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

@Implements(ImageRef.class)
public class ShadowImageRef {

    /** JPEG quality used when the options ask for the default (-1). */
    static final int DEFAULT_JPEG_QUALITY = 90;

    /** One pooled image. Its pixels are in memory, in a hibernation file, or still to be decoded. */
    static final class Entry {
        Bitmap bitmap;
        File hibernationFile;
        /** Encoded bytes of a lazily loaded image, decoded on first use with lazyOptions. */
        byte[] lazyBytes;
        /** File of a lazily loaded image, read on first use through lazyDecrypter. */
        File lazyFile;
        CoreStreamProvider lazyDecrypter;
        Rect lazyCrop;
        ColorConversion lazyColor;
        CanvasColor lazyCanvas;
        int width;
        int height;
        int strongReferences;
        int serializedReferences;
        ImageSourceType sourceType;
        String sourcePath;
    }

    /** The pool, in the order the images were added. Guarded by itself. */
    static final Map<UUID, Entry> POOL = new LinkedHashMap<>();

    /** Encrypts and decrypts the pool's files once set. */
    static CoreStreamProvider storageCryptingProvider;
    static String hibernationCacheDirPath;
    static int hibernationJpegQuality = DEFAULT_JPEG_QUALITY;

    @RealObject
    private ImageRef realRef;

    @Implementation
    protected static void registerPlatformImageDecoders() {
    }

    @Implementation
    protected static Result<Unit> setStorageCryptingProvider(CoreStreamProvider provider) {
        storageCryptingProvider = provider;
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected static Result<Unit> setHibernationCacheDirPath(String cacheDirPath) {
        File dir = new File(cacheDirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return fail(new Result.IoError("Cannot create the hibernation directory " + cacheDirPath));
        }
        hibernationCacheDirPath = cacheDirPath;
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected static void setHibernationJpegQuality(int quality) {
        hibernationJpegQuality = quality;
    }

    // Loading

    @Implementation
    protected static ImageRef fromPath(String path, PathImageLoadOptions options) throws Result.Failure {
        File file = new File(path);
        if (!file.isFile()) {
            throw new Result.IoError("File not found: " + path);
        }
        CoreStreamProvider decrypter = provider(options.getEncryptionMode(), options.getDecrypter());
        Entry entry = new Entry();
        entry.sourceType = ImageSourceType.FILE;
        entry.sourcePath = path;
        if (options.getLoadMode() == PathLoadMode.EAGER) {
            entry.bitmap = decode(readFile(file, decrypter), options.getCropRect(), options.getColorConversion(), options.getCanvasColor());
        } else {
            // LAZY_WITH_COPY keeps the file's bytes now; LAZY reads the file when the pixels are first used.
            byte[] bytes = readFile(file, decrypter);
            setBounds(entry, bytes, options.getCropRect());
            if (options.getLoadMode() == PathLoadMode.LAZY_WITH_COPY) {
                entry.lazyBytes = bytes;
            } else {
                entry.lazyFile = file;
                entry.lazyDecrypter = decrypter;
            }
            entry.lazyCrop = new Rect(options.getCropRect());
            entry.lazyColor = options.getColorConversion();
            entry.lazyCanvas = options.getCanvasColor();
        }
        return add(entry);
    }

    @Implementation
    protected static ImageRef fromEncodedBuffer(byte[] encodedBuffer, BufferImageLoadOptions options) throws Result.Failure {
        Entry entry = new Entry();
        entry.sourceType = ImageSourceType.BUFFER;
        if (options.getLoadMode() == BufferLoadMode.EAGER) {
            entry.bitmap = decode(encodedBuffer, options.getCropRect(), options.getColorConversion(), options.getCanvasColor());
        } else {
            setBounds(entry, encodedBuffer, options.getCropRect());
            entry.lazyBytes = encodedBuffer.clone();
            entry.lazyCrop = new Rect(options.getCropRect());
            entry.lazyColor = options.getColorConversion();
            entry.lazyCanvas = options.getCanvasColor();
        }
        return add(entry);
    }

    @Implementation
    protected static ImageRef fromEncodedDirectBuffer(ByteBuffer encodedBuffer, BufferImageLoadOptions options) throws Result.Failure {
        ByteBuffer view = encodedBuffer.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        return fromEncodedBuffer(bytes, options);
    }

    @Implementation
    protected static ImageRef fromBitmap(Bitmap bitmap, BasicImageLoadOptions options) {
        Entry entry = new Entry();
        entry.sourceType = ImageSourceType.PLATFORM_IMAGE;
        entry.bitmap = prepare(bitmap.copy(Bitmap.Config.ARGB_8888, true), options.getCropRect(), ColorConversion.UNCHANGED, options.getCanvasColor());
        return add(entry);
    }

    @Implementation
    protected static ImageRef fromNv21(byte[] nv21, int width, int height, RawImageLoadOptions options) throws Result.Failure {
        if (width <= 0 || height <= 0 || nv21.length < width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)) {
            throw new Result.InvalidArgumentError("NV21 buffer too small for " + width + "x" + height);
        }
        int chroma = width * height;
        int chromaRow = 2 * ((width + 1) / 2);
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = chroma + (y / 2) * chromaRow + (x / 2) * 2;
                argb[y * width + x] = yuvToArgb(nv21[y * width + x], nv21[c + 1], nv21[c]);
            }
        }
        return fromRaw(argb, width, height, options);
    }

    @Implementation
    protected static ImageRef fromYUV420Native(ByteBuffer bufferY, int rowStrideY, int pixelStrideY,
                                               ByteBuffer bufferU, int rowStrideU, int pixelStrideU,
                                               ByteBuffer bufferV, int rowStrideV, int pixelStrideV,
                                               int width, int height, RawImageLoadOptions options) throws Result.Failure {
        if (width <= 0 || height <= 0) {
            throw new Result.InvalidArgumentError("Invalid image size " + width + "x" + height);
        }
        int[] argb = new int[width * height];
        try {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    argb[y * width + x] = yuvToArgb(
                            bufferY.get(y * rowStrideY + x * pixelStrideY),
                            bufferU.get((y / 2) * rowStrideU + (x / 2) * pixelStrideU),
                            bufferV.get((y / 2) * rowStrideV + (x / 2) * pixelStrideV));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            throw new Result.InvalidArgumentError("YUV_420 planes too small for " + width + "x" + height);
        }
        return fromRaw(argb, width, height, options);
    }

    // Reference counting

    @Implementation
    protected static boolean acquireStrongReference(UUID uniqueId) {
        synchronized (POOL) {
            Entry entry = POOL.get(uniqueId);
            if (entry == null) {
                return false;
            }
            entry.strongReferences++;
            return true;
        }
    }

    @Implementation
    protected static boolean acquireSerializedReference(UUID uniqueId) {
        synchronized (POOL) {
            Entry entry = POOL.get(uniqueId);
            if (entry == null) {
                return false;
            }
            entry.serializedReferences++;
            return true;
        }
    }

    /** Turns one serialized reference into a strong one. */
    @Implementation
    protected static boolean upgradeSerializedReference(UUID uniqueId) {
        synchronized (POOL) {
            Entry entry = POOL.get(uniqueId);
            if (entry == null || entry.serializedReferences == 0) {
                return false;
            }
            entry.serializedReferences--;
            entry.strongReferences++;
            return true;
        }
    }

    @Implementation
    protected static boolean releaseStrongReference(UUID uniqueId) {
        synchronized (POOL) {
            Entry entry = POOL.get(uniqueId);
            if (entry == null || entry.strongReferences == 0) {
                return false;
            }
            entry.strongReferences--;
            if (entry.strongReferences == 0 && entry.serializedReferences == 0) {
                free(POOL.remove(uniqueId));
            }
            return true;
        }
    }

    @Implementation
    protected static void clear(UUID uniqueId) {
        synchronized (POOL) {
            free(POOL.remove(uniqueId));
        }
    }

    @Implementation
    protected static void releaseAllImages() {
        synchronized (POOL) {
            for (Entry entry : POOL.values()) {
                free(entry);
            }
            POOL.clear();
        }
    }

    // Image operations

    @Implementation
    protected Result<ImageInfo> info() {
        synchronized (POOL) {
            Entry entry = POOL.get(realRef.getUniqueId());
            if (entry == null) {
                return fail(invalid(realRef));
            }
            return new Result.Success<>(new ImageInfo(entry.height, entry.width, entry.width * entry.height * 4));
        }
    }

    @Implementation
    protected Result<Bitmap> toBitmap() {
        try {
            return new Result.Success<>(pixels(realRef).copy(Bitmap.Config.ARGB_8888, true));
        } catch (Result.Failure failure) {
            return fail(failure);
        }
    }

    @Implementation
    protected Result<byte[]> encodeImage(EncodeImageOptions options) {
        try {
            Bitmap bitmap = pixels(realRef);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean png = options.getFormat() == EncodingFormat.PNG;
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality(options.getQuality()), out)) {
                return fail(new Result.InvalidDataError("Could not encode the image"));
            }
            return new Result.Success<>(out.toByteArray());
        } catch (Result.Failure failure) {
            return fail(failure);
        }
    }

    /** Writes a PNG for a path ending in .png and a JPEG otherwise, encrypted as the options say. */
    @Implementation
    protected Result<Unit> saveImage(String path, SaveImageOptions options) {
        try {
            Bitmap bitmap = pixels(realRef);
            CoreStreamProvider encrypter = provider(options.getEncryptionMode(), options.getEncrypter());
            boolean png = path.toLowerCase(java.util.Locale.ROOT).endsWith(".png");
            File file = new File(path);
            try (OutputStream out = encrypter != null ? encrypter.openFileOutputStream(file) : new FileOutputStream(file)) {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality(options.getQuality()), out)) {
                    return fail(new Result.InvalidDataError("Could not encode the image"));
                }
            }
            return new Result.Success<>(Unit.INSTANCE);
        } catch (Result.Failure failure) {
            return fail(failure);
        } catch (Exception e) {
            return fail(new Result.IoError("Could not write " + path + ": " + e.getMessage()));
        }
    }

    /** Writes the pixels to a JPEG in the hibernation (or cache) directory and drops them from memory. */
    @Implementation
    protected Result<Unit> hibernate() {
        synchronized (POOL) {
            try {
                Bitmap bitmap = pixels(realRef);
                Entry entry = POOL.get(realRef.getUniqueId());
                File dir = hibernationCacheDirPath != null
                        ? new File(hibernationCacheDirPath)
                        : RuntimeEnvironment.getApplication().getCacheDir();
                File file = new File(dir, "hibernated-" + realRef.getUniqueId() + ".jpg");
                try (OutputStream out = storageCryptingProvider != null
                        ? storageCryptingProvider.openFileOutputStream(file) : new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, hibernationJpegQuality, out);
                }
                entry.hibernationFile = file;
                entry.bitmap = null;
                return new Result.Success<>(Unit.INSTANCE);
            } catch (Result.Failure failure) {
                return fail(failure);
            } catch (Exception e) {
                return fail(new Result.IoError("Could not hibernate the image: " + e.getMessage()));
            }
        }
    }

    /**
     * For the other stand-ins (barcode scanner, PDF): the pool image's pixels, not a copy.
     *
     * @throws IllegalStateException for a released or unknown ref
     */
    public static Bitmap bitmapOf(ImageRef ref) {
        try {
            return pixels(ref);
        } catch (Result.Failure failure) {
            throw new IllegalStateException(failure.getMessage(), failure);
        }
    }

    @Resetter
    public static void reset() {
        storageCryptingProvider = null;
        hibernationCacheDirPath = null;
        hibernationJpegQuality = DEFAULT_JPEG_QUALITY;
        releaseAllImages();
    }

    // Pool helpers, shared with the profiler and manipulator stand-ins

    /** Puts the entry in the pool under a new id and answers a ref that holds its one strong reference. */
    static ImageRef add(Entry entry) {
        if (entry.bitmap != null) {
            entry.width = entry.bitmap.getWidth();
            entry.height = entry.bitmap.getHeight();
        }
        UUID id = UUID.randomUUID();
        synchronized (POOL) {
            POOL.put(id, entry);
        }
        return new ImageRef(id, true);
    }

    static ImageRef add(Bitmap bitmap, ImageSourceType sourceType) {
        Entry entry = new Entry();
        entry.bitmap = bitmap;
        entry.sourceType = sourceType;
        return add(entry);
    }

    /** The image's pixels, decoded back from its hibernation file or lazy source when needed. */
    static Bitmap pixels(ImageRef ref) throws Result.Failure {
        synchronized (POOL) {
            Entry entry = ref.getUniqueId() == null ? null : POOL.get(ref.getUniqueId());
            if (entry == null) {
                throw invalid(ref);
            }
            if (entry.bitmap == null) {
                if (entry.hibernationFile != null) {
                    entry.bitmap = decode(readFile(entry.hibernationFile, storageCryptingProvider), new Rect(), ColorConversion.UNCHANGED, CanvasColor.WHITE);
                    entry.hibernationFile.delete();
                    entry.hibernationFile = null;
                } else {
                    byte[] bytes = entry.lazyBytes != null ? entry.lazyBytes : readFile(entry.lazyFile, entry.lazyDecrypter);
                    entry.bitmap = decode(bytes, entry.lazyCrop, entry.lazyColor, entry.lazyCanvas);
                    entry.lazyBytes = null;
                    entry.lazyFile = null;
                }
            }
            return entry.bitmap;
        }
    }

    /** A failure as the Result of any type (Kotlin's Result<Nothing> is Result<Void> to Java). */
    @SuppressWarnings("unchecked")
    static <T> Result<T> fail(Result.Failure failure) {
        return (Result<T>) (Result<?>) failure;
    }

    static Result.InvalidImageRefError invalid(ImageRef ref) {
        return new Result.InvalidImageRefError(ref.getUniqueId() == null
                ? "The ImageRef is released." : "No image with id " + ref.getUniqueId() + " in the pool.");
    }

    private static void free(Entry entry) {
        if (entry != null && entry.hibernationFile != null) {
            entry.hibernationFile.delete();
        }
    }

    /** The provider to read or write a file with, or null for a plain file. */
    private static CoreStreamProvider provider(EncryptionMode mode, CoreStreamProvider given) throws Result.Failure {
        if (mode == EncryptionMode.DISABLED) {
            return null;
        }
        CoreStreamProvider provider = given != null ? given : storageCryptingProvider;
        if (provider == null && mode == EncryptionMode.REQUIRED) {
            throw new Result.IllegalStateError("Encryption is required but no storage crypting provider is set.");
        }
        return provider;
    }

    private static byte[] readFile(File file, CoreStreamProvider decrypter) throws Result.Failure {
        try (InputStream in = decrypter != null ? decrypter.openFileInputStream(file) : new FileInputStream(file)) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new Result.IoError("Could not read " + file + ": " + e.getMessage());
        }
    }

    private static int quality(int quality) {
        return quality < 0 ? DEFAULT_JPEG_QUALITY : Math.min(quality, 100);
    }

    private static Bitmap decode(byte[] bytes, Rect crop, ColorConversion color, CanvasColor canvas) throws Result.Failure {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new Result.InvalidDataError("The data is not an image that can be decoded.");
        }
        return prepare(bitmap, crop, color, canvas);
    }

    /** Width and height of a lazily loaded image, from its header; fails when it is not an image. */
    private static void setBounds(Entry entry, byte[] bytes, Rect crop) throws Result.Failure {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new Result.InvalidDataError("The data is not an image that can be decoded.");
        }
        entry.width = crop.isEmpty() ? options.outWidth : crop.width();
        entry.height = crop.isEmpty() ? options.outHeight : crop.height();
    }

    /**
     * Applies the crop (parts outside the image get the canvas colour), fills transparent parts
     * with the canvas colour and converts to grey when asked.
     */
    static Bitmap prepare(Bitmap bitmap, Rect crop, ColorConversion color, CanvasColor canvas) {
        boolean cropped = crop != null && !crop.isEmpty();
        if (cropped || bitmap.hasAlpha()) {
            Rect area = cropped ? crop : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Bitmap out = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(out);
            c.drawColor(canvas == CanvasColor.BLACK ? Color.BLACK : Color.WHITE);
            c.drawBitmap(bitmap, -area.left, -area.top, null);
            bitmap = out;
        }
        if (color == ColorConversion.GRAY) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                int l = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                px[i] = Color.argb(Color.alpha(p), l, l, l);
            }
            Bitmap grey = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
            grey.setPixels(px, 0, w, 0, 0, w, h);
            bitmap = grey;
        }
        return bitmap;
    }

    /** A raw camera frame: origin to top-left, then crop, then rotation. */
    private static ImageRef fromRaw(int[] argb, int width, int height, RawImageLoadOptions options) {
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        ImageOrigin origin = options.getOrigin();
        if (origin != ImageOrigin.TOP_LEFT) {
            bitmap = flipped(bitmap, origin);
        }
        bitmap = prepare(bitmap, options.getCropRect(), ColorConversion.UNCHANGED, options.getCanvasColor());
        bitmap = rotated(bitmap, options.getOrientation());
        return add(bitmap, ImageSourceType.CAMERA);
    }

    /** Mirrors so that the given corner becomes the top-left one. */
    static Bitmap flipped(Bitmap bitmap, ImageOrigin origin) {
        boolean horizontal = origin == ImageOrigin.TOP_RIGHT || origin == ImageOrigin.BOTTOM_RIGHT;
        boolean vertical = origin == ImageOrigin.BOTTOM_LEFT || origin == ImageOrigin.BOTTOM_RIGHT;
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    static Bitmap rotated(Bitmap bitmap, ImageRotation rotation) {
        int degrees;
        switch (rotation) {
            case CLOCKWISE_90: degrees = 90; break;
            case CLOCKWISE_180: degrees = 180; break;
            case COUNTERCLOCKWISE_90: degrees = 270; break;
            default: return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    private static int yuvToArgb(byte yByte, byte uByte, byte vByte) {
        int y = (yByte & 0xff) - 16;
        int u = (uByte & 0xff) - 128;
        int v = (vByte & 0xff) - 128;
        int c = 1192 * Math.max(y, 0);
        int r = clamp((c + 1634 * v) >> 10);
        int g = clamp((c - 833 * v - 400 * u) >> 10);
        int b = clamp((c + 2066 * u) >> 10);
        return Color.rgb(r, g, b);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
