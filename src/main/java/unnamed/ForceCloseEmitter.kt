/*
 * Pushes an operation-canceled result into the view model's close-action stream when run is called
 * from a coroutine.
 */
package unnamed

import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel

class ForceCloseEmitter(
    private val viewModel: BaseBarcodeViewModel
) {
    suspend fun run() {
        viewModel._closeAction.emit(
            Result.OperationCanceledError("Force close invoked")
        )
    }
}
