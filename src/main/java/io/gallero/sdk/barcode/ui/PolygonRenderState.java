/*
 * Per-barcode drawing state for the static polygon view; item is fixed at construction, while
 * style, view and highlighted can be changed afterwards, and the paints and path are allocated
 * once per instance.
 */
package io.gallero.sdk.barcode.ui;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import io.gallero.sdk.barcode.BarcodeItem;

public final class PolygonRenderState
{
    public final BarcodeItem item;

    public View view;

    public BarcodePolygonsStaticView.BarcodePolygonStyle style;

    // Corners of the unit square as x/y pairs.
    public final float[] unitSquare;
    public final Paint strokePaint;
    public final Paint shadowPaint;
    public final Paint accentPaint;
    public final Paint fillPaint;
    public final Path path;

    public boolean highlighted;

    {
        this.path = new Path();
        this.unitSquare = new float[] { 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f };

        this.strokePaint = new Paint();
        this.shadowPaint = new Paint();
        this.accentPaint = new Paint();
        this.fillPaint = new Paint();
    }

    public PolygonRenderState(
            final BarcodeItem item,
            final BarcodePolygonsStaticView.BarcodePolygonStyle style
    ) {
        this.item = item;
        this.style = style;
    }
}
