package io.gallero.sdk_wrapper.extensions

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.utils.SBStorageUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * @method contentToFile
 * @description Converts the uri to a temporary file.
 * @return File, throws [SBWrapperError.InvalidUri] when the uri cannot be read
 */
internal fun Uri.contentToFile(
    contentResolver: ContentResolver = SBWrapper.application!!.contentResolver
): File {
    // Only content uris are accepted; file uris are rejected here.
    if (this.scheme != ContentResolver.SCHEME_CONTENT) {
        throw SBWrapperError.InvalidUri(this.toString(), "Uri lacks 'content' scheme")
    }
    // use closes the input stream even when a throw below exits early.
    return contentResolver.openInputStream(this).use { input ->
        if (input == null) {
            throw SBWrapperError.InvalidUri(this.toString(), "Input stream cannot be opened")
        }
        // When getType gives null or an unmapped type, extension is null and the name ends in
        // ".null".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(this))
        // A random UUID name keeps separate copies from overwriting each other.
        val fileName = UUID.randomUUID().toString() + "." + extension
        val tmpFile = File(SBStorageUtils.tmpFilesDirectory, fileName)
        FileOutputStream(tmpFile).use { output ->
            val buffer = ByteArray(4 * 1024) // or other buffer size
            var read: Int
            // Copies in 4 KiB chunks until read returns -1 at the end of the stream.
            while (input.read(buffer).also { read = it } > 0) {
                output.write(buffer, 0, read)
            }
            output.flush()
        }
        // The caller owns the temp file; it is not deleted here.
        return tmpFile
    }
}

/**
 * @method toBitmap
 * @description Converts the uri to a [Bitmap].
 * @return Bitmap
 */
internal fun Uri.toBitmap(): Bitmap {
    // use releases the ImageRef once the Bitmap is made; getOrThrow throws if the conversion
    // failed.
    return this.toImageRef().use { image -> image.toBitmap().getOrThrow() }
}

/**
 * @method toImageRef
 * @description Converts the uri to a [ImageRef].
 * @return ImageRef, throws [SBWrapperError.InvalidUri] when the uri cannot be read
 */
internal fun Uri.toImageRef(contentResolver: ContentResolver = SBWrapper.application!!.contentResolver): ImageRef {
    // Only file uris read the path directly; every other scheme, and a missing one, goes through
    // the content resolver.
    if (this.scheme == ContentResolver.SCHEME_FILE) {
        return this.path?.let { ImageRef.fromPath(it) }
            ?: throw SBWrapperError.InvalidPath(this.toString())
    }
    // A null stream becomes InvalidUri; the stream is closed after fromInputStream returns.
    return contentResolver.openInputStream(this)?.use { ImageRef.fromInputStream(it) }
        ?: throw SBWrapperError.InvalidUri(this.toString(), "Input stream cannot be opened")
}
