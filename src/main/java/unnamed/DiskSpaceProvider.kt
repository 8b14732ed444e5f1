package unnamed

/**
 * Disk space, in bytes, of the file system that holds the SDK's files.
 */
interface DiskSpaceProvider {
    val availableDiskSpace: Long
    val totalDiskSpace: Long
    val usedDiskSpace: Long
}
