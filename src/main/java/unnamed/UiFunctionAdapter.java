/*
 * Serves as one Function1 class for many one-argument lambdas used by the barcode UI and camera
 * code, with the id given at construction picking the lambda. Each case casts its argument to the
 * type it needs. It then passes the argument to a static helper, reads a colour from a Palette, or
 * sets up a PropertyReceiver and returns Unit. An argument of the wrong type for the chosen id
 * throws ClassCastException.
 */
package unnamed;

import androidx.camera.camera2.adapter.CameraControlAdapter;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.pipe.FrameInfo;
import androidx.camera.camera2.pipe.Result3A;
import androidx.camera.camera2.pipe.core.Debug;
import androidx.camera.video.internal.config.DynamicRangeFormatComboRegistry;
import androidx.camera.video.internal.config.FormatComboRegistry;

import io.gallero.common.Result;
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerCustomUiKt;
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerViewKt;
import io.gallero.sdk.ui_v2.barcode.common.BarcodeScannerViewInternalKt;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeListCellKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult;
import io.gallero.sdk.ui_v2.common.Palette;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiFunctionAdapter implements Function1 {
    /**
     * Values 0 to 28 have their own cases; any other value, including negatives, falls to the
     * default.
     */
    public final int id;

    public UiFunctionAdapter(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.id) {
            case 0:
                return BarcodeListCellKt.j((PropertyReceiver) it);
            case 1:
                return BarcodeListCellKt.K((String) it);
            case 2:
                return BarcodeListCellKt.k((String) it);
            case 3:
                return BarcodeListCellKt.B((String) it);
            case 4:
                return BarcodeListCellKt.H((String) it);
            case 5:
                return BarcodeListCellKt.E((String) it);
            case 6:
                return BarcodeListCellKt.I((String) it);
            case 7:
                // Cases 7, 9 and 10 all return the outline colour; only 8 returns the low surface
                // colour.
                return ((Palette) it).getSbColorOutline();
            case 8:
                return ((Palette) it).getSbColorSurfaceLow();
            case 9:
                return ((Palette) it).getSbColorOutline();
            case 10:
                return ((Palette) it).getSbColorOutline();
            case 11: {
                PropertyReceiver receiver = (PropertyReceiver) it;
                // Applies the defaults without setting a tag, unlike cases 15 and 16.
                PropertyDefaults.apply(receiver);
                return Unit.INSTANCE;
            }
            case 12:
                // Cases 12 and 13 call two different BarcodeScannerCustomUiKt classes: one
                // imported, and one named in full from the components package.
                return BarcodeScannerCustomUiKt.c((Result) it);
            case 13:
                return io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUiKt.d((Result) it);
            case 14:
                return BarcodeScannerViewInternalKt.e((Result.Failure) it);
            case 15: {
                PropertyReceiver receiver = (PropertyReceiver) it;
                // The tag is set before the defaults are applied. Cases 15 and 16 behave the same.
                PropertyTags.setTag(receiver, "SHEET_BUTTON");
                PropertyDefaults.apply(receiver);
                return Unit.INSTANCE;
            }
            case 16: {
                PropertyReceiver receiver = (PropertyReceiver) it;
                PropertyTags.setTag(receiver, "SHEET_BUTTON");
                PropertyDefaults.apply(receiver);
                return Unit.INSTANCE;
            }
            case 17:
                return BarcodeScannerViewKt.a((BarcodeScannerUiResult) it);
            case 18:
                return BarcodeScannerViewKt.d((Result.Failure) it);
            case 19:
                return BarcodeScannerViewKt.c((ScanEvent) it);
            case 20:
                return CameraControlAdapter.a((Result3A) it);
            case 21:
                return CapturePipelineImpl.c((FrameInfo) it);
            case 22: {
                ElementBase element = (ElementBase) it;
                // Returns the element as an ElementVariant, or null for any other element instead
                // of throwing.
                return element instanceof ElementVariant ? (ElementVariant) element : null;
            }
            case 23:
                return Debug.c((ArgumentType) it);
            case 24:
                return Debug.a((ArgumentType) it);
            case 25:
                return Debug.b(it);
            case 26:
                return DynamicRangeFormatComboRegistry.h((FormatComboRegistry.Builder.ContainerScope) it);
            case 27:
                return DynamicRangeFormatComboRegistry.i((FormatComboRegistry.Builder.ContainerScope) it);
            case 28:
                return DynamicRangeFormatComboRegistry.d((FormatComboRegistry.Builder.ContainerScope) it);
            default:
                // Reached for ids from 29 upward and for negative ids.
                return DynamicRangeFormatComboRegistry.f((FormatComboRegistry.Builder.ContainerScope) it);
        }
    }
}
