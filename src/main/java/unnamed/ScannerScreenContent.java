/*
 * Packs several composable bodies into one two-argument callback that takes a composer and change
 * flags; the constructor's kind picks which body runs, and payload and extra supply its inputs.
 * The bodies are a count badge, the count edit dialog, an error dialog with retry and cancel,
 * forwarding to a stored three-argument content lambda, a column with the hint and camera action
 * bar, the hint box shown when the viewfinder is visible, the camera permission screen, and a
 * button icon. Each body first tries to skip when nothing changed. Otherwise it emits nodes and
 * groups through the CompositionDriver, whose start and end calls must pair up exactly.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dratezo.csmanager.R;

import io.gallero.sdk.ui_v2.barcode.common.BarcodeScannerContentKt;
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode;
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration;
import io.gallero.sdk.ui_v2.common.BadgeStyle;
import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 7 have their own bodies, and any other value,
     * negatives included, runs the default body.
     */
    public final int kind;
    /**
     * The main input; its runtime type depends on kind, for example BarcodeFormattedData for kind
     * 0, MultipleScanningMode for kind 2 and CameraPermissionScreen for kind 6, and a wrong type
     * fails at the cast.
     */
    public final Object payload;
    /**
     * The second input, also typed by kind: a BadgeStyle for kind 0, the view model for kinds 2
     * and 4, a close callback for kind 6 and an IconPainter for kind 7.
     */
    public final Object extra;

    public ScannerScreenContent(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // These are hoisted before the switch: the vertical arrangement for the columns in kinds 4
        // and 6, the EMPTY marker that rememberedValue returns for an unfilled slot, and the empty
        // modifier from which every modifier chain below starts.
        VerticalArrangement verticalArrangement = Arrangements.vertical;
        SlotMarker empty = ComposerSlots.EMPTY;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                {
                    ComposableContext context = (ComposableContext) composerArg;
                    CompositionDriver skippable;
                    // low bits equal to 2 mean nothing changed and the group may be skipped
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        // Skipping keeps the previously emitted badge as it is; every branch below
                        // opens with the same two-bit test.
                        skippable.skipToGroupEnd();
                    } else {
                        BoxAlignment alignment = Alignments.contentAlignment;
                        BarcodeFormattedData data = (BarcodeFormattedData) payload;
                        BadgeStyle style = (BadgeStyle) extra;
                        // The badge box places its single child with the content alignment, and
                        // the same alignment is applied to the text's modifier.
                        LayoutPolicy policy = BoxLayouts.boxPolicy(alignment, false);
                        int keyHash = CompositeKeys.currentHash(context);
                        CompositionDriver driver = (CompositionDriver) context;
                        LocalsMap locals = driver.currentLocals();
                        ComposeModifier materialized = ModifierSupport.materialize(context, modifier);
                        NodeFactory factory = NodeSetters.nodeFactory;
                        // Emits one layout node: startNode, then createNode on first insertion or
                        // useNode to reuse the existing node, then the measure policy, locals, key
                        // hash and modifier setters, closed by endGroup(true). Kinds 4, 5 and 6
                        // repeat this sequence, and it must stay balanced.
                        driver.startNode();
                        if (driver.inserting) {
                            driver.createNode(factory);
                        } else {
                            driver.useNode();
                        }
                        NodeUpdater.set(context, NodeSetters.setMeasurePolicy, policy);
                        NodeUpdater.set(context, NodeSetters.setLocals, locals);
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        // The key hash is written only on insertion or when the stored value
                        // differs, so a recomposition with an unchanged hash skips the setter.
                        if (driver.inserting || !Intrinsics.areEqual(driver.rememberedValue(), keyHash)) {
                            ComposerRemember.updateCompositeKeyHash(keyHash, driver, keyHash, setKeyHash);
                        }
                        NodeUpdater.set(context, NodeSetters.setModifier, materialized);
                        // The text joins the count with "x", so a count of 3 shows "3x", in the
                        // badge style's foreground colour.
                        TextComposable.text(StringBuilderHelper.concat(data.getCount(), "x"),
                                androidx.compose.foundation.layout.a.a.a(modifier, alignment),
                                style.getForegroundColor().colorOrPalette_WaAFU9c(context, 0), 0L, 0L, null, 0L, 0, false,
                                1, 0, null, context, 0, 3072, 122872);
                        // Closes the node opened by startNode above.
                        driver.endGroup(true);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposableContext context = (ComposableContext) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    // For kind 1, extra is the screen configuration, which the dialog body
                    // receives together with the model.
                    MultipleScanningUseCaseViewModel model = (MultipleScanningUseCaseViewModel) payload;
                    CompositionDriver skippable;
                    if ((changedFlags & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        // The value obtained from the model's count edit dialog source drives the
                        // visibility container, and its body is a CountDialogContent built from
                        // the configuration and model.
                        VisibilityContainer.render(androidx.compose.runtime.d.a(model.getCountEditDialog(), context).getValue(),
                                null, null, null, null, null,
                                ComposableLambdas.create(-274137348,
                                        new CountDialogContent((BarcodeScannerScreenConfiguration) extra, model), context),
                                context, 1572864);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2 swaps the roles: the view model comes from extra, and payload is the
                    // MultipleScanningMode that supplies the info mapping.
                    MultipleScanningUseCaseViewModel model = (MultipleScanningUseCaseViewModel) extra;
                    ComposableContext context = (ComposableContext) composerArg;
                    CompositionDriver skippable;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        BarcodeInfoMapping barcodeInfoMapping = ((MultipleScanningMode) payload).getBarcodeInfoMapping();
                        CompositionDriver driver = (CompositionDriver) context;
                        // Each callback is remembered inside its own group, so the retry and
                        // cancel slots keep fixed positions across recompositions.
                        driver.startGroup(5004770);
                        boolean retryChanged = driver.changed(model);
                        Object retryValue = driver.rememberedValue();
                        // A new reference to the model's retry handler is built only when the slot
                        // is still EMPTY or the model instance has changed; otherwise the stored
                        // reference is reused, which keeps the dialog's argument stable.
                        if (retryChanged || retryValue == empty) {
                            FunctionReferenceAdapter2 retryReference = new FunctionReferenceAdapter2(0, model,
                                    MultipleScanningUseCaseViewModel.class, "onRetryErrorDialogClicked",
                                    "onRetryErrorDialogClicked()V", 0, 5);
                            // Storing the reference lets the next composition find it instead of
                            // EMPTY.
                            driver.updateRememberedValue(retryReference);
                            retryValue = retryReference;
                        }
                        InvokableWrapper onRetry = (InvokableWrapper) retryValue;
                        driver.endGroup(false);
                        driver.startGroup(5004770);
                        boolean cancelChanged = driver.changed(model);
                        Object cancelValue = driver.rememberedValue();
                        // The cancel handler follows the same remember rule as the retry callback.
                        if (cancelChanged || cancelValue == empty) {
                            FunctionReferenceAdapter2 cancelReference = new FunctionReferenceAdapter2(0, model,
                                    MultipleScanningUseCaseViewModel.class, "onCancelErrorDialogClick",
                                    "onCancelErrorDialogClick()V", 0, 6);
                            driver.updateRememberedValue(cancelReference);
                            cancelValue = cancelReference;
                        }
                        InvokableWrapper onCancel = (InvokableWrapper) cancelValue;
                        driver.endGroup(false);
                        // The cancel callback comes before the retry callback in this call, the
                        // reverse of the order in which they were remembered.
                        BarcodeInfoDialogKt.BarcodeInfoDialogError(null, barcodeInfoMapping, (Function0) onCancel,
                                (Function0) onRetry, driver, 0, 1);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Kind 3 only forwards: payload is a three-argument composable lambda, invoked
                    // with the holder's content, this composer and zero flags.
                    ComposableContext context = (ComposableContext) composerArg;
                    CompositionDriver skippable;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        ((Function3) payload).invoke(((ResultFlowHolder) extra).content, context, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposableContext context = (ComposableContext) composerArg;
                    CompositionDriver skippable;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        // Kind 4 builds a column whose modifier starts from the empty modifier;
                        // payload is the screen configuration and extra the base view model.
                        ComposeModifier columnModifier = androidx.compose.foundation.layout.c.b(modifier, 1.0F);
                        HorizontalAlignment columnAlignment = Alignments.columnAlignment;
                        BarcodeScannerScreenConfiguration configuration = (BarcodeScannerScreenConfiguration) payload;
                        BaseBarcodeViewModel model = (BaseBarcodeViewModel) extra;
                        ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(verticalArrangement, columnAlignment, context, 48);
                        int keyHash = CompositeKeys.currentHash(context);
                        CompositionDriver driver = (CompositionDriver) context;
                        LocalsMap locals = driver.currentLocals();
                        ComposeModifier materialized = ModifierSupport.materialize(context, columnModifier);
                        NodeFactory factory = NodeSetters.nodeFactory;
                        driver.startNode();
                        if (driver.inserting) {
                            driver.createNode(factory);
                        } else {
                            driver.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        NodeUpdater.set(context, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocals = NodeSetters.setLocals;
                        NodeUpdater.set(context, setLocals, locals);
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        if (driver.inserting || !Intrinsics.areEqual(driver.rememberedValue(), keyHash)) {
                            ComposerRemember.updateCompositeKeyHash(keyHash, driver, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = NodeSetters.setModifier;
                        NodeUpdater.set(context, setModifier, materialized);
                        // The hint is emitted here only when the viewfinder is hidden, which
                        // complements kind 5, which shows it only when the viewfinder is visible;
                        // the group keeps the slot layout stable either way.
                        driver.startGroup(-857329788);
                        if (!configuration.getViewFinder().getVisible()) {
                            BarcodeScannerContentKt.Hint(androidx.compose.foundation.layout.b.k(androidx.compose.foundation.layout.c.m(modifier,
                                    3), 0.0F, 0.0F, 0.0F, 16.0F, 7), configuration, context, 54);
                        }
                        driver.endGroup(false);
                        // A nested box for the action bar, aligned by the action bar alignment and
                        // emitted with the same node sequence, reusing the column's factory and
                        // setters.
                        ComposeModifier barModifier = androidx.compose.foundation.layout.c.c(modifier, 56.0F);
                        LayoutPolicy barPolicy = BoxLayouts.boxPolicy(Alignments.actionBarAlignment, false);
                        int barKeyHash = CompositeKeys.currentHash(context);
                        LocalsMap barLocals = driver.currentLocals();
                        ComposeModifier barMaterialized = ModifierSupport.materialize(context, barModifier);
                        driver.startNode();
                        if (driver.inserting) {
                            driver.createNode(factory);
                        } else {
                            driver.useNode();
                        }
                        NodeUpdater.set(context, setMeasurePolicy, barPolicy);
                        NodeUpdater.set(context, setLocals, barLocals);
                        if (driver.inserting || !Intrinsics.areEqual(driver.rememberedValue(), barKeyHash)) {
                            ComposerRemember.updateCompositeKeyHash(barKeyHash, driver, barKeyHash, setKeyHash);
                        }
                        NodeUpdater.set(context, setModifier, barMaterialized);
                        ActionBarConfiguration actionBar = configuration.getActionBar();
                        // Four model values (torch, flash button, zoom factor and camera module)
                        // are each obtained as a MutableFlag and handed to the action bar.
                        MutableFlag torchEnabled = androidx.compose.runtime.d.a(model.getTorchEnabled(), context);
                        MutableFlag flashButtonEnabled = androidx.compose.runtime.d.a(model.getFlashButtonEnabled(), context);
                        MutableFlag zoomFactor = androidx.compose.runtime.d.a(model.getZoomFactorUi(), context);
                        MutableFlag cameraModule = androidx.compose.runtime.d.a(model.getCameraModule(), context);
                        driver.startGroup(5004770);
                        boolean modelChanged = driver.changed(model);
                        Object remembered = driver.rememberedValue();
                        // The action handler is a ViewModelAction bound to the model, rebuilt only
                        // on first composition or when the model changes.
                        if (modelChanged || remembered == empty) {
                            remembered = new ViewModelAction(model, 2);
                            driver.updateRememberedValue(remembered);
                        }
                        Function1 onAction = (Function1) remembered;
                        driver.endGroup(false);
                        CameraControlsKt.drawActionBar(actionBar, torchEnabled, cameraModule, flashButtonEnabled, zoomFactor,
                                onAction, context, 0);
                        // The first endGroup(true) closes the action bar box node and the second
                        // closes the column node; dropping either leaves the composer's groups
                        // unbalanced.
                        driver.endGroup(true);
                        driver.endGroup(true);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ComposableContext context = (ComposableContext) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    // When the viewfinder is hidden, kind 5 emits nothing beyond the skip check.
                    BarcodeScannerScreenConfiguration configuration = (BarcodeScannerScreenConfiguration) payload;
                    CompositionDriver skippable;
                    if ((changedFlags & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else if (configuration.getViewFinder().getVisible()) {
                        // The box width comes from the value field of the WidthValue held in the
                        // extra MutableFlag, read each time this branch composes.
                        ComposeModifier hintModifier = androidx.compose.foundation.layout.c.a(modifier,
                                ((WidthValue) ((MutableFlag) extra).getValue()).value, Float.NaN)
                                .then(androidx.compose.foundation.layout.c.c);
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.hintAlignment, false);
                        int keyHash = CompositeKeys.currentHash(context);
                        CompositionDriver driver = (CompositionDriver) context;
                        LocalsMap locals = driver.currentLocals();
                        ComposeModifier materialized = ModifierSupport.materialize(context, hintModifier);
                        NodeFactory factory = NodeSetters.nodeFactory;
                        driver.startNode();
                        if (driver.inserting) {
                            driver.createNode(factory);
                        } else {
                            driver.useNode();
                        }
                        NodeUpdater.set(context, NodeSetters.setMeasurePolicy, policy);
                        NodeUpdater.set(context, NodeSetters.setLocals, locals);
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        if (driver.inserting || !Intrinsics.areEqual(driver.rememberedValue(), keyHash)) {
                            ComposerRemember.updateCompositeKeyHash(keyHash, driver, keyHash, setKeyHash);
                        }
                        NodeUpdater.set(context, NodeSetters.setModifier, materialized);
                        // The hint inside the box receives the payload configuration.
                        BarcodeScannerContentKt.Hint(androidx.compose.foundation.layout.c.m(modifier, 3), configuration, context,
                                54);
                        driver.endGroup(true);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Kind 6 lays out the camera permission screen as one column; payload is the
                    // CameraPermissionScreen and extra the close callback.
                    ComposableContext context = (ComposableContext) composerArg;
                    CompositionDriver skippable;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        ComposeModifier columnModifier = ModifierSupport.withInsets(androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.c.l(androidx.compose.foundation.layout.c.n(modifier),
                                500.0F), 16.0F, 0.0F, 2), new InsetSpec(3, 3));
                        HorizontalAlignment columnAlignment = Alignments.columnAlignment;
                        CameraPermissionScreen screen = (CameraPermissionScreen) payload;
                        Function0 onClose = (Function0) extra;
                        ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(verticalArrangement, columnAlignment, context, 48);
                        int keyHash = CompositeKeys.currentHash(context);
                        CompositionDriver driver = (CompositionDriver) context;
                        LocalsMap locals = driver.currentLocals();
                        ComposeModifier materialized = ModifierSupport.materialize(context, columnModifier);
                        NodeFactory factory = NodeSetters.nodeFactory;
                        driver.startNode();
                        if (driver.inserting) {
                            driver.createNode(factory);
                        } else {
                            driver.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        NodeUpdater.set(context, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocals = NodeSetters.setLocals;
                        NodeUpdater.set(context, setLocals, locals);
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        if (driver.inserting || !Intrinsics.areEqual(driver.rememberedValue(), keyHash)) {
                            ComposerRemember.updateCompositeKeyHash(keyHash, driver, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = NodeSetters.setModifier;
                        NodeUpdater.set(context, setModifier, materialized);
                        // Each optional section sits in its own group with a fixed key, so hiding
                        // one section does not shift the slots of the sections after it.
                        driver.startGroup(-2079023122);
                        // The icon sits in a round box filled with the icon background colour and
                        // is followed by a spacer.
                        if (screen.getIcon().getVisible()) {
                            ComposeModifier iconBoxModifier = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.g(modifier, 100.0F),
                                    screen.getIconBackground().colorOrPalette_WaAFU9c(context, 0), Shapes.round);
                            LayoutPolicy iconBoxPolicy = BoxLayouts.boxPolicy(Alignments.contentAlignment, false);
                            int iconKeyHash = CompositeKeys.currentHash(context);
                            LocalsMap iconLocals = driver.currentLocals();
                            ComposeModifier iconMaterialized = ModifierSupport.materialize(context, iconBoxModifier);
                            driver.startNode();
                            if (driver.inserting) {
                                driver.createNode(factory);
                            } else {
                                driver.useNode();
                            }
                            NodeUpdater.set(context, setMeasurePolicy, iconBoxPolicy);
                            NodeUpdater.set(context, setLocals, iconLocals);
                            if (driver.inserting || !Intrinsics.areEqual(driver.rememberedValue(), iconKeyHash)) {
                                ComposerRemember.updateCompositeKeyHash(iconKeyHash, driver, iconKeyHash, setKeyHash);
                            }
                            NodeUpdater.set(context, setModifier, iconMaterialized);
                            ComposeModifier iconModifier = androidx.compose.foundation.layout.c.g(modifier, 45.0F);
                            IconComposables.icon(PainterResources.load(context, R.drawable.ic_permission), null, iconModifier,
                                    screen.getIcon().getColor().colorOrPalette_WaAFU9c(context, 0), context, 432, 0);
                            driver.endGroup(true);
                            Spacers.space(context, androidx.compose.foundation.layout.c.c(modifier, 24.0F));
                        }
                        driver.endGroup(false);
                        driver.startGroup(-2079002422);
                        if (screen.getEnableCameraTitle().getVisible()) {
                            // The title's text and colour come from its configuration, and its
                            // style merges the theme's title style with that configuration.
                            String title = TextResolver.resolveText(screen.getEnableCameraTitle(), context);
                            long titleColor = screen.getEnableCameraTitle().getColor()
                                    .colorOrPalette_WaAFU9c(context, 0);
                            TextStyleSpec titleStyle = StyleMerger.merge(((ConfigHolder) driver.consume(ThemeLocals.current)).textStyles.title,
                                    screen.getEnableCameraTitle(), context);
                            TextComposable.text(title, null, titleColor, 0L, 0L, new TextAlignment(3), 0L, 2, false, 2, 0,
                                    titleStyle, context, 0, 3120, 54778);
                            Spacers.space(context, androidx.compose.foundation.layout.c.c(modifier, 12.0F));
                        }
                        driver.endGroup(false);
                        driver.startGroup(-2078984795);
                        if (screen.getEnableCameraExplanation().getVisible()) {
                            String explanation = TextResolver.resolveText(screen.getEnableCameraExplanation(), context);
                            // The explanation merges the theme's body style, not the title style,
                            // with its own configuration.
                            TextStyleSpec explanationStyle = StyleMerger.merge(((ConfigHolder) driver.consume(ThemeLocals.current)).textStyles.body,
                                    screen.getEnableCameraExplanation(), context);
                            TextComposable.text(explanation, null,
                                    screen.getEnableCameraExplanation().getColor().colorOrPalette_WaAFU9c(context, 0), 0L, 0L,
                                    new TextAlignment(3), 0L, 2, false, 5, 0, explanationStyle, context, 0, 3120, 54778);
                            Spacers.space(context, androidx.compose.foundation.layout.c.c(modifier, 24.0F));
                        }
                        driver.endGroup(false);
                        driver.startGroup(-2078965711);
                        if (screen.getEnableCameraButton().getVisible()) {
                            driver.startGroup(-2078962676);
                            Function0 onEnableCamera;
                            // Outside preview, the enable button's handler is a TaskRunner over a
                            // launcher and the application context. It is remembered with no key,
                            // so the instances captured on first composition are kept on later
                            // recompositions.
                            if (!(Boolean) driver.consume(PreviewLocals.inPreview)) {
                                Context applicationContext = ((Context) driver.consume(AndroidCompositionLocals_androidKt.b))
                                        .getApplicationContext();
                                LauncherHandle launcher = LauncherHandles.remember(context);
                                driver.startGroup(1849434622);
                                Object remembered = driver.rememberedValue();
                                if (remembered == empty) {
                                    remembered = new TaskRunner(6, launcher, applicationContext);
                                    driver.updateRememberedValue(remembered);
                                }
                                onEnableCamera = (Function0) remembered;
                                driver.endGroup(false);
                            } else {
                                // In preview no launcher is created; the null handler is replaced
                                // below.
                                onEnableCamera = null;
                            }
                            driver.endGroup(false);
                            ComposeModifier buttonModifier = androidx.compose.foundation.layout.c.c(modifier, 48.0F)
                                    .then(androidx.compose.foundation.layout.c.c);
                            ButtonConfiguration enableCameraButton = screen.getEnableCameraButton();
                            driver.startGroup(-2078933996);
                            // A null handler is replaced by a remembered ActionLambda, so the
                            // button always gets a non-null callback. This remember uses the same
                            // key as the one above but sits in a different parent group.
                            if (onEnableCamera == null) {
                                driver.startGroup(1849434622);
                                Object remembered = driver.rememberedValue();
                                if (remembered == empty) {
                                    remembered = new ActionLambda(25);
                                    driver.updateRememberedValue(remembered);
                                }
                                onEnableCamera = (Function0) remembered;
                                driver.endGroup(false);
                            }
                            driver.endGroup(false);
                            ButtonComposables.button(buttonModifier, enableCameraButton, null, false, null, onEnableCamera,
                                    null, null, context, 6, 444);
                            Spacers.space(context, androidx.compose.foundation.layout.c.c(modifier, 15.0F));
                        }
                        driver.endGroup(false);
                        driver.startGroup(-2078929325);
                        // The close button reuses the enable button's modifier chain and calls the
                        // extra callback directly.
                        if (screen.getCloseButton().getVisible()) {
                            ButtonComposables.button(androidx.compose.foundation.layout.c.c(modifier, 48.0F)
                                    .then(androidx.compose.foundation.layout.c.c), screen.getCloseButton(), null, false,
                                    null, onClose, null, null, context, 6, 444);
                        }
                        driver.endGroup(false);
                        // Closes the permission column node.
                        driver.endGroup(true);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ComposableContext context = (ComposableContext) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    // Kind 7 draws a button's icon; payload is the ButtonConfiguration and extra
                    // the IconPainter to draw.
                    ButtonConfiguration configuration = (ButtonConfiguration) payload;
                    CompositionDriver skippable;
                    if ((changedFlags & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        long foregroundColor = configuration.getForeground().getColor()
                                .colorOrPalette_WaAFU9c(context, 0);
                        String description = TextResolver.resolveString(configuration.getAccessibilityDescription(), context);
                        FloatLocal alphaLocal = AlphaLocals.current;
                        CompositionDriver driver = (CompositionDriver) context;
                        // The alpha is read from the current AlphaLocals value on each
                        // composition, and the content description comes from the configuration's
                        // accessibility text.
                        ComposeModifier iconModifier = androidx.compose.foundation.layout.c.g(AlphaModifiers.alpha(modifier,
                                ((Number) driver.consume(alphaLocal)).floatValue()), 24.0F);
                        IconComposables.icon((IconPainter) extra, description, iconModifier, foregroundColor, driver, 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every kind other than 0 to 7 lands here; it mirrors kind 3 but takes its
                    // content from a ContentHolder.
                    ComposableContext context = (ComposableContext) composerArg;
                    CompositionDriver skippable;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (CompositionDriver) context).isSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        ((Function3) payload).invoke(((ContentHolder) extra).content, context, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
