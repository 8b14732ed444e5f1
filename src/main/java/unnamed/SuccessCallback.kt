/*
 * Connects the callback-style mapping API to a coroutine: the suspended caller's continuation is
 * resumed with the mapped data.
 */
package unnamed

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting mapping with the data the mapper found.
 */
class SuccessCallback(
    private val continuation: CancellableContinuation<BarcodeMappedData>
) : BarcodeMappingResultCallback {
    override fun onResult(data: BarcodeMappedData) {
        // The isActive check skips a continuation that was already cancelled or resumed; resuming
        // twice would throw IllegalStateException.
        if (continuation.isActive) continuation.resume(data)
    }
}
