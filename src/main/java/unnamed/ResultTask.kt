package unnamed

import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject

/**
 * Resolves delegate with a status envelope, posted to the main thread by SBResultDelegate.
 * Kind 0 carries the OK envelope with a result, kind 1 the CANCELED envelope; both resolve.
 */
class ResultTask(
    val kind: Int,
    val delegate: SBResultDelegate,
    val json: JSONObject,
) : Runnable {
    override fun run() {
        delegate.onResolvePromise(json)
    }
}
