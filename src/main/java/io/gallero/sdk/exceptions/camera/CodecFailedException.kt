package io.gallero.sdk.exceptions.camera

/**
 * Thrown when an image can't be decoded or encoded; [failureType] tells which.
 */
class CodecFailedException(message: String, val failureType: FailureType) : Exception(message) {
    enum class FailureType {
        DECODE_FAILED,
        ENCODE_FAILED,
    }
}
