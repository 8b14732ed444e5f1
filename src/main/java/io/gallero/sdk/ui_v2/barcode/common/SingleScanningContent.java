/*
 * Emits the dialog that matches the SingleScanningStep in p1. LoadingData gets a loading dialog,
 * PresentingResult gets a result dialog with discard and submit callbacks, and MappingFailure gets
 * an error dialog with cancel and retry callbacks. Every other step gets an empty group. Each
 * branch opens a replaceable group with its own key and closes it with end(false), so every path
 * leaves the nesting balanced. The callbacks are references to $viewModel methods kept through
 * rememberedValue and rebuilt only when needed.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase;
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import unnamed.ComposableContextImpl;
import unnamed.ComposeRuntime;
import unnamed.ComposerEmptyMarker;
import unnamed.FunctionDescriptor;
import unnamed.FunctionReferenceAdapter2;

public final class SingleScanningContent implements Function4 {
    public final BarcodeScannerScreenConfiguration $configuration;
    public final SingleScanningMode $scanningMode;
    public final SingleScanningUseCaseViewModel $viewModel;

    public SingleScanningContent(SingleScanningMode scanningMode, BarcodeScannerScreenConfiguration configuration, SingleScanningUseCaseViewModel viewModel) {
        this.$scanningMode = scanningMode;
        this.$configuration = configuration;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg0, Object p1, Object $composer, Object p3) {
        // arg0 is never read; only the step and the composer drive the output.
        SingleScanningStep singleScanningStep = (SingleScanningStep) p1;
        ComposableContextImpl composer = (ComposableContextImpl) $composer;
        BarcodeScannerScreenConfiguration configuration = this.$configuration;
        SingleScanningMode scanningMode = this.$scanningMode;
        if (singleScanningStep instanceof SingleScanningStep.LoadingData) {
            composer.startReplaceableGroup(-498918350);
            // The mapping comes from $scanningMode, but the use case comes from the configuration.
            // getUseCase() must return a SingleScanningMode, or the cast throws
            // ClassCastException.
            BarcodeInfoMapping barcodeInfoMapping = scanningMode.getBarcodeInfoMapping();
            BarcodeUseCase useCase = configuration.getUseCase();
            BarcodeInfoDialogKt.BarcodeInfoDialogLoading(null, barcodeInfoMapping, (SingleScanningMode) useCase, composer, 0, 1);
            composer.end(false);
        } else {
            SingleScanningUseCaseViewModel viewModel = this.$viewModel;
            // Each remembered value below is compared with this marker by reference. A match means
            // the slot holds nothing yet, so a reference must be created.
            ComposerEmptyMarker empty = ComposeRuntime.empty;
            if (singleScanningStep instanceof SingleScanningStep.PresentingResult) {
                composer.startReplaceableGroup(-498606025);
                BarcodeUseCase useCase = configuration.getUseCase();
                // The same precondition holds here: the configuration's use case must be a
                // SingleScanningMode.
                SingleScanningMode mode = (SingleScanningMode) useCase;
                BarcodeFormattedData data = ((SingleScanningStep.PresentingResult) singleScanningStep).getData();

                // remembered reference to viewModel.onDiscardResultClick()
                composer.startReplaceableGroup(5004770);
                // A new reference is built if the view model changed or the slot is empty.
                // Otherwise the reference stored on an earlier run is reused and nothing is
                // allocated.
                boolean discardChanged = composer.changed(viewModel);
                Object discardValue = composer.rememberedValue();
                if (discardChanged || discardValue == empty) {
                    // The reference binds viewModel, so calling it runs onDiscardResultClick on
                    // that exact instance.
                    FunctionReferenceAdapter2 reference = new FunctionReferenceAdapter2(0, viewModel, SingleScanningUseCaseViewModel.class, "onDiscardResultClick",
                            "onDiscardResultClick()V", 0, 7);
                    composer.updateRememberedValue(reference);
                    discardValue = reference;
                }
                FunctionDescriptor tmp2_onDiscardClick = (FunctionDescriptor) discardValue;
                composer.end(false);
                // The remembered value must also be a Function0, or this cast throws.
                Function0 onDiscardClick = (Function0) tmp2_onDiscardClick;

                // remembered reference to viewModel.onSubmitResultClick()
                composer.startReplaceableGroup(5004770);
                // These are the discard steps repeated for onSubmitResultClick, in a sibling group
                // with the same key. Its reference becomes the fifth argument of
                // BarcodeInfoDialog.
                boolean submitChanged = composer.changed(viewModel);
                Object submitValue = composer.rememberedValue();
                if (submitChanged || submitValue == empty) {
                    FunctionReferenceAdapter2 reference = new FunctionReferenceAdapter2(0, viewModel, SingleScanningUseCaseViewModel.class, "onSubmitResultClick",
                            "onSubmitResultClick()V", 0, 8);
                    composer.updateRememberedValue(reference);
                    submitValue = reference;
                }
                FunctionDescriptor tmp4_onSubmitClick = (FunctionDescriptor) submitValue;
                composer.end(false);
                // The dialog gets the mode, the formatted data from the step and both callbacks.
                // The end(false) after it closes the PresentingResult group opened above.
                BarcodeInfoDialogKt.BarcodeInfoDialog(null, mode, data, onDiscardClick, (Function0) tmp4_onSubmitClick, composer, 0, 1);
                composer.end(false);
            } else if (singleScanningStep instanceof SingleScanningStep.MappingFailure) {
                composer.startReplaceableGroup(-498179000);
                // Unlike the result dialog, the error dialog takes its mapping from $scanningMode
                // and needs no use case cast.
                BarcodeInfoMapping barcodeInfoMapping = scanningMode.getBarcodeInfoMapping();

                // remembered reference to viewModel.onCancelErrorDialogClick()
                composer.startReplaceableGroup(5004770);
                boolean cancelChanged = composer.changed(viewModel);
                Object cancelValue = composer.rememberedValue();
                if (cancelChanged || cancelValue == empty) {
                    FunctionReferenceAdapter2 reference = new FunctionReferenceAdapter2(0, viewModel, SingleScanningUseCaseViewModel.class, "onCancelErrorDialogClick",
                            "onCancelErrorDialogClick()V", 0, 9);
                    composer.updateRememberedValue(reference);
                    cancelValue = reference;
                }
                FunctionDescriptor tmp0_onCancelClick = (FunctionDescriptor) cancelValue;
                composer.end(false);
                Function0 onCancelClick = (Function0) tmp0_onCancelClick;

                // remembered reference to viewModel.onRetryErrorDialogClicked()
                composer.startReplaceableGroup(5004770);
                // The retry reference is built the same way as the cancel reference. It is cast to
                // Function0 inline where it is passed.
                boolean retryChanged = composer.changed(viewModel);
                Object retryValue = composer.rememberedValue();
                if (retryChanged || retryValue == empty) {
                    FunctionReferenceAdapter2 reference = new FunctionReferenceAdapter2(0, viewModel, SingleScanningUseCaseViewModel.class, "onRetryErrorDialogClicked",
                            "onRetryErrorDialogClicked()V", 0, 10);
                    composer.updateRememberedValue(reference);
                    retryValue = reference;
                }
                FunctionDescriptor tmp1_onRetry = (FunctionDescriptor) retryValue;
                composer.end(false);
                BarcodeInfoDialogKt.BarcodeInfoDialogError(null, barcodeInfoMapping, onCancelClick, (Function0) tmp1_onRetry, composer, 0, 1);
                composer.end(false);
            } else {
                // Any other step, such as Error or PermissionDenied, emits nothing but an empty
                // group under its own key.
                composer.startReplaceableGroup(-497840697);
                composer.end(false);
            }
        }
        return Unit.INSTANCE;
    }
}
