/*
 * Adapts a scrollable state to an orientation, a reverse flag and a nested-scroll dispatcher.
 * Offsets travel as packed Long values, and the helpers convert them to a main-axis float and
 * back, flipping the sign when reverseDirection is set. performScroll runs the three-phase nested
 * scroll: the parent's pre-scroll, this state's own scroll along the main axis, then the parent's
 * post-scroll. mutate and mutateValue route work through scrollableState.mutate with the given
 * priority.
 */
package unnamed

class ScrollLogic(
    var scrollableState: MutableScrollState,
    var interactionSource: InteractionSourceHolder,
    var overscrollEffect: OverscrollHandle?,
    var orientation: ScrollOrientation,
    var reverseDirection: Boolean,
    var nestedDispatcher: NestedDispatcher,
) {
    var state = 1

    var outerScope: ScrollReceiver = androidx.compose.foundation.gestures.a.a_2

    val dragDetector = ScrollLogicScope(this)

    val scrollCallback = LogicCallback(this, 6)

    /**
     * The ref starts as the input and may be overwritten by the block; what it holds once mutate
     * returns is the result, or the input if untouched.
     */
    suspend fun mutateValue(value: Long): PackedValue {
        val result = LongValueRef()
        result.value = value
        mutate(MutationPriority.Default, ValueMutationBlock(this, result, value, null))
        return PackedValue(result.value)
    }

    /**
     * With reverseDirection set, 5f becomes -5f.
     */
    fun reverseIfNeeded(v: Float): Float = if (reverseDirection) v * (-1f) else v

    fun toReversedOffset(offset: Long): Long =
        if (reverseDirection) OffsetOps.scale(-1f, offset) else offset

    suspend fun mutate(priority: MutationPriority, block: TwoArgBlock) {
        scrollableState.mutate(priority, DelegatingBlock(this, block, null, 28))
    }

    fun toMainAxisFloat(offset: Long): Float =
        if (orientation == ScrollOrientation.Horizontal) OffsetOps.xOf(offset) else OffsetOps.yOf(offset)

    fun toOffsetVector(mainAxisFloat: Float): Long {
        // A zero delta maps straight to the zero offset on either axis.
        if (mainAxisFloat == 0f) return 0L
        return if (orientation == ScrollOrientation.Horizontal) {
            Offsets.of(mainAxisFloat, 0f)
        } else {
            Offsets.of(0f, mainAxisFloat)
        }
    }

    companion object {
        // Lets the nested parent consume first, scrolls the rest along the main axis, then offers what is left.
        @JvmStatic
        fun performScroll(logic: ScrollLogic, scope: ScrollReceiver, delta: Long, source: Int): Long {
            // A parent is looked up only while the node is attached; otherwise pre-scroll
            // consumption is 0.
            val node = logic.nestedDispatcher.node
            val preParent = if (node != null && node.isAttached) {
                NodeTraversal.findAncestor(node) as NestedScrollNode?
            } else {
                null
            }
            val consumedByPre = preParent?.onPreScroll(source, delta) ?: 0L
            val left = OffsetOps.minus(delta, consumedByPre)
            // The remainder is reversed if needed, reduced to a main-axis float, scrolled, rebuilt
            // as a vector and reversed back into the caller's direction. For example, vertical and
            // reversed, y 10 becomes -10; a reply of -4 becomes (0, -4), then (0, 4).
            val scrollAxisRange = logic.toReversedOffset(
                logic.toOffsetVector(
                    scope.scrollBy(
                        logic.toMainAxisFloat(
                            logic.toReversedOffset(
                                OffsetOps.copyAxis(
                                    left,
                                    0.0f,
                                    if (logic.orientation == ScrollOrientation.Horizontal) 1 else 2,
                                ),
                            ),
                        ),
                    ),
                ),
            )
            // The difference between what was left and what the scroll reported, handed to the
            // parent's post-scroll.
            val selfConsumed = OffsetOps.minus(left, scrollAxisRange)
            // The node is checked again because attachment can change during the scroll.
            val node1 = logic.nestedDispatcher.node
            val postParent = if (node1 != null && node1.isAttached) {
                NodeTraversal.findAncestor(node1) as NestedScrollNode?
            } else {
                null
            }
            val consumedByPost = postParent?.onPostScroll(source, scrollAxisRange, selfConsumed) ?: 0L

            // The result adds the pre-scroll, own-scroll and post-scroll amounts.
            return OffsetOps.plus(OffsetOps.plus(consumedByPre, scrollAxisRange), consumedByPost)
        }
    }
}
