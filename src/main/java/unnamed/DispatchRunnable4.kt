package unnamed

/**
 * One Runnable for unrelated tasks; kind picks the branch and the type target is cast to, and a
 * mismatched target throws ClassCastException. The library kinds that can't compile here were cut
 * (see the README), and any other kind does nothing.
 */
class DispatchRunnable4(
    private val target: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                val delegate = target as Runnable
                delegate.run()
            }

            else -> {
            }
        }
    }


    /**
     * Kind 8 reports the wrapped runnable's text; other kinds use the default.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> {
                val delegate = target as Runnable
                delegate.toString()
            }
            else -> {
                // Default Object.toString() (ClassName@hashCode)
                super.toString()
            }
        }
    }
}
