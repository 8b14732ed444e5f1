package io.gallero.sdk.exceptions.camera

/**
 * Thrown when the camera reports invalid parameters.
 */
class CameraParametersException(message: String) : Exception(message)
