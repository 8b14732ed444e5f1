package io.gallero.sdk_wrapper.barcode.operations.setup

import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.persistence.fileio.AESEncryptedFileIOProcessor
import androidx.core.net.toFile
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk_wrapper.extensions.toValidUriOrNull

/**
 * Settings left null are not passed on, so the initializer's defaults stay in place.
 */
internal fun GalleroBarcodeScannerSDKInitializer.fromWrapperConfig(scannerSDKConfiguration: SBBSdkConfiguration) = apply {
    withLogging(
        useLog = scannerSDKConfiguration.loggingEnabled,
        enableNativeLogging = scannerSDKConfiguration.enableNativeLogging
    )

    scannerSDKConfiguration.fileEncryptionMode?.also {
        // Encryption is enabled only when a mode is given. A missing password becomes an empty
        // string.
        useFileEncryption(true, AESEncryptedFileIOProcessor(scannerSDKConfiguration.fileEncryptionPassword ?: "", it))
    }

    // SBWrapper.application must be set before this runs, or the !! throws.
    scannerSDKConfiguration.licenseKey?.also { license(SBWrapper.application!!, it) }
    scannerSDKConfiguration.performanceHintApi?.also { setPerformanceHintApiEnabled(it) }
    scannerSDKConfiguration.allowXnnpackAcceleration?.also { allowXnnpackAcceleration(it) }
    scannerSDKConfiguration.allowGpuAcceleration?.also { allowGpuAcceleration(it) }

    // An invalid directory throws here, after the earlier settings have already been applied.
    scannerSDKConfiguration.storageBaseDirectoryUri?.also {
        sdkFilesDirectory(SBWrapper.application!!, it.toFile())
    }
}

/**
 * Hands hibernationDirectory (a path or a file Uri, as storageBaseDirectory) on to ImageRef; a directory that
 * cannot be made throws. The call is native, so it runs once initialize has loaded the SDK's libraries.
 */
internal fun SBBSdkConfiguration.applyHibernationDirectory() {
    hibernationDirectory.toValidUriOrNull()?.also { ImageRef.setHibernationCacheDirPath(it.toFile().path).getOrThrow() }
}
