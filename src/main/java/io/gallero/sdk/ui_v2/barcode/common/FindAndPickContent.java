/*
 * Composable body that either skips its group or reads $state and passes that value as the first
 * argument of ScaffoldComposable.Scaffold. The content argument of Scaffold is a
 * FindAndPickScreenContent built from the captured configuration, view model and scanning mode and
 * handed through rememberLambda. The constructor sets the four fields once, and invoke only reads
 * them.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ComposableContext;
import unnamed.ComposableContextImpl;
import unnamed.ComposableLambdaFactory;
import unnamed.MutableFlag;
import unnamed.ScaffoldComposable;

public final class FindAndPickContent implements Function2 {
    public final BarcodeScannerScreenConfiguration $configuration;
    public final MutableFlag $state;
    public final FindAndPickScanningMode $scanningMode;
    public final FindAndPickUseCaseViewModel $viewModel;

    public FindAndPickContent(MutableFlag state, BarcodeScannerScreenConfiguration configuration, FindAndPickUseCaseViewModel viewModel, FindAndPickScanningMode scanningMode) {
        this.$state = state;
        this.$configuration = configuration;
        this.$viewModel = viewModel;
        this.$scanningMode = scanningMode;
    }

    @Override
    public final Object invoke(Object $composer, Object p1) {
        ComposableContext composer = (ComposableContext) $composer;
        // $composer_1 is assigned only inside the condition, and only when the low two bits of p1
        // equal 2. For example, p1 = 2 gives 2 & 3 = 2, so getSkipping() is asked. p1 = 3 gives 3,
        // so the body always runs.
        ComposableContextImpl $composer_1;
        // skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2 && ($composer_1 = (ComposableContextImpl) composer).getSkipping()) {
            $composer_1.skipToGroupEnd();
        } else {
            // $state is read on every run that does not skip, and its value is the only state
            // passed to Scaffold.
            Object value = $state.getValue();
            FindAndPickUseCaseViewModel viewModel = this.$viewModel;
            FindAndPickScanningMode scanningMode = this.$scanningMode;
            BarcodeScannerScreenConfiguration configuration = this.$configuration;
            // Each run that gets here builds a new FindAndPickScreenContent and passes it with a
            // fixed key and the composer to rememberLambda. The result fills Scaffold's content
            // slot.
            ScaffoldComposable.Scaffold(value, null, null, null, null, null,
                    ComposableLambdaFactory.rememberLambda(1971235088, new FindAndPickScreenContent(configuration, viewModel, scanningMode), composer),
                    composer, 1572864);
        }
        return Unit.INSTANCE;
    }
}
