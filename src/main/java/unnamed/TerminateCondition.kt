package unnamed

/**
 * Tells a ready-to-use screen whether it must end as soon as it is created.
 */
interface TerminateCondition {
    fun terminateOnCreate(): Boolean
}
