package unnamed

import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate

/**
 * Deferred calls merged into one class; kind selects the call and first and second are its
 * operands.
 */
class TaskRunner<T>(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            15 -> SBResultDelegate.sendResultOnMainThread(first as SBResultDelegate, (second as LicenseInfo).toJson())
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        } as T
    }
}
