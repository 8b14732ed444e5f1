/*
 * Acts as a one-argument callback whose behaviour is picked by the constructor's kind, always
 * working on one shared MutableFlag. Kind 0 draws the tracked barcode polygons stored in the flag,
 * kind 1 writes a measured size into it, kind 2 wraps it in a DisposeAction, and any other kind
 * passes it on with an ItemCountUpdate.
 */
package unnamed;

import android.graphics.CornerPathEffect;

import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialogKt;
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PolygonDrawAction implements Function1 {
    public final int kind;
    /**
     * For kind 0 its value must be a Map from PolygonPath to BarcodeElement; kind 1 overwrites it
     * with a MeasuredSize.
     */
    public final MutableFlag state;

    public PolygonDrawAction(MutableFlag mutableFlag, int i) {
        this.kind = i;
        this.state = mutableFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MutableFlag mutableFlag = this.state;
        // The argument's type depends on kind, so pairing the wrong kind and argument throws
        // ClassCastException at the cast.
        switch (i) {
            case 0:
                DrawingScope scope = (DrawingScope) obj;
                // Entries are drawn in the map's iteration order, so where polygons overlap, the
                // later entry paints over the earlier one.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) mutableFlag.getValue()).entrySet()) {
                    PolygonPath path = (PolygonPath) entry.getKey();
                    BarcodeElement barcodeElement = (BarcodeElement) entry.getValue();
                    // The style switch and the element's own flag must both be true; otherwise the
                    // entry gets neither fill nor outline.
                    if (barcodeElement.getPolygonStyle().getDrawPolygon() && barcodeElement.getShouldDrawPolygon()) {
                        if (barcodeElement.getShouldHighlight()) {
                            // The fill paint and the outline stroke share this one effect, so both
                            // round their corners by the same radius.
                            PathEffectHolder highlightedEffect = new PathEffectHolder(new CornerPathEffect(barcodeElement.getPolygonStyle().getCornerHighlightedRadius()));
                            // Fill is optional and is drawn straight onto the canvas before the
                            // outline, so the outline stays on top.
                            if (barcodeElement.getPolygonStyle().getUseFillHighlighted()) {
                                CanvasSurface canvas = scope.drawingContext().getCanvas();
                                PaintHolder paint = PaintFactory.newPaint();
                                paint.setStyle(0);
                                paint.setColor(barcodeElement.getPolygonStyle().getFillHighlightedColor_0d7_KjU());
                                paint.setPathEffect(highlightedEffect);
                                canvas.drawPath(path, paint);
                            }
                            DrawingScope.drawPathOutline(scope, path, barcodeElement.getPolygonStyle().getStrokeHighlightedColor_0d7_KjU(), new StrokeSpec(barcodeElement.getPolygonStyle().getStrokeHighlightedWidth(), 0.0f, 0, 0, highlightedEffect, 14), 52);
                        } else {
                            // This branch matches the highlighted one but takes the plain radius,
                            // fill flag and colours.
                            PathEffectHolder effect = new PathEffectHolder(new CornerPathEffect(barcodeElement.getPolygonStyle().getCornerRadius()));
                            if (barcodeElement.getPolygonStyle().getUseFill()) {
                                CanvasSurface canvas = scope.drawingContext().getCanvas();
                                PaintHolder paint = PaintFactory.newPaint();
                                paint.setStyle(0);
                                paint.setColor(barcodeElement.getPolygonStyle().getFillColor_0d7_KjU());
                                paint.setPathEffect(effect);
                                canvas.drawPath(path, paint);
                            }
                            DrawingScope.drawPathOutline(scope, path, barcodeElement.getPolygonStyle().getStrokeColor_0d7_KjU(), new StrokeSpec(barcodeElement.getPolygonStyle().getStrokeWidth(), 0.0f, 0, 0, effect, 14), 52);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                mutableFlag.setValue((MeasuredSize) obj);
                return Unit.INSTANCE;
            // Kind 2 ignores its argument.
            case 2:
                return new DisposeAction(mutableFlag, 10);
            default:
                return UpdateItemCountDialogKt.d(mutableFlag, (ItemCountUpdate) obj);
        }
    }
}
