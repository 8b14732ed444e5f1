/*
 * Builds the scanner screen's content when it is invoked with a scope, a composer context and an
 * integer change mask. When the scope is unchanged and the composer allows skipping, it skips the
 * group. Otherwise it packs all fourteen constructor values, plus the current scope, into a
 * ContentLambda. It wraps that lambda as a composable block and passes it to ContentHost.show with
 * the identity modifier. The stored values are final and are forwarded unchanged on every
 * invocation, so one instance renders the same configuration each time.
 */
package unnamed;

import io.gallero.sdk.barcode.BarcodeScannerFrameHandler;
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BarcodeScannerContent implements Function3 {
    public final MutableFlag state;
    public final BarcodeScannerScreenConfiguration configuration;
    public final float previewWidth;
    public final float previewHeight;
    public final BaseBarcodeViewModel viewModel;
    public final long timeoutMillis;
    public final boolean torchEnabled;
    public final BarcodeScannerFrameHandler.ResultHandler resultHandler;
    public final BarcodeUseCase useCase;
    public final ScannerCoroutineScope callbacks;
    public final SheetStateController navigator;
    public final boolean hasOverlay;
    public final MutableFlow scaffoldState;
    public final ScreenDensity lifecycleOwner;

    /**
     * Only stores the arguments; nothing is checked here, so null or inconsistent values surface
     * later inside ContentLambda or the calls it makes.
     */
    public BarcodeScannerContent(MutableFlag state, BarcodeScannerScreenConfiguration configuration, float previewWidth,
                                 float previewHeight, BaseBarcodeViewModel viewModel, long timeoutMillis,
                                 boolean torchEnabled, BarcodeScannerFrameHandler.ResultHandler resultHandler,
                                 BarcodeUseCase useCase, ScannerCoroutineScope callbacks, SheetStateController navigator,
                                 boolean hasOverlay, MutableFlow scaffoldState, ScreenDensity lifecycleOwner) {
        this.state = state;
        this.configuration = configuration;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.viewModel = viewModel;
        this.timeoutMillis = timeoutMillis;
        this.torchEnabled = torchEnabled;
        this.resultHandler = resultHandler;
        this.useCase = useCase;
        this.callbacks = callbacks;
        this.navigator = navigator;
        this.hasOverlay = hasOverlay;
        this.scaffoldState = scaffoldState;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object scope, Object context, Object changed) {
        // The three arguments arrive as Object because Function3 is used raw; a scope that is not
        // a ContentScope, or a mask that is not a Number, throws ClassCastException.
        ContentScope contentScope = (ContentScope) scope;
        ComposableContext composableContext = (ComposableContext) context;
        int flags = ((Number) changed).intValue();
        // Calling getClass() makes a null scope fail here with NullPointerException, before the
        // composer is touched.
        contentScope.getClass();
        // The mask is only widened when neither bit 2 nor bit 4 is set: it gains 4 if the composer
        // reports the scope as changed, else 2. For example, 16 with an unchanged scope becomes
        // 18, and 18 & 19 is 18, so the group may be skipped. With a changed scope it becomes 20,
        // and 20 & 19 is 16, so the content is built.
        ComposableContextImpl composer;
        // Skip the content when the scope is unchanged and the composer allows skipping
        if ((((flags & 6) == 0 ? flags | (((ComposableContextImpl) composableContext).changed(contentScope) ? 4 : 2) : flags) & 19) == 18
                && (composer = (ComposableContextImpl) composableContext).skipping()) {
            // Skipping still needs the composer to advance past this group so that its position
            // stays aligned with the previous pass.
            composer.skipToGroupEnd();
        } else {
            final MutableFlow scaffoldState = this.scaffoldState;
            final ScreenDensity lifecycleOwner = this.lifecycleOwner;
            final MutableFlag state = this.state;
            final BarcodeScannerScreenConfiguration configuration = this.configuration;
            final float previewWidth = this.previewWidth;
            final float previewHeight = this.previewHeight;
            final BaseBarcodeViewModel viewModel = this.viewModel;
            final long timeoutMillis = this.timeoutMillis;
            final boolean torchEnabled = this.torchEnabled;
            final BarcodeScannerFrameHandler.ResultHandler resultHandler = this.resultHandler;
            final BarcodeUseCase useCase = this.useCase;
            final ScannerCoroutineScope callbacks = this.callbacks;
            final SheetStateController navigator = this.navigator;
            final boolean hasOverlay = this.hasOverlay;
            // The scope from this invocation goes in second, so every rebuild captures the scope
            // it was called with rather than a stored one.
            ContentLambda barcodeContentLambda = new ContentLambda(state, contentScope, configuration, previewWidth, previewHeight, viewModel, timeoutMillis, torchEnabled, resultHandler, useCase, callbacks, navigator, hasOverlay, scaffoldState, lifecycleOwner);
            // The lambda is wrapped under a fixed integer key together with the current composer
            // context.
            ComposableBlock content = ComposableLambdaFactory.create(-1411433342, barcodeContentLambda, composableContext);
            IdentityModifier modifier = IdentityModifier.Companion;
            ContentHost.show(modifier, null, content, composableContext, 3078);
        }
        // Both branches return Unit, so callers never see a null result.
        return Unit.INSTANCE;
    }
}
