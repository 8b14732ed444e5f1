package unnamed

import java.util.concurrent.CancellationException

/**
 * Returns the block that runs [animation] on a copy of this value's state, starting at [startTimeNanos].
 * The animation is ended both when the block completes and when it is cancelled.
 */
public fun AnimatedValue.animateSnapshot(
    initialVelocity: Any?,
    animation: TargetAnimation,
    startTimeNanos: Long,
    onFrame: ((AnimatedValue) -> Unit)?,
): suspend () -> SuspendAnimationResult = {
    try {
        // Velocity, target and running flag are set on this value itself before the copy is taken.
        state.velocity = converter.toVector(initialVelocity) as VelocityVector
        targetState.value = animation.targetValue
        runningState.value = true
        val current = state
        // The animation runs on endState, built from the current state; frames reach this value
        // only through frameCallback.
        val endState = AnimationSnapshot(
            current.converter,
            current.valueState.value,
            copyVector(current.velocity),
            current.lastFrameTimeNanos,
            Long.MIN_VALUE,
            current.isRunning,
        )
        val outcome = Outcome()
        val frameCallback = FrameCallback(this, endState, onFrame, outcome, 0)
        endState.animate(animation, startTimeNanos, frameCallback)
        // 1 when a frame had to be clamped, 2 when the animation simply finished
        val endReason = if (outcome.value) 1 else 2
        // The animation is ended before the result is built.
        endAnimation()
        SuspendAnimationResult(endState, endReason, 1)
    } catch (e: CancellationException) {
        // Cancellation also ends the animation, then is rethrown so it keeps propagating.
        endAnimation()
        throw e
    }
}
