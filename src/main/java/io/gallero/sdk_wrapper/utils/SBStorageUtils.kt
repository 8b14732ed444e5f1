/*
 * Holds the wrapper's storage directories and clears them. Assigning baseWrapperDirectory creates
 * and records the temp and PDF-image subdirectories, plus the image and TIFF subdirectories used
 * only when the SDK type is DS at that moment. The lateinit directory properties can be read only
 * after that assignment. cleanupWrapperStorage then runs CleanupFileFilter over the wrapper
 * directory and over a native or plugin folder that depends on the SDK type, and recreates the
 * subdirectories for the current type.
 */
package io.gallero.sdk_wrapper.utils

import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.enums.SBSDKType
import java.io.File
import unnamed.CleanupFileFilter

internal object SBStorageUtils {
    const val WRAPPER_STORAGE_BASE_DIR = "gallero_sdk_wrapper"
    const val NATIVE_STORAGE_BASE_DIR = "gallero-sdk"

    /**
     * Must be assigned before cleanupWrapperStorage runs its BS branch, or reading it throws.
     */
    internal lateinit var baseNativeStorageDirectory: File

    internal var baseWrapperDirectory: File? = null
        set(value) {
            field = value
            value.also {
                File(it, "temp_files").also { dir ->
                    dir.mkdirs()
                    tmpFilesDirectory = dir
                }
                File(it, "images_from_pdf").also { dir ->
                    dir.mkdirs()
                    imagesFromPdfDirectory = dir
                }
                // The SDK type is checked only here, so under any other type the DS-only
                // properties stay uninitialized, and reading them throws
                // UninitializedPropertyAccessException.
                if (SBWrapper.getSdkType() == SBSDKType.DS) {
                    File(it, "documents_on_image").also { dir ->
                        dir.mkdirs()
                        documentsOnImageDirectory = dir
                    }
                    File(it, "documents_on_image").also { dir ->
                        dir.mkdirs()
                        documentsOnImageDirectory = dir
                    }
                    File(it, "filtered_images").also { dir ->
                        dir.mkdirs()
                        filteredImagesDirectory = dir
                    }
                    File(it, "rotated_images").also { dir ->
                        dir.mkdirs()
                        rotatedImagesDirectory = dir
                    }
                    File(it, "resized_images").also { dir ->
                        dir.mkdirs()
                        resizedImagesDirectory = dir
                    }
                    File(it, "cropped_images").also { dir ->
                        dir.mkdirs()
                        croppedImagesDirectory = dir
                    }
                    File(it, "snapped_check_images").also { dir ->
                        dir.mkdirs()
                        snappedCheckImagesDirectory = dir
                    }
                    File(it, "captured_mc_images").also { dir ->
                        dir.mkdirs()
                        capturedMcImagesDirectory = dir
                    }
                    File(it, "cropped_gdr_images").also { dir ->
                        dir.mkdirs()
                        croppedGdrImagesDirectory = dir
                    }
                    File(it, "tiff_files").also { dir ->
                        dir.mkdirs()
                        tiffFilesDirectory = dir
                    }
                }
            }
        }

    internal lateinit var tmpFilesDirectory: File
        private set

    internal lateinit var imagesFromPdfDirectory: File
        private set
    lateinit var tiffFilesDirectory: File
        private set
    internal lateinit var documentsOnImageDirectory: File
        private set
    internal lateinit var filteredImagesDirectory: File
        private set
    internal lateinit var rotatedImagesDirectory: File
        private set
    internal lateinit var resizedImagesDirectory: File
        private set
    internal lateinit var croppedImagesDirectory: File
        private set
    internal lateinit var snappedCheckImagesDirectory: File
        private set
    internal lateinit var capturedMcImagesDirectory: File
        private set
    internal lateinit var croppedGdrImagesDirectory: File
        private set

    internal fun cleanupWrapperStorage() {
        // listFiles returns the entries the filter accepts, but that array is not used, so any
        // effect of this call comes from CleanupFileFilter itself; baseWrapperDirectory must be
        // set, or the !! throws NullPointerException.
        baseWrapperDirectory!!.listFiles(CleanupFileFilter(0))
        // mkdirs recreates these folders if they are missing, so later writes find them; when they
        // already exist it returns false without an error.
        tmpFilesDirectory.mkdirs()
        imagesFromPdfDirectory.mkdirs()
        when (SBWrapper.getSdkType()) {
            SBSDKType.BS -> {
                // The BS cleanup looks in sbw_storage under the native base and skips it when it
                // is absent, because listFiles on a missing folder returns null.
                File(baseNativeStorageDirectory, "sbw_storage").also {
                    if (it.exists()) {
                        it.listFiles(CleanupFileFilter(2))
                    }
                }
            }

            SBSDKType.DS -> {
                documentsOnImageDirectory.mkdirs()
                filteredImagesDirectory.mkdirs()
                rotatedImagesDirectory.mkdirs()
                resizedImagesDirectory.mkdirs()
                croppedImagesDirectory.mkdirs()
                snappedCheckImagesDirectory.mkdirs()
                capturedMcImagesDirectory.mkdirs()
                croppedGdrImagesDirectory.mkdirs()
                tiffFilesDirectory.mkdirs()
                // The plugin folder sits beside the wrapper directory and is found through the
                // wrapper directory's parent.
                File(baseWrapperDirectory!!.parentFile, "sbsdk-plugin-storage").also {
                    if (it.exists()) {
                        it.listFiles(CleanupFileFilter(1))
                    }
                }
            }
        }
    }
}
