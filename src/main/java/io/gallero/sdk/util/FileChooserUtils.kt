package io.gallero.sdk.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File

/***
 * Utils for working with file chooser intent.
 */
object FileChooserUtils {

    private const val TAG = "FileChooserUtils"

    private const val FILE_SCHEME = "file"
    private const val CONTENT_SCHEME = "content"

    private const val DOWNLOADS_AUTHORITY = "com.android.providers.downloads.documents"
    private const val EXTERNALSTORAGE_AUTHORITY = "com.android.externalstorage.documents"
    private const val MEDIA_AUTHORITY = "com.android.providers.media.documents"

    /**
     * Get a file path from a Uri. This will get the path for Storage Access
     * Framework Documents and for file Uris. Content Uris which are not
     * documents are not supported and return null.
     *
     * @param context The context.
     * @param uri The Uri to query.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri, fileIOProcessor: FileIOProcessor): String? {
        // Cases that match no branch reach the final return null. These include a non-primary
        // storage volume and a document from an unknown authority.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            when {
                isExternalStorageDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    // The document id has the form "volume:relative/path", and only the primary
                    // volume is mapped to a path.
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                isDownloadsDocument(uri) -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    // The downloads document id is parsed as a numeric row id. A non-numeric id
                    // returns null.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse(PUBLIC_DOWNLOADS_LINK), id.toLongOrNull() ?: return null
                    )
                    return getDataColumn(context, contentUri, null, null)
                }
                isMediaDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    // Only "image" has a query Uri. For any other type the Uri is null, so
                    // getDataColumn returns an empty string.
                    val contentUri: Uri? = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            }
        } else if (CONTENT_SCHEME.equals(uri.scheme, ignoreCase = true)) {
            LoggerProvider.getLogger().w(
                TAG,
                "Getting path from content uri is not supported anymore due to security reasons."
            )
            return null
        } else if (FILE_SCHEME.equals(uri.scheme, ignoreCase = true) ||
            uri.scheme.isNullOrEmpty()
        ) {
            val uriCopy = uri.path?.let { Uri.fromFile(File(it)) }
            return uriCopy?.path
        }
        return null
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    @JvmStatic
    fun getDataColumn(
        context: Context?,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String {
        val column = "_data"
        val projection = arrayOf(column)
        if (context == null) {
            return uri?.path ?: ""
        }
        uri?.let {
            context.contentResolver?.let { contentResolver ->
                val cursor = contentResolver.query(
                    uri, projection, selection, selectionArgs, null
                )
                if (cursor != null) {
                    try {
                        val columnIndex = cursor.getColumnIndexOrThrow(column)
                        cursor.moveToFirst()
                        // The value is read before closing, and the cursor is then closed quietly.
                        return cursor.getString(columnIndex)
                    } finally {
                        CursorUtil.closeQuietly(cursor)
                    }
                }
            } ?: return uri.path ?: ""
        }
        return uri?.path ?: ""
    }

    @JvmStatic
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return EXTERNALSTORAGE_AUTHORITY == uri.authority
    }

    @JvmStatic
    fun isDownloadsDocument(uri: Uri): Boolean {
        return DOWNLOADS_AUTHORITY == uri.authority
    }

    @JvmStatic
    fun isMediaDocument(uri: Uri): Boolean {
        return MEDIA_AUTHORITY == uri.authority
    }

    private const val PUBLIC_DOWNLOADS_LINK = "content://downloads/public_downloads"
}
