/*
 * Forwards to the owner's controller: runs primary work or awaits secondary work.
 */
package unnamed

class ScrollLoopContinuation(
    val owner: LoopOwner,
) {
    suspend fun runPrimary() {
        owner.controller.primaryWork.run()
    }

    suspend fun runSecondary() {
        owner.controller.secondaryWork.await()
    }
}
