/*
 * Sends a captured image to Flutter via pictureTakenNotifier on returnContext, discarding the
 * reply.
 */
package io.gallero.sdk.flutter.camera.detectorWrappers

import io.gallero.sdk.image.ImageRef
import kotlinx.coroutines.withContext

internal suspend fun BarcodeDetector.pictureCaptureFlow(imageRef: ImageRef) {
    withContext(returnContext) {
        pictureTakenNotifier(imageRef)
    }
}
