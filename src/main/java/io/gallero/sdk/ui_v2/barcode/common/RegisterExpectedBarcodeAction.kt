/*
 * When invoked, emits RegisterExpectedBarcode for the given expected barcode into the
 * find-and-pick view model's barcodeActions flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode

class RegisterExpectedBarcodeAction(
    private val viewModel: FindAndPickUseCaseViewModel,
    private val expectedBarcode: ExpectedBarcode,
) {
    suspend operator fun invoke() {
        viewModel.barcodeActions.emit(BarcodeAction.RegisterExpectedBarcode(expectedBarcode))
    }
}
