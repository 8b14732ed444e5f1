/*
 * Emits start/stop commands to a collector from a repeat count. A positive count emits START.
 * Otherwise STOP_AND_RESET_REPLAY_CACHE is emitted, preceded by STOP and a wait whenever
 * resetDelay is positive.
 */
package unnamed

import kotlinx.coroutines.delay

class StartStopCollector(
    private val owner: StopDelayConfig
) {
    suspend fun run(
        collector: FlowEmitter,
        repeatCount: Int
    ) {
        val startDelay = owner.resetDelay

        when {
            repeatCount > 0 -> {
                collector.emit(StartStopCollectorMode.START)
            }

            else -> {
                delay(0L)
                // With resetDelay 5000, STOP is emitted, then 5000 ms later the reset; with 0 only
                // the reset is emitted.
                if (startDelay > 0L) {
                    collector.emit(StartStopCollectorMode.STOP)
                    delay(startDelay)
                }
                collector.emit(StartStopCollectorMode.STOP_AND_RESET_REPLAY_CACHE)
            }
        }
    }
}
