package unnamed

/**
 * What a ready-to-use screen can be told from outside: close at once, or submit what it has.
 */
interface ScanEvent {
    fun forceClose()
    fun submitCurrentResult()
}
