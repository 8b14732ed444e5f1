package unnamed

import android.content.Context
import io.gallero.sdk.util.getStorageFreeSpaceBytes
import io.gallero.sdk.util.getStorageTotalSpaceBytes

/**
 * Disk space of the file system that holds [path], read from StatFs on every call. An empty path
 * means the data directory.
 */
class CameraGraphHolder(context: Context, private val path: String) : DiskSpaceProvider {

    override val availableDiskSpace: Long
        get() = getStorageFreeSpaceBytes(path)

    override val totalDiskSpace: Long
        get() = getStorageTotalSpaceBytes(path)

    override val usedDiskSpace: Long
        get() = totalDiskSpace - availableDiskSpace
}
