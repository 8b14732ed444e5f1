package unnamed

import io.gallero.sdk.image.GalleroSdkImageRefProfiler
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate

/**
 * The wrapper's ImageRef pool operations that take no parameters; kind 1 releases every image and
 * answers success, kind 2 answers a snapshot of the pool.
 */
class ImageOperationTask(
    private val resultDelegate: SBResultDelegate,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                ImageRef.releaseAllImages()
                SBResultDelegate.sendSuccessOnMainThread(resultDelegate)
            }
            2 -> SBResultDelegate.sendResultOnMainThread(resultDelegate, GalleroSdkImageRefProfiler.makeSnapshot().toJson())
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
