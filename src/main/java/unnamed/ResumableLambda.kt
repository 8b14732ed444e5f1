package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] repeatedly while [context] stays active and waits for the gesture
 * to end after each run. A cancellation is swallowed as long as [context] itself
 * is still active; otherwise it is rethrown.
 */
internal suspend fun runWhileActive(
    context: ActiveContext,
    block: suspend (GestureScope) -> Unit,
    scope: GestureScope
) {
    // A cancellation while the context is still active only ends the current run. Calling
    // awaitGestureEnd before looping keeps the next run from starting mid-gesture.
    while (isActive(context)) {
        try {
            block(scope)
            awaitGestureEnd(scope)
        } catch (e: CancellationException) {
            if (!isActive(context)) throw e
            awaitGestureEnd(scope)
        }
    }
}

// Reports the first press to the listener, then waits until no pointer with the
// same id is pressed any more and reports the release.
internal suspend fun trackPress(
    listener: PressListener,
    scope: GestureScope
) {
    val firstPress = awaitFirstPress(scope)
    listener.onPress()

    while (true) {
        val event = scope.awaitEvent(EventPass.Main)
        // Only the first pressed pointer decides the release; other pointers never end tracking.
        if (event.changes.none { it.id == firstPress.id && it.pressed }) {
            listener.onRelease()
            return
        }
    }
}
