/*
 * Runs one of two slider animations, picked by the mode set in the constructor. Mode 0 animates an
 * AnimatedValueState from its current value to startValue with a MotionSpec. While it runs, the
 * state's pending target holds startValue and its animating flag is true. Mode 1 first hands the
 * input to a SwipeValueState. It then animates from that state's offset to a Float target using
 * the state's own spec, and clears the progress state once the animation returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnimateSliderJob private constructor(
    private val mode: Int,                      // 0 = animate a value state, 1 = settle a swipe state
    private val owner: Any,
    private val startValue: Float,
    private val target: Any?,
    private val input: Any?
) {
    /**
     * In mode 0, startValue is the value animated to, and the spec is kept in target and cast back
     * to MotionSpec in run.
     */
    constructor(owner: AnimatedValueState, startValue: Float, spec: MotionSpec) :
        this(0, owner, startValue, spec, null)

    /**
     * Mode 1 casts target to Float in run, so a non-null target is expected here.
     */
    constructor(owner: SwipeValueState, input: Any?, target: Float?, startValue: Float) :
        this(1, owner, startValue, target, input)

    suspend fun run(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val state = owner as AnimatedValueState
                val animating = state.isAnimating
                val pendingTarget = state.targetValue
                val current = FloatHolder()
                // Copying the current value makes the animation start from where the state is now.
                current.value = state.currentValue.floatValue
                pendingTarget.value = startValue
                animating.value = true
                // the pending target and the animating flag are cleared however the animation ends
                try {
                    val animation = AnimatableFactory.create(current.value)
                    animation.animateTo(
                        startValue,
                        target as MotionSpec,
                        block = ProgressCallback(3, scope, current)
                    )
                } finally {
                    pendingTarget.value = null
                    animating.value = false
                }
            }

            else -> {
                val hostState = owner as SwipeValueState

                hostState.setTarget(input)

                val currentState = FloatHolder().apply {
                    // A state with no offset yet starts the animation from 0.
                    value = hostState.offsetState.value ?: 0f
                }

                // Progress is reset only after this call returns, so it keeps its value while the
                // animation runs.
                AnimationController.animate(
                    currentState.value,
                    target as Float,
                    startValue,
                    hostState.spec,
                    SliderAnimation(2, hostState, currentState)
                )

                // reset once the animation finishes
                hostState.progressState.value = 0f
            }
        }
    }
}
