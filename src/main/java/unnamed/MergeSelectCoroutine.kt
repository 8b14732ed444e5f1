/*
 * Combines the latest value of each source: one SelectWorker per source sends indexed values into
 * a channel. Once every slot has been filled, proc receives the whole results array after each
 * batch of updates. Zero sources return at once, and the loop ends when a receive yields no value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope

class MergeSelectCoroutine(
    val unit: ResultCombiner,
    val proc: suspend (ResultCombiner, Array<Any?>) -> Unit,
    val forArray: Array<FlowSource?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val r = forArray.size
        if (r == 0) return
        // UNSET marks slots still unfilled, and rawResultsSize counts them down to zero.
        val resultMarker = DefaultBuffer.UNSET
        val results = arrayOfNulls<Any?>(r).apply { ArrayUtils.fill(0, r, resultMarker, this) }
        val rawResults = ChannelFactory.create(r, null, null, 6)
        val remaining = AtomicInteger(r)
        for (i in 0 until r) {
            CoroutineBuilders.launch(
                scope,
                null,
                null,
                SelectWorker(this.forArray, i, remaining, rawResults, null),
                3
            )
        }
        val seq = ByteArray(r)
        var token: Byte = 0
        var rawResultsSize = r
        while (true) {
            token++
            var receivedResult = rawResults.receiveResult().valueOrNull() ?: break
            // Take queued updates without suspending until a source repeats within this round
            while (true) {
                val idx = receivedResult.index
                val cur = results[idx]
                results[idx] = receivedResult.value
                if (cur === resultMarker) {
                    rawResultsSize -= 1
                }
                // A batch stops when a source repeats within one round. For example, queued
                // updates 0,1,0 store all three values and then break, so proc sees the newer
                // value for source 0.
                if (seq[idx] == token) break
                seq[idx] = token
                receivedResult = rawResults.pollResult().valueOrNull() ?: break
            }
            if (rawResultsSize == 0) {
                this.proc(this.unit, results)
            }
        }
    }
}
