/*
 * Registers an expected barcode by emitting RegisterExpectedBarcode into the view model's
 * barcodeActions flow, not the actions flow the counter actions use.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode

class FindAndPickRegisterExpectedBarcodeAction(
    private val viewModel: FindAndPickUseCaseViewModel,
    private val expectedBarcode: ExpectedBarcode,
) {
    suspend operator fun invoke() {
        viewModel.barcodeActions.emit(BarcodeAction.RegisterExpectedBarcode(expectedBarcode))
    }
}
