package unnamed

/**
 * Animates one coordinate of an AR barcode polygon; [snapTo] moves it to the target at once.
 */
class SnapAnimator(var value: Float = 0f) {
    fun snapTo(target: Float) {
        value = target
    }
}
