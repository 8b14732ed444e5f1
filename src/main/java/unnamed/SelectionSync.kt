/*
 * Polls selection events on the main dispatcher and then a final pass, keeping selectedRef and
 * matchRef in step until a stop condition is met. Stop flags are only checked at the loop head, so
 * the refs are still updated in the pass that sets them.
 */
package unnamed

class SelectionSync(
    private val selectedRef: FlowHolder<TimedEvent>,
    private val matchRef: FlowHolder<TimedEvent?>
) {
    suspend fun run(ctx: CoroutineScopeRef) {
        var finished = false
        while (!finished) {
            val selection = ctx.poll(DispatcherKind.Main)
            // An empty event list counts as all ready and ends the loop.
            if (selection.events.all { EventChecks.isReady(it) }) {
                finished = true
            }
            if (selection.events.any { it.isExpired() || EventChecks.isStale(it, ctx.session.threshold, ctx.now()) }) {
                finished = true
            }

            val finalPass = ctx.poll(DispatcherKind.Final)
            if (finalPass.events.any { it.isExpired() }) {
                finished = true
            }

            // When the selection is unchanged, the first selectable event becomes both refs; if
            // none is selectable, the loop ends.
            if (SelectionMatcher.sameSelection(selection, selectedRef.value.key)) {
                val candidate = selection.events.firstOrNull { it.isSelectable }
                if (candidate != null) {
                    selectedRef.value = candidate
                    matchRef.value = candidate
                } else {
                    finished = true
                }
            } else {
                matchRef.value = selection.events
                    .firstOrNull { EventKeys.matches(it.key, selectedRef.value.key) }
            }
        }
    }
}
