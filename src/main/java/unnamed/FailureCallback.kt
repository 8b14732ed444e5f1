package unnamed

import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting mapping with a failure when the mapper found no data.
 */
class FailureCallback(
    private val continuation: CancellableContinuation<BarcodeMappedData>
) : BarcodeMappingErrorCallback {
    override fun onError() {
        if (continuation.isActive) continuation.resumeWithException(Result.UnknownError("Barcode item mapping failed"))
    }
}
