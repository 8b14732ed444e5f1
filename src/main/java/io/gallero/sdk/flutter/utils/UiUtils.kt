package io.gallero.sdk.flutter.utils

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Converts a value from dp units to px units.
 */
fun convertDpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

/**
 * Converts a value from px units to dp units.
 */
fun convertPxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

/**
 * A [Flow] extension function to throttle the first value emitted from the flow.
 * **Note**: Only the first value is emitted within a specified window.
 * @param windowDuration The duration of the window where only the first value is emitted.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> {
    // Starts as an already completed job so the first value passes through
    var job: Job = Job().apply { complete() }
    // Cancels the open window when upstream ends, so coroutineScope does not wait out the delay.
    val source = onCompletion { job.cancel() }
    return flow {
        coroutineScope {
            source.collect { value ->
                if (job.isActive) return@collect
                emit(value)
                // Each emitted value opens a new window. With 500 ms, values at 0, 200 and 600 ms
                // emit only those at 0 and 600.
                job = launch { delay(windowDuration) }
            }
        }
    }
}
