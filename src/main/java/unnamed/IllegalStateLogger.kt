package unnamed

/**
 * Throws for a state the camera code does not allow.
 */
object IllegalStateLogger {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
