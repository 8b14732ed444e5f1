package unnamed

import kotlinx.coroutines.CoroutineScope

object DelayCoroutine {

    /**
     * Zero and negative values give false.
     */
    val isPositive: suspend (Int) -> Boolean = { u -> u > 0 }

    val delayBy300: suspend (CoroutineScope) -> Unit = {
        pauseMillis(300L) // Pauses for 0.3 seconds
    }
}
