/*
 * Top-level file helpers, exposed to Java as FileUtilsKt: copying a stream into a file, free and
 * total space from StatFs, and removing a file extension from a path.
 */
@file:JvmName("FileUtilsKt")

package io.gallero.sdk.util

import android.os.Environment
import android.os.StatFs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.Throws

@Throws(IOException::class)
fun InputStream.copyToFileAndClose(outputFile: File) {
    // use closes both streams even when copying throws; the output stream closes before the input.
    use { input ->
        FileOutputStream(outputFile).use { output ->
            input.copyTo(output, DEFAULT_BUFFER_SIZE)
        }
    }
}

fun getStorageFreeSpaceBytes(path: String): Long {
    // An empty path falls back to the data directory. The result in bytes is block size times
    // available blocks.
    val statFs = StatFs(path.ifEmpty { Environment.getDataDirectory().path })
    return statFs.blockSizeLong * statFs.availableBlocksLong
}

fun getStorageTotalSpaceBytes(path: String): Long {
    val statFs = StatFs(path.ifEmpty { Environment.getDataDirectory().path })
    return statFs.blockSizeLong * statFs.blockCountLong
}

/**
 * Only the last dot is cut, so "a.tar.gz" becomes "a.tar". If the file name has no dot, the full
 * path is kept even when a parent directory name contains one.
 */
fun File.pathWithoutExtension(): String =
    if (!this.name.contains('.')) this.path else this.path.substringBeforeLast(".")
