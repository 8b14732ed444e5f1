/*
 * Walks a linked chain of patterns from store.head until Int.MAX_VALUE, setting the cursor index
 * before yielding each pattern; the next index comes from bits 31 to 61 of that entry's link.
 */
package unnamed

class NodeWalkJob(
    private val treeRef: Tree,
    private val cursorRef: Cursor
) : suspend (YieldScope) -> Unit {

    override suspend fun invoke(scope: YieldScope) {
        val store = treeRef.store
        val links = store.links
        var index = store.head
        // Follow the linked entries; Int.MAX_VALUE marks the end of the chain
        while (index != Int.MAX_VALUE) {
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            cursorRef.patternIndex = index
            scope.yield(treeRef.store.patterns[index])
            index = next
        }
    }
}
