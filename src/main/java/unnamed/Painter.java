/*
 * Base for drawable content. draw first syncs the cached alpha, color filter and layout direction
 * with its arguments, then applies a bounds change computed from drawContext.h() and j, calls
 * onDraw, and reverses that change. A subclass that cannot apply alpha or a color filter itself
 * returns false from applyAlpha or applyColorFilter, and draw then routes the value through a
 * shared PaintState and a saved layer. Each cached field is updated only when its value changes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class Painter {
    public BlendModeColorFilter colorFilter;
    public PaintState paint;
    public c32 layoutDirection = c32.Ltr;
    public boolean usesLayer;
    public float alpha = 1.0f;

    public abstract boolean applyAlpha(float p1);

    public abstract boolean applyColorFilter(BlendModeColorFilter p1);

    public void onLayoutDirectionChanged(c32 p1) {
    }

    public abstract long getContentSize();

    public abstract void onDraw(s32 p1);

    public final void draw(s32 drawScope, long j, float alpha, BlendModeColorFilter colorFilter) {
        m40 drawContext = drawScope.a;
        if (this.alpha != alpha) {
            if (!this.applyAlpha(alpha)) {
                PaintState paint = this.paint;
                // Full opacity needs no layer, so only an existing paint is reset. Any other alpha
                // creates the paint lazily and turns the layer on.
                if (alpha == 1.0f) {
                    if (paint != null) {
                        paint.setAlpha(alpha);
                    }
                    this.usesLayer = false;
                } else {
                    if (paint == null) {
                        paint = PaintFactory.create();
                        this.paint = paint;
                    }
                    paint.setAlpha(alpha);
                    this.usesLayer = true;
                }
            }
            this.alpha = alpha;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses
        // BlendModeColorFilter.equals. A new filter with the same color and mode therefore does
        // not count as a change.
        if (!Intrinsics.areEqual(this.colorFilter, colorFilter)) {
            if (!this.applyColorFilter(colorFilter)) {
                PaintState paint = this.paint;
                if (colorFilter == null) {
                    if (paint != null) {
                        paint.setColorFilter(null);
                    }
                    this.usesLayer = false;
                } else {
                    if (paint == null) {
                        paint = PaintFactory.create();
                        this.paint = paint;
                    }
                    paint.setColorFilter(colorFilter);
                    this.usesLayer = true;
                }
            }
            this.colorFilter = colorFilter;
        }
        c32 layoutDirection = drawScope.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            this.onLayoutDirectionChanged(layoutDirection);
            this.layoutDirection = layoutDirection;
        }
        // Insets the drawing area so that only the requested size remains.
        float f2 = Float.intBitsToFloat((int) (drawContext.h() >> 32)) - Float.intBitsToFloat((int) (j >> 32));
        float f3 = Float.intBitsToFloat((int) (drawContext.h() & 0xffffffffL)) - Float.intBitsToFloat((int) (j & 0xffffffffL));
        ((FlowTransformer) drawContext.b.b).setBoundsRect(0.0f, 0.0f, f2, f3);
        // Nothing is drawn when alpha is zero or negative, or when either half of j is not
        // positive, but the bounds change is still reversed below.
        if (alpha > 0.0f) {
            try {
                if (Float.intBitsToFloat((int) (j >> 32)) > 0.0f && Float.intBitsToFloat((int) (j & 0xffffffffL)) > 0.0f) {
                    if (this.usesLayer) {
                        float width = Float.intBitsToFloat((int) (j >> 32));
                        float height = Float.intBitsToFloat((int) (j & 0xffffffffL));
                        long widthBits = Float.floatToRawIntBits(width);
                        // Layer bounds start at the origin, and the size is repacked with the
                        // width bits high and the height bits low; 10f by 20f becomes
                        // (floatBits(10f) << 32) | floatBits(20f).
                        j83 layerBounds = RectFactory.create(0L, Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32);
                        DrawTarget painterScope = drawContext.b.z();
                        PaintState layerPaint = this.paint;
                        if (layerPaint == null) {
                            layerPaint = PaintFactory.create();
                            this.paint = layerPaint;
                        }
                        try {
                            painterScope.saveLayer(layerBounds, layerPaint);
                            this.onDraw(drawScope);
                        } finally {
                            // restore runs even if onDraw throws, so each saveLayer gets its
                            // matching restore.
                            painterScope.restore();
                        }
                    } else {
                        this.onDraw(drawScope);
                    }
                }
            } catch (Throwable e) {
                ((FlowTransformer) drawContext.b.b).setBoundsRect(-0.0f, -0.0f, -f2, -f3);
                // Rethrows after the bounds change has been reversed just above. The reversal
                // after the try is not reached on this path, so it happens exactly once.
                throw e;
            }
        }
        ((FlowTransformer) drawContext.b.b).setBoundsRect(-0.0f, -0.0f, -f2, -f3);
    }
}
