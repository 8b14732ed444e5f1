/*
 * Emits a CounterDown action for one barcode id into the find-and-pick view model's actions flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

class FindAndPickCounterDownAction(
    private val viewModel: FindAndPickUseCaseViewModel,
    private val barcodeId: String,
) {
    suspend operator fun invoke() {
        viewModel.actions.emit(BarcodeAction.CounterDown(barcodeId))
    }
}
