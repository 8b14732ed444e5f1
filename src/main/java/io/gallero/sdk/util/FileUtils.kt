/*
 * Finds or creates storage directories and checks file names. Each directory getter resolves a
 * base directory and appends the requested name. It returns that directory if it exists or if
 * mkdirs succeeds. Otherwise fail throws FileAccessException, so callers never receive a directory
 * that could not be made.
 */
package io.gallero.sdk.util

import android.content.Context
import android.os.Environment
import io.gallero.sdk.exceptions.files.FileAccessException
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.Throws

object FileUtils {

    private const val MAX_FILE_NAME_LENGTH = 250

    /**
     * A name is unsafe if it has any backslash, pipe, question mark, asterisk, angle bracket,
     * double quote, plus, square bracket, slash, apostrophe or colon.
     */
    private const val FILE_NAME_EXCEPTIONS_REGULAR_EXPRESSION = "[\\\\|?*<\\\">+\\[\\]/':]"

    const val GALLERO_SDK_FILES_DIR = "gallero-sdk"

    private val FILE_NAME_ANTIPATTERN: Pattern = Pattern
        .compile(FILE_NAME_EXCEPTIONS_REGULAR_EXPRESSION, Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun ensureDirExists(directoryPath: String?): Boolean {
        // A null or empty path returns false without touching the filesystem.
        if (directoryPath.isNullOrEmpty()) return false

        val dir = File(directoryPath)
        return dir.exists() || dir.mkdirs()
    }

    /**
     * The return type is File so the getters can use it inside elvis and if-else expressions, but
     * it always throws.
     */
    @Throws(FileAccessException::class)
    private fun fail(): File {
        throw FileAccessException()
    }

    @JvmStatic
    @Throws(FileAccessException::class)
    fun getAppFilesDirOrShowError(context: Context, directoryName: String): File {
        // A NullPointerException from reading filesDir is handled like a null directory and ends
        // in fail().
        val filesDir = try {
            context.filesDir
        } catch (ex: NullPointerException) {
            null
        } ?: return fail()
        val dir = File(filesDir, directoryName)
        return if (dir.exists() || dir.mkdirs()) dir else fail()
    }

    @JvmStatic
    @Throws(FileAccessException::class)
    fun getExternalFilesDirOrShowError(context: Context, directoryName: String): File {
        val externalFilesDir = try {
            context.getExternalFilesDir(null)
        } catch (ex: NullPointerException) {
            null
        } ?: return fail()
        val dir = File(externalFilesDir, directoryName)
        return if (dir.exists() || dir.mkdirs()) dir else fail()
    }

    @JvmStatic
    @Throws(FileAccessException::class)
    fun getExternalStorageDirOrShowError(directoryName: String): File {
        // A null storage root throws through fail() before any child path is built.
        val externalStorageDir = Environment.getExternalStorageDirectory() ?: return fail()
        val dir = File(externalStorageDir, directoryName)
        return when {
            dir.exists() || dir.mkdirs() -> dir
            else -> fail()
        }
    }

    @JvmStatic
    @Throws(FileAccessException::class)
    fun getFilesDirOrShowError(parentDirPath: String, directoryName: String): File {
        val dir = File(File(parentDirPath), directoryName)
        return if (dir.exists() || dir.mkdirs()) {
            dir
        } else {
            fail()
        }
    }

    @JvmStatic
    fun isFileNameSafe(name: CharSequence): Boolean {
        // A safe name is not blank, has at most 250 characters and contains no listed character.
        // find() rejects a match anywhere, so "a/b" fails.
        return name.isNotBlank() &&
                name.length <= MAX_FILE_NAME_LENGTH &&
                !FILE_NAME_ANTIPATTERN.matcher(name).find()
    }
}
