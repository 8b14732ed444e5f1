/*
 * Passes l2 through the owner's axis and orientation mappings into the target's consume, then maps
 * the consumed amount back out; awaitDelay packs the difference of t and the owner's awaited
 * result.
 */
package unnamed

class DelayedTicker(
    val owner: ScrollableNode,
    var enabled: Boolean
) : Ticker {
    override fun nextDelayNanos(
        i: Int,
        l: Long,
        l2: Long
    ): Long {
        // When disabled or the target is locked, nothing is consumed and 0 is returned.
        if (!enabled || owner.target.isLocked()) {
            return 0L
        }
        val s = owner.target.consume(
            owner.orient(
                owner.toAxis(
                    l2
                )
            )
        )
        return owner.fromAxis(
            owner.orient(
                s
            )
        )
    }

    override suspend fun awaitDelay(
        l: Long,
        t: Long
    ): PackedVector {
        val m = if (!enabled) 0L else PackedVector.difference(
            t,
            owner.awaitResult(
                t
            ).packed
        )
        return PackedVector(m)
    }
}
