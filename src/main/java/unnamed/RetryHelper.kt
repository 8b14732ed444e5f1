package unnamed

object RetryHelper {

    /**
     * Runs the action once; whatever it throws is rethrown, carrying t as suppressed.
     */
    suspend fun handleError(
        e: FailureWrapper,
        action: suspend (FailureWrapper, Throwable?) -> Unit,
        t: Throwable?
    ) {
        try {
            action.invoke(e, t)
        } catch (exception: Throwable) {
            // keep the earlier failure attached to the new one
            if (t != null && t !== exception) {
                exception.addSuppressed(t)
            }
            throw exception
        }
    }
}
