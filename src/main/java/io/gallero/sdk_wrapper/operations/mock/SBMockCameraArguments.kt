/*
 * Holds mock-camera arguments and turns the stored URI strings into normalized URI strings each
 * time they are read.
 */
package io.gallero.sdk_wrapper.operations.mock

import androidx.annotation.Keep
import io.gallero.sdk_wrapper.extensions.toValidUri

@Keep data class SBMockCameraArguments(
    private val imageFileUri: String = "",
    private val captureFileUri: String? = null,
    var refreshOnEachFrame: Boolean = false
) {
    val frameImagePath: String
        get() = imageFileUri.toValidUri().toString()
    /**
     * Stays null when no capture URI was given, so SBMockCameraImagePaths can fall back to the
     * frame image.
     */
    val capturedImagePath: String?
        get() = this.captureFileUri?.toValidUri()?.toString()
}
