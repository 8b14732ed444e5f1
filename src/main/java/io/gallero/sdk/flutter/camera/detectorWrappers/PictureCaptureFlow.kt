package io.gallero.sdk.flutter.camera.detectorWrappers

import io.gallero.sdk.image.ImageRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BarcodeDetector.pictureCaptureFlow(imageRef: ImageRef) {
    withContext(returnContext) {
        pictureTakenNotifier(imageRef)
    }

    // Starts only after the Dart side has answered onPictureTaken.
    withContext(Dispatchers.Main) {
        detectorNotifier()
    }
}
