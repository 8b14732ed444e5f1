/*
 * Two suspend lambdas: a test for an Int above zero, and a fixed 300 ms delay.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object DelayCoroutine {

    val isPositive: suspend (Int) -> Boolean = { u -> u > 0 }

    val delayBy300: suspend (CoroutineScope) -> Unit = {
        delay(300L) // Pauses for 0.3 seconds
    }
}
