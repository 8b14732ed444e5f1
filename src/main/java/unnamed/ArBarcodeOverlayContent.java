/*
 * Renders the overlay for one tracked barcode inside a Compose composition. renderOverlay receives
 * the barcode's outline path, the item, its formatted data, a boolean and the caller's change
 * flags. It may first draw a counter badge. Then, unless item-info placement is DISABLED, it emits
 * a box node laid out against the path, which shows either a placeholder or the full item view.
 * Callbacks, the layout policy and the click action are cached in the composer and rebuilt only
 * when their inputs change. Every group start is paired with an end call in the same order on each
 * pass, so the composer's group structure stays stable.
 */
package unnamed;

import io.gallero.sdk.barcode.BarcodeItem;
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData;
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeViewsKt;
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayGeneralConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase;
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode;
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode;
import io.gallero.sdk.ui_v2.common.BadgeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ArBarcodeOverlayContent implements ComposableFunction6 {
    /**
     * Supplies the counter badge style and the per-item view configuration that both the
     * placeholder and the full view use.
     */
    public final ArOverlayGeneralConfiguration overlayConfiguration;
    /**
     * Read only to check whether it is a MultipleScanningMode set to COUNTING.
     */
    public final BarcodeUseCase useCase;
    /**
     * Decides whether the item-info box is emitted at all, and is passed to both the badge and the
     * layout policy.
     */
    public final BarcodeItemInfoPosition itemInfoPosition;
    /**
     * Captured by the badge callback and the click action; a different instance causes both cached
     * objects to be rebuilt.
     */
    public final BaseBarcodeViewModel viewModel;

    public ArBarcodeOverlayContent(ArOverlayGeneralConfiguration arOverlayGeneralConfiguration, BarcodeUseCase barcodeUseCase, BarcodeItemInfoPosition barcodeItemInfoPosition, BaseBarcodeViewModel baseBarcodeViewModel) {
        this.overlayConfiguration = arOverlayGeneralConfiguration;
        this.useCase = barcodeUseCase;
        this.itemInfoPosition = barcodeItemInfoPosition;
        this.viewModel = baseBarcodeViewModel;
    }

    /**
     * Casts the generic arguments in a fixed order: path, BarcodeItem, BarcodeFormattedData,
     * Boolean; a wrong type fails with ClassCastException. The boolean is only passed on to the
     * view or placeholder, and the Integer holds flags that are shifted and masked into each child
     * call. Returns Unit.
     */
    @Override // unnamed.ComposableFunction6
    public final Object renderOverlay(Object obj, Object obj2, Object obj3, Object obj4, RuntimeComposer composer, Integer num) {
        GraphicsPath path = (GraphicsPath) obj;
        BarcodeItem barcodeItem = (BarcodeItem) obj2;
        BarcodeFormattedData barcodeFormattedData = (BarcodeFormattedData) obj3;
        boolean booleanValue = ((Boolean) obj4).booleanValue();
        int intValue = num.intValue();
        // Calling getClass makes a null item fail here with NullPointerException before anything
        // is emitted.
        barcodeItem.getClass();
        ArOverlayGeneralConfiguration arOverlayGeneralConfiguration = this.overlayConfiguration;
        BadgeStyle counterBadge = arOverlayGeneralConfiguration.getCounterBadge();
        // Example: a count of 3, a MultipleScanningMode use case in COUNTING mode and a visible
        // badge give true; a count of 0 or any other use case gives false.
        boolean showCounter = barcodeFormattedData.getCount() > 0 && (this.useCase instanceof MultipleScanningMode) && ((MultipleScanningMode) this.useCase).getMode() == MultipleBarcodesScanningMode.COUNTING && counterBadge.getVisible();
        // This group is closed below whether or not the badge is drawn, so the badge subtree
        // always sits at the same group position.
        composer.startReplaceGroup(-1717769373);
        ComposerEmptyMarker emptyMarker = ComposeRuntime.emptyMarker;
        BaseBarcodeViewModel baseBarcodeViewModel = this.viewModel;
        if (showCounter) {
            composer.startReplaceGroup(5004770);
            boolean viewModelChanged = composer.changed(baseBarcodeViewModel);
            Object counterCallback = composer.rememberedValue();
            // Reuses the stored callback unless the view model changed or the slot still holds the
            // empty marker from a first composition.
            if (viewModelChanged || counterCallback == emptyMarker) {
                counterCallback = new ViewModelCallback(baseBarcodeViewModel, 1);
                composer.updateRememberedValue(counterCallback);
            }
            composer.end(false);
            int i = intValue << 9;
            ArTrackingBarcodeViewsKt.ArOverlayCounterBadge(counterBadge, path, this.itemInfoPosition, (Function1) counterCallback, barcodeItem, barcodeFormattedData, counterBadge, composer, (intValue << 3) & 112 | (i & 57344) | (i & 458752));
        }
        composer.end(false);
        BarcodeItemInfoPosition barcodeItemInfoPosition = this.itemInfoPosition;
        if (barcodeItemInfoPosition != BarcodeItemInfoPosition.DISABLED) {
            composer.startReplaceGroup(-1746271574);
            // The non-short-circuit | runs all three changed() checks on every pass, so the
            // composer reads the same slots each time. showCounter is an input because
            // ItemInfoLayoutPolicy is built with it.
            boolean layoutInputsChanged = composer.changed(path) | composer.changed(barcodeItemInfoPosition.ordinal()) | composer.changed(showCounter);
            Object layoutPolicy = composer.rememberedValue();
            if (layoutInputsChanged || layoutPolicy == emptyMarker) {
                layoutPolicy = new ItemInfoLayoutPolicy(path, barcodeItemInfoPosition, showCounter);
                composer.updateRememberedValue(layoutPolicy);
            }
            composer.end(false);
            // The layout policy becomes a layout modifier on the empty modifier, and the click
            // modifier then wraps it.
            ComposeModifier layoutModifier = androidx.compose.ui.layout.a.b(IdentityModifier.INSTANCE, (Function3) layoutPolicy);
            composer.startReplaceGroup(-1633490746);
            // The click action is rebuilt when either the view model or the item changes, so it
            // never keeps an earlier item.
            boolean clickInputsChanged = composer.changed(baseBarcodeViewModel) | composer.changed(barcodeItem);
            Object clickAction = composer.rememberedValue();
            if (clickInputsChanged || clickAction == emptyMarker) {
                clickAction = new TaskRunner(4, baseBarcodeViewModel, barcodeItem);
                composer.updateRememberedValue(clickAction);
            }
            composer.end(false);
            ComposeModifier clickableModifier = androidx.compose.foundation.a.e(layoutModifier, false, null, null, (Function0) clickAction, 7);
            // Children are measured with a box policy aligned to the top start.
            LayoutMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(SharedSingletons.TOP_START, false);
            int keyHash = CompositeKeys.currentKeyHash(composer);
            CompositionLocals localMap = composer.currentCompositionLocalMap();
            ComposeModifier materializedModifier = ModifierMaterializer.materialize(composer, clickableModifier);
            UiNodeFactory.companion.getClass();
            NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
            composer.startReusableNode();
            // A first composition creates the node; later passes reuse the existing node and only
            // update its properties below.
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy);
            NodeUpdater.set(composer, UiNodeSetters.setCompositionLocals, localMap);
            KeyHashSetter keyHashSetter = UiNodeSetters.setCompositeKeyHash;
            // The key hash is written on insertion, or when it differs from the remembered value;
            // otherwise the update is skipped.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ComposerRemember.updateCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            NodeUpdater.set(composer, UiNodeSetters.setModifier, materializedModifier);
            // Loading or error data shows the placeholder, which is not given the formatted data;
            // otherwise the full view is drawn with that data.
            if (barcodeFormattedData.isLoading() || barcodeFormattedData.isError()) {
                composer.startReplaceGroup(526653711);
                ArTrackingBarcodeViewsKt.ArTrackingBarcodeViewPlaceholder(null, arOverlayGeneralConfiguration.getBarcodeItemConfiguration(), booleanValue, composer, (intValue >> 3) & 896, 1);
                composer.end(false);
            } else {
                composer.startReplaceGroup(526368449);
                ArTrackingBarcodeViewsKt.ArTrackingBarcodeView(null, arOverlayGeneralConfiguration.getBarcodeItemConfiguration(), barcodeFormattedData, booleanValue, composer, intValue & 8064, 1);
                composer.end(false);
            }
            // end(true) closes the node opened by startReusableNode.
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
