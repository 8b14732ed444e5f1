package unnamed

/**
 * Milliseconds of the monotonic clock, unaffected by wall clock changes.
 */
fun monotonicMillis(): Long = System.nanoTime() / 1_000_000
