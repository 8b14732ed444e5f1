package io.gallero.sdk_wrapper.operations.mock

import unnamed.MockCameraImagePaths

/**
 * capturedPath is nullable so that a null SBMockCameraArguments.capturedImagePath can be passed
 * directly.
 */
class SBMockCameraImagePaths(
    private val framePath: String,
    private val capturedPath: String?
) : MockCameraImagePaths {
    override fun getFrameImagePath(): String {
        return framePath
    }

    // Falls back to the frame image when no separate capture image is set
    override fun getCapturedImagePath(): String {
        return this.capturedPath ?: this.framePath
    }
}
