/*
 * Passes a serialized image to Dart's onPictureTaken and returns its reply, or null on error.
 */
package io.gallero.sdk.flutter.camera.detectorWrappers

import io.gallero.sdk.image.ImageRef

internal suspend fun BarcodeDetector.pictureTakenNotifier(imageRef: ImageRef): String? = callMethodSync(
    cameraChannel,
    "onPictureTaken",
    imageRef.serialize()
)
