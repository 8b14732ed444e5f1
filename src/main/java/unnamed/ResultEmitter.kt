/*
 * Collects holder.continuousResult into a ScanCollector built from takeLatest and the edit
 * callback, suspending while collection lasts.
 */
package unnamed

class ResultEmitter(
    private val holder: ScanFlowHolder,
    private val takeLatest: Boolean,
    private val emit: EditCallback
) {
    suspend fun run() {
        holder.continuousResult.collect(ScanCollector(takeLatest, emit))
    }
}
