/*
 * Emits a CounterDown action for one barcode id into the multiple-scanning view model's actions
 * flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal class MultipleScanningCounterDownAction(
    private val viewModel: MultipleScanningUseCaseViewModel,
    private val barcodeId: String,
) {
    suspend operator fun invoke() {
        viewModel.actions.emit(BarcodeAction.CounterDown(barcodeId))
    }
}
