package io.gallero.sdk.exceptions.camera

/**
 * Thrown when a camera preview transformation can't be computed.
 */
class CameraTransformationException(message: String) : RuntimeException(message)
