/*
 * Carries the barcode SDK's setup options, every one defaulted so a partial configuration can be
 * built; the storage directory string becomes a Uri only when read.
 */
package io.gallero.sdk_wrapper.barcode.operations.setup

import android.net.Uri

import androidx.annotation.Keep

import io.gallero.sdk.persistence.fileio.AESEncryptedFileIOProcessor
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.extensions.toValidUriOrNull

@Keep
data class SBBSdkConfiguration(
    val licenseKey: String? = null,
    val loggingEnabled: Boolean = false,
    val enableNativeLogging: Boolean = false,
    val storageBaseDirectory: String? = null,
    val fileEncryptionMode: AESEncryptedFileIOProcessor.AESEncrypterMode? = null,
    val fileEncryptionPassword: String? = null,
    val performanceHintApi: Boolean? = null,
    val allowXnnpackAcceleration: Boolean? = null,
    val allowGpuAcceleration: Boolean? = null,
    val hibernationDirectory: String? = null
) {
    /**
     * Recomputed on each read: null when no directory is set, while a set string that
     * toValidUriOrNull rejects throws InvalidUri instead of passing silently.
     */
    val storageBaseDirectoryUri: Uri? get() = storageBaseDirectory?.let {
        it.toValidUriOrNull() ?: throw SBWrapperError.InvalidUri(
            "storageBaseDirectory Uri not found"
        )
    }
}
