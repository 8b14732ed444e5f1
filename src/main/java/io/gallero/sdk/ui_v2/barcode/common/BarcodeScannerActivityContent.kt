package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerView
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import java.lang.ref.WeakReference

/** The use case the activity's screen runs (ProvideBarcodeUseCase). */
internal val LocalBarcodeUseCase = staticCompositionLocalOf<BarcodeUseCase?> { null }

/** Whether the activity's screen shows its back (cancel) button. */
internal val LocalBackButtonPresent = staticCompositionLocalOf { true }

/** The full-size host of a ready-to-use screen's content. */
@Composable
internal fun ComposableViewHost(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) { content() }
}

/** Hands the use case and the back-button choice to the content below. */
@Composable
internal fun ProvideBarcodeUseCase(useCase: BarcodeUseCase, backButtonPresent: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalBarcodeUseCase provides useCase, LocalBackButtonPresent provides backButtonPresent) {
        content()
    }
}

/**
 * The scanner screen of a [BaseBarcodeScannerActivity]: its configuration with the provided use
 * case, a result finishes the activity with it, a failure cancels it (an invalid licence with 501),
 * and the screen's ScanEvent becomes the activity's force-close callback.
 */
@Composable
internal fun ArActivityContent() {
    val activity = LocalContext.current as BaseBarcodeScannerActivity
    val useCase = LocalBarcodeUseCase.current ?: activity.configuration.useCase
    BarcodeScannerView(
        modifier = Modifier.fillMaxSize(),
        configuration = activity.configuration.also { it.useCase = useCase },
        onUiResult = { activity.finishWithResult(it) },
        onFailure = { failure ->
            if (failure is Result.InvalidLicenseError) activity.cancelWithInvalidLicense() else activity.onCancelScanning(failure)
        },
        onScanEvent = { event -> (activity as? BarcodeScannerActivity)?.forceCloseCallback = WeakReference(event) },
    )
}
