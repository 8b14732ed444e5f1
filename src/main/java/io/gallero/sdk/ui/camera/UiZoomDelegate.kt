package io.gallero.sdk.ui.camera

/**
 * A camera view that follows the zoom level of a zooming finder.
 */
interface UiZoomDelegate {
    fun setUiZoomLevel(zoomLevel: Float)
}
