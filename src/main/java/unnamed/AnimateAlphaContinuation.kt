package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Animation started for [step]: 0 raises [AnimationController.alpha], 1 raises [AnimationController.scale],
 * 2 raises [AnimationController.highlight], any other step lowers [AnimationController.alpha] again.
 */
public fun AnimationController.animateAlpha(step: Int): suspend CoroutineScope.() -> Unit =
    when (step) {
        // Step 0 and the fallback both drive alpha: fade-in takes 75, fade-out 150.
        0 -> {
            { alpha.animateTo(1.0f, tweenSpec(75, 2, smoothEasing)) }
        }
        // Steps 1 and 2 share duration 225 but differ in easing.
        1 -> {
            { scale.animateTo(1.0f, tweenSpec(225, 2, standardEasing)) }
        }
        2 -> {
            { highlight.animateTo(1.0f, tweenSpec(225, 2, smoothEasing)) }
        }
        else -> {
            { alpha.animateTo(0.0f, tweenSpec(150, 2, smoothEasing)) }
        }
    }
