/*
 * postDelayed queues the capture on the view's message queue, and the picture attempt runs
 * delayAfterFocusCompleteMs later through the companion helper; each completed autofocus schedules
 * its own attempt.
 */
package io.gallero.sdk.ui.camera

/**
 * Takes the picture once the autofocus has completed, after
 * [GalleroCameraXView.delayAfterFocusCompleteMs].
 */
internal class TakePictureAutoFocusListener(
    private val view: GalleroCameraXView
) : AutoFocusListener {

    companion object {
        @JvmStatic
        private fun tryTakePictureAfterFocus(view: GalleroCameraXView) {
            view.tryTakePicture()
        }
    }

    override fun onAutoFocusCompleted() {
        view.logger.logMethod()
        view.postDelayed({
            tryTakePictureAfterFocus(view)
        }, view.delayAfterFocusCompleteMs)
    }
}
