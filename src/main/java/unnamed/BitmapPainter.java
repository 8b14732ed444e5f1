/*
 * Paints an image bitmap stretched over the whole drawing area. It stores the alpha and color
 * filter passed in through the PainterBase hooks and uses them when drawing. srcSize packs the
 * width in its high 32 bits and the height in its low 32, must fit inside the bitmap, and is also
 * reported as the intrinsic size. Equality and hashing cover the image, source size and filter
 * quality, but not alpha or color filter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapPainter extends PainterBase {
    public ColorFilterSpec colorFilter2;
    public final long dstSize;
    public int filterQuality;
    public final ImageBitmapHolder image;
    public float alpha2 = 1.0f;
    public final long srcSize;

    public BitmapPainter(ImageBitmapHolder imageBitmap, long j) {
        this.image = imageBitmap;
        this.srcSize = j;
        this.filterQuality = 1;
        // Example: a srcSize packed from width 100 and height 50 needs a bitmap of at least 100 by
        // 50; a negative part or a larger size goes to ErrorHandler.throwIllegalArgument.
        if (!(((int) (j >> 32)) >= 0 && ((int) (j & 4294967295L)) >= 0 && ((int) (j >> 32)) <= imageBitmap.bitmap.getWidth() && ((int) (j & 4294967295L)) <= imageBitmap.bitmap.getHeight())) {
            ErrorHandler.throwIllegalArgument("Failed requirement.");
            throw null;
        }
        this.dstSize = j;
    }

    /**
     * Returning true tells the caller that this painter applies the alpha itself, in onDraw.
     */
    @Override // unnamed.PainterBase
    public final boolean applyAlpha(float f) {
        this.alpha2 = f;
        return true;
    }

    @Override // unnamed.PainterBase
    public final boolean applyColorFilter(ColorFilterSpec colorFilterSpec) {
        this.colorFilter2 = colorFilterSpec;
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapPainter)) {
            return false;
        }
        BitmapPainter bitmapPainter = (BitmapPainter) obj;
        ImageBitmapHolder otherImage = bitmapPainter.image;
        // The source offset is zero on both sides, so only the image, source size and filter
        // quality decide equality.
        return Intrinsics.areEqual(this.image, otherImage) && PackedOffset.areEqual(0L, 0L) && PackedIntPair.areEqual(this.srcSize, bitmapPainter.srcSize) && this.filterQuality == bitmapPainter.filterQuality;
    }

    @Override // unnamed.PainterBase
    public final long getSize() {
        return SizeConversions.toSize(this.dstSize);
    }

    @Override
    public final int hashCode() {
        int combined = BuilderHelpers.combineHash(BuilderHelpers.combineHash(this.image.hashCode() * 31, 31, 0L), 31, this.srcSize);
        return Integer.hashCode(this.filterQuality) + combined;
    }

    @Override // unnamed.PainterBase
    public final void onDraw(NodeDrawScope drawScope) {
        CanvasScope canvasScope = drawScope.canvasScope;
        // Packs the rounded width and height of the drawing area into one long.
        long drawSize = (long) Math.round(Float.intBitsToFloat((int) (canvasScope.getSize() >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (canvasScope.getSize() & 4294967295L))) & 4294967295L;
        // The whole srcSize region is drawn into the rounded canvas size; for example 99.6 by 50.4
        // becomes 100 by 50, so the image scales to fill the area.
        CanvasScope.drawImage(drawScope, this.image, this.srcSize, drawSize, this.alpha2, this.colorFilter2, this.filterQuality, 328);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BitmapPainter(image=").append(this.image).append(", srcOffset=")
                .append(PackedOffset.format(0L)).append(", srcSize=").append(PackedIntPair.formatPacked(this.srcSize)).append(", filterQuality=");
        int quality = this.filterQuality;
        // Filter quality codes 0, 2 and 3 print as None, Medium and High, 1 prints empty, and any
        // other value prints Unknown.
        return builder.append(quality == 0 ? "None" : quality == 1 ? "" : quality == 2 ? "Medium" : quality == 3 ? "High" : "Unknown").append(')').toString();
    }
}
