package unnamed

/**
 * Failure reports of the SDK: each one throws, so the code after the call is not reached.
 */
object ErrorHandler {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
