package unnamed

/**
 * Told when a camera view has opened its camera.
 */
fun interface CameraOpenCallback {
    fun onCameraOpened()

    companion object {
        @JvmField
        val EMPTY = CameraOpenCallback { }
    }
}
