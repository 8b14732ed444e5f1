package io.gallero.sdk.flutter.camera.detectorWrappers

import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import kotlinx.coroutines.withContext

internal suspend fun BarcodeDetector.updateCameraViewJob(cameraView: GalleroCameraContainerView) {
    // The update always runs on returnContext, whatever context the caller is in.
    withContext(returnContext) {
        // With no configuration yet nothing is applied; a null old configuration applies every set value.
        updateCameraViewParameters(currentConfiguration ?: return@withContext, null, cameraView)
    }
}
