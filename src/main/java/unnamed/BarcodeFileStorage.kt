package unnamed

import android.content.Context
import io.gallero.sdk.util.FileUtils
import java.io.File

/**
 * The folder where the barcode SDK keeps its files: "barcodes" under the SDK files directory
 * [dirPath], or under the app's "gallero-sdk" files folder when [dirPath] is empty.
 */
class BarcodeFileStorage(private val context: Context, private val dirPath: String) {

    private val storageDirectory: File
        get() = File(
            if (dirPath.isNotEmpty()) File(dirPath)
            else File(context.filesDir, FileUtils.GALLERO_SDK_FILES_DIR),
            STORAGE_DIR
        )

    /**
     * Deletes everything in the storage folder; the folder itself stays.
     */
    fun cleanUp() {
        storageDirectory.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        private const val STORAGE_DIR = "barcodes"
    }
}
