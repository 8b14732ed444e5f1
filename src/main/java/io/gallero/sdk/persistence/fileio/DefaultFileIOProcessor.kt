package io.gallero.sdk.persistence.fileio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.image.EncodeImageOptions
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Provides methods of reading/writing files without encryption
 */
class DefaultFileIOProcessor(val context: Context) : FileIOProcessor {

    /**
     * Files are stored as plain bytes, so copy and copyRaw give the same result.
     */
    override val useEncryption: Boolean = false
    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Copies one file to another (only one way)
     *
     * @param source file in this side file copying
     *
     * @param destination copy to this side file
     * @throws SourceFileDoesNotExistException
     * @suppress
     */
    @Throws(IOException::class)
    override fun copy(source: File, destination: File) {
        // Without encryption there is no context to translate, so a byte copy is enough.
        copyRaw(source, destination)
    }

    /**
     * Copies a file to another (only one way)
     * @param source file in this side file copying
     * @param destination copy to this side file
     * @suppress
     */
    @Throws(IOException::class)
    override fun copyRaw(source: File, destination: File) {
        // A missing source throws instead of being logged, unlike the AES processor.
        if (!source.exists()) {
            throw SourceFileDoesNotExistException()
        }
        source.copyTo(destination, true)
    }

    /**
     * Moves one file to destination
     */
    @Throws(IOException::class)
    override fun move(source: File, destination: File) {
        // The source is deleted only if copy returns without throwing.
        copy(source, destination)
        source.delete()
    }

    /**
     * Opens the given file for reading from disk.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileInputStream(sourceFile: File): InputStream {
        // Plain stream with no key or AAD; any file readable by the platform can be opened.
        return FileInputStream(sourceFile)
    }

    /**
     * Opens the given file for writing to disk.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileOutputStream(destinationFile: File): OutputStream {
        // FileOutputStream truncates an existing file.
        return FileOutputStream(destinationFile)
    }

    /**
     * Reads a file.
     *
     * @param source file
     *
     * @return Byte array of reading file
     * @suppress
     */
    @Throws(IOException::class)
    override fun read(source: File): ByteArray? {
        // A missing file throws; a read error throws as well.
        if (!source.exists()) {
            throw SourceFileDoesNotExistException()
        }
        return source.readBytes()
    }

    /**
     * Reads a file as Bitmap.
     *
     * @param sourceUri file to read
     * @param options the [BitmapFactory.Options] for the method.
     *
     * @return file contents in [Bitmap] format
     */
    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // A Uri without a path throws NullPointerException here.
        val sourceFile = File(sourceUri.path!!)
        if (!sourceFile.exists()) {
            throw SourceFileDoesNotExistException()
        }
        // decodeFile returns null when the data cannot be decoded.
        return BitmapFactory.decodeFile(sourceUri.path, options)
    }

    /**
     * Reads a file as Bitmap.
     *
     * @param source file to read
     * @param options the [BitmapFactory.Options] for the method.
     *
     * @return file contents in [Bitmap] format
     */
    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(source: File, options: BitmapFactory.Options?): Bitmap? {
        // Uri.fromFile stores the absolute path, which readImage(Uri) reads back.
        val uri = Uri.fromFile(source)
        return readImage(uri, options)
    }

    /**
     * Writes a byte array to the given file.
     *
     * @param byteArray array of bytes to write
     * @param destination file to write
     * @suppress
     */
    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, destination: File) {
        // delete old file first
        if (destination.exists()) {
            // The old file is removed before writing, so no stale bytes remain if the new data is
            // shorter.
            destination.delete()
        }

        destination.writeBytes(byteArray)
    }

    /**
     * Writes a Bitmap to the given file.
     *
     * @param bitmap [Bitmap] object to save
     * @param compressFormat bitmap compression format
     * @param quality bitmap compression quality
     * @param destination file to write
     * @suppress
     */
    @Throws(IOException::class)
    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        // delete old file first
        if (destination.exists()) {
            // Removed first so compress always starts from an empty file.
            destination.delete()
        }
        // save to file system
        FileOutputStream(destination).use { stream -> bitmap.compress(compressFormat, quality, stream) }
    }

    /**
     * Write an ImageRef to the specified content destination file.
     *
     * @param image source image
     * @param encodeImageOptions encode options
     * @param destination destination
     *
     * @suppress
     */
    override fun writeImage(image: ImageRef, encodeImageOptions: EncodeImageOptions, destination: File) {
        // delete old file first
        if (destination.exists()) {
            // Any existing file is removed before the encoded image is written to it.
            destination.delete()
        }
        // save to file system, encoded as the options ask
        destination.writeBytes(image.encodeImage(encodeImageOptions).getOrThrow())
    }
}
