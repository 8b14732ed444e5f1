/*
 * Two-argument callback that passes its captured scanner settings, plus a composable context and
 * an integer from the caller, to one of two custom scanner UI functions. Which constructor built
 * it decides which function runs: each constructor fixes a variant tag that invoke switches on.
 * Both variants share the single Object slot named configuration, which holds either a scanner
 * configuration or an AR handler. All fields are final and only read after construction.
 */
package unnamed;

import io.gallero.sdk.barcode.BarcodeScannerConfiguration;
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerCustomUiKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BarcodeScannerUiLambda implements Function2 {
    /**
     * Set to 0 by the configuration constructor and to 1 by the AR-handler constructor, and
     * nothing else changes it.
     */
    public final int variant;
    public final ComposeModifier state;
    public final boolean autoFocus;
    public final CameraFacing colors;
    public final CameraPreviewMode strings;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final float scale;
    public final boolean flagD;
    /**
     * Holds a BarcodeScannerConfiguration for variant 0 or a BarcodeArHandler for variant 1. Its
     * runtime type must match variant, or the cast in invoke throws ClassCastException.
     */
    public final Object configuration;
    public final ScannerTheme theme;
    public final Function3 listener;
    public final Function2 handler;
    public final Function1 options;
    public final int width;
    public final int height;
    public final int depth;

    public BarcodeScannerUiLambda(ComposeModifier state, boolean autoFocus, CameraFacing colors,
                                  CameraPreviewMode strings, boolean flagA, boolean flagB, boolean flagC, float scale,
                                  boolean flagD, BarcodeScannerConfiguration configuration, ScannerTheme theme,
                                  Function3 listener, Function2 handler,
                                  Function1 options, int width, int height, int depth) {
        this.variant = 0;
        this.state = state;
        this.autoFocus = autoFocus;
        this.colors = colors;
        this.strings = strings;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.scale = scale;
        this.flagD = flagD;
        this.configuration = configuration;
        this.theme = theme;
        this.listener = listener;
        this.handler = handler;
        this.options = options;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public BarcodeScannerUiLambda(ComposeModifier state, boolean autoFocus, CameraFacing colors,
                                  CameraPreviewMode strings, boolean flagA, boolean flagB, boolean flagC, float scale,
                                  boolean flagD, ScannerTheme theme,
                                  Function3 listener, Function2 handler, BarcodeArHandler arHandler,
                                  Function1 options, int width, int height, int depth) {
        this.variant = 1;
        this.state = state;
        this.autoFocus = autoFocus;
        this.colors = colors;
        this.strings = strings;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.scale = scale;
        this.flagD = flagD;
        this.theme = theme;
        this.listener = listener;
        this.handler = handler;
        // The AR handler reuses the configuration slot, so a variant 1 instance carries no scanner
        // configuration.
        this.configuration = arHandler;
        this.options = options;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Only 0 selects the configuration path; the default branch handles variant 1.
        switch (variant) {
            case 0: {
                BarcodeScannerConfiguration config = (BarcodeScannerConfiguration) configuration;
                ComposableContext c = (ComposableContext) o1;
                // o2 must be a boxed Integer, because unboxing a null here throws
                // NullPointerException.
                int frame = (Integer) o2;
                return BarcodeScannerCustomUiKt.b(
                        state, autoFocus, colors, strings, flagA, flagB, flagC,
                        scale, flagD, config, theme, listener, handler, options,
                        width, height, depth, c, frame);
            }
            // Same argument order as case 0, except the configuration is dropped and the AR
            // handler comes after the handler argument.
            default: {
                BarcodeArHandler arHandler = (BarcodeArHandler) configuration;
                ComposableContext c = (ComposableContext) o1;
                int frame = (Integer) o2;
                return io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUiKt.a(
                        state, autoFocus, colors, strings, flagA, flagB, flagC,
                        scale, flagD, theme, listener, handler, arHandler, options,
                        width, height, depth, c, frame);
            }
        }
    }
}
