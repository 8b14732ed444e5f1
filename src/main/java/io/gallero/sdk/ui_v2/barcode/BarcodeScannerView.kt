/*
 * Renders the barcode scanner screen and wires it to the host through callbacks. The composable
 * builds a Dagger component from the application's SDK component and uses it to inject a
 * BarcodeCameraTarget. That target's factory then creates the view model that matches the
 * configured use case. The view model goes to the host once as a ScanEvent, and its result and
 * close flows are forwarded to onUiResult and onFailure. BarcodeScannerViewInternal draws the UI
 * from that same view model.
 */
package io.gallero.sdk.ui_v2.barcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import io.gallero.common.Result
import io.gallero.sdk.barcode_scanner.di.SdkComponentProvider
import io.gallero.sdk.ui_v2.barcode.common.BarcodeScannerViewInternal
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.LocalBarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.barcode.di.components.DaggerBarcodeCameraComponent
import io.gallero.sdk.ui_v2.barcode.di.components.DaggerBarcodeSDKUIComponent
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule

import kotlin.Unit

import kotlinx.coroutines.launch

import unnamed.BarcodeCameraTarget
import unnamed.ScanEvent

@Composable
fun BarcodeScannerView(
    modifier: Modifier = Modifier,
    configuration: BarcodeScannerScreenConfiguration,
    useFullScreenIntentMode: Boolean = true,
    onUiResult: (BarcodeScannerUiResult) -> Unit = { },
    onFailure: (Result.Failure) -> Unit = { },
    onScanEvent: (ScanEvent) -> Unit = { },
) {
    val context = LocalContext.current
    // remember builds this component on the first composition only. It is built from the
    // application context rather than the composition's context.
    val sdkUiComponent = remember {
        DaggerBarcodeSDKUIComponent.builder()
            .galleroBarcodeScannerSDKComponent(
                SdkComponentProvider(context.applicationContext).getSdkComponent()
            ).build()
    }

    val barcodeCameraTarget = remember { BarcodeCameraTarget() }
    val nativeConfiguration = LocalBarcodeNativeConfiguration.current
    // The built component is thrown away; it is remembered only so that inject fills
    // barcodeCameraTarget exactly once. That must happen before injectViewModel reads the target's
    // factory. Configuration values captured here are not picked up again if they change later.
    remember {
        DaggerBarcodeCameraComponent.builder()
            .barcodeSDKUIComponent(sdkUiComponent)
            .barcodeModule(BarcodeModule(configuration, nativeConfiguration))
            .build()
            .also { it.inject(barcodeCameraTarget) }
    }
    val barcodeUseCaseViewModel = injectViewModel(configuration, barcodeCameraTarget)

    // Keyed on Unit, so this runs once: the view model is the handle (ScanEvent) through which the
    // host can force-close the scanner or submit what it has.
    LaunchedEffect(Unit) {
        onScanEvent(barcodeUseCaseViewModel)
    }
    // Unit.let passes Unit as the key, so this effect also starts once. Both collectors are
    // cancelled when the composable leaves the composition.
    Unit.let {
        LaunchedEffect(it) {
            // Each collect suspends until its flow ends, so each flow gets its own coroutine.
            // Otherwise the close flow would never be collected.
            launch {
                barcodeUseCaseViewModel.resultFlow.collect { result ->
                    onUiResult(result)
                }
            }
            launch {
                barcodeUseCaseViewModel.closeAction.collect { failure ->
                    onFailure(failure)
                }
            }
        }
    }

    BarcodeScannerViewInternal(
        modifier,
        useFullScreenIntentMode,
        onFailure,
        barcodeUseCaseViewModel
    )
}

@Composable
private fun injectViewModel(
    configuration: BarcodeScannerScreenConfiguration,
    barcodeCameraTarget: BarcodeCameraTarget
): BaseBarcodeViewModel {
    // The when covers the three scanning modes. viewModel returns the same instance from the
    // nearest ViewModelStoreOwner across recompositions, so the factory only runs the first time.
    val baseViewModel: BaseBarcodeViewModel = when (configuration.useCase) {
        is MultipleScanningMode -> viewModel<MultipleScanningUseCaseViewModel>(
            factory = barcodeCameraTarget.factory
        )

        is SingleScanningMode -> viewModel<SingleScanningUseCaseViewModel>(
            factory = barcodeCameraTarget.factory
        )

        is FindAndPickScanningMode -> viewModel<FindAndPickUseCaseViewModel>(
            factory = barcodeCameraTarget.factory
        )
    }
    return baseViewModel
}
