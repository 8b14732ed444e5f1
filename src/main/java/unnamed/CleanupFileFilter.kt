package unnamed

import java.io.File
import java.io.FileFilter

/**
 * Used with File.listFiles only for its side effect: every entry it is shown is deleted, with
 * its contents, and the listing itself is discarded. Kind names the folder being emptied:
 * 0 the wrapper's base directory, 1 sbsdk-plugin-storage, 2 sbw_storage.
 */
class CleanupFileFilter(val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = file.deleteRecursively()
}
