// Stand-in for the native image manipulator (io.gallero.sdk.imagemanipulation.GalleroSdkImageManipulator):
// each operation makes a new image in ShadowImageRef's pool from the given one's pixels with
// android.graphics and leaves the given one unchanged. There is no native instance to keep; init
// only marks the instance as live.
package stubs.shadows;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import io.gallero.common.Result;
import io.gallero.sdk.image.ImageOrigin;
import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.image.ImageRotation;
import io.gallero.sdk.image.ImageSourceType;
import io.gallero.sdk.imagemanipulation.GalleroSdkImageManipulator;

import kotlin.Unit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(GalleroSdkImageManipulator.class)
public class ShadowGalleroSdkImageManipulator {

    @RealObject
    private GalleroSdkImageManipulator realManipulator;

    @Implementation
    protected Result<Unit> initNative() {
        realManipulator.setNativeImplPtr(1);
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected Result<ImageRef> rotateNative(ImageRef image, ImageRotation rotation) {
        try {
            return new Result.Success<>(ShadowImageRef.add(ShadowImageRef.rotated(copyOf(image), rotation), ImageSourceType.OTHER));
        } catch (Result.Failure failure) {
            return ShadowImageRef.fail(failure);
        }
    }

    /** Mirrors so that the given corner becomes the top-left one (TOP_RIGHT: left to right, BOTTOM_LEFT: top to bottom). */
    @Implementation
    protected Result<ImageRef> flipNative(ImageRef image, ImageOrigin origin) {
        try {
            return new Result.Success<>(ShadowImageRef.add(ShadowImageRef.flipped(copyOf(image), origin), ImageSourceType.OTHER));
        } catch (Result.Failure failure) {
            return ShadowImageRef.fail(failure);
        }
    }

    /** Scales with the aspect ratio kept so that the longer side becomes size. */
    @Implementation
    protected Result<ImageRef> resizeNative(ImageRef image, int size) {
        if (size <= 0) {
            return ShadowImageRef.fail(new Result.InvalidArgumentError("Invalid size " + size));
        }
        try {
            Bitmap bitmap = ShadowImageRef.pixels(image);
            double scale = (double) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
            int width = Math.max(1, (int) Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, (int) Math.round(bitmap.getHeight() * scale));
            return new Result.Success<>(ShadowImageRef.add(Bitmap.createScaledBitmap(bitmap, width, height, true), ImageSourceType.OTHER));
        } catch (Result.Failure failure) {
            return ShadowImageRef.fail(failure);
        }
    }

    /** Crops to the rectangle in pixels, limited to the image. */
    @Implementation
    protected Result<ImageRef> cropRectNative(ImageRef image, RectF rect) {
        try {
            Bitmap bitmap = ShadowImageRef.pixels(image);
            Rect area = new Rect();
            rect.round(area);
            if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                return ShadowImageRef.fail(new Result.InvalidArgumentError("The crop rectangle " + rect + " lies outside the image."));
            }
            return new Result.Success<>(ShadowImageRef.add(
                    Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height()), ImageSourceType.OTHER));
        } catch (Result.Failure failure) {
            return ShadowImageRef.fail(failure);
        }
    }

    @Implementation
    protected void disposeNative() {
    }

    private static Bitmap copyOf(ImageRef image) throws Result.Failure {
        return ShadowImageRef.pixels(image).copy(Bitmap.Config.ARGB_8888, true);
    }
}
