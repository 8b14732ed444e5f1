package unnamed

/**
 * Finder geometry that a camera view feeds with its preview size: the overlay paddings around the
 * finder.
 */
interface FinderLayout {
    var overlayTopPadding: Int
    var overlayRightPadding: Int
    var overlayLeftPadding: Int
    var overlayBottomPadding: Int

    fun setCameraParameters(previewWidth: Int, previewHeight: Int, cameraPreviewMode: PreviewMode)
}
