package io.gallero.sdk.exceptions.camera

/**
 * Thrown when the camera is configured with an unsupported value.
 */
class CameraConfigurationException(message: String) : RuntimeException(message)
