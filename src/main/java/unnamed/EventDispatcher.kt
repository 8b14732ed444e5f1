package unnamed

public class EventDispatcher {

    @JvmField
    public val handlers: ArrayVector<Handler> = ArrayVector(arrayOfNulls<Handler>(16))

    // Passes the event to every handler present when dispatching starts, one after another.
    public suspend fun dispatch(event: HandlerEvent) {
        // Size is read once, so handlers added during dispatch are skipped this pass.
        val size = this.handlers.size
        if (size > 0) {
            val content = this.handlers.content
            var index = 0
            do {
                val handler = content[index] as Handler
                // Each handler is awaited before the next starts.
                handler.intercept(event)
            } while (++index < size)
        }
    }
}
