/*
 * Submits the find-and-pick scan by emitting BarcodeSubmit, unless a partial-scan dialog must be
 * shown first.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal class FindAndPickSubmitAction(
    private val viewModel: FindAndPickUseCaseViewModel
) {
    suspend operator fun invoke() {
        // For example, one barcode at count 2 of expectedCount 3 opens the dialog instead, but
        // only when the use case enables it.
        if (viewModel.useCase.partialScannedAlertDialogEnabled && viewModel.barcodes.value.any { it.count < it.expectedCount }) {
            viewModel._dialog.value = FindAndPickUseCaseViewModel.FindAndPickDialogPartial
            return
        }
        viewModel.actions.emit(BarcodeSubmit)
    }
}
