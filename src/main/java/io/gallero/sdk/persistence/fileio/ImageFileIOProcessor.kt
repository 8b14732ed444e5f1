package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.image.EncodeImageOptions
import io.gallero.sdk.image.ImageRef
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.NoSuchPaddingException

/**
 * Defines methods for reading/writing Bitmap
 * images from and to files
 */
interface ImageFileIOProcessor {

    /**
     * Reads the encrypted source file and returns its decrypted data as a [Bitmap].
     *
     * @param sourceUri the file to read
     * @param options with the [BitmapFactory.Options] for the method.
     *
     * @return the decrypted file contents
     */
    @Throws(
        SourceFileDoesNotExistException::class,
        FileNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchPaddingException::class
    )
    /**
     * options defaults to null, so BitmapFactory uses its default decoding. Java callers must pass
     * both arguments.
     */
    fun readImage(sourceUri: Uri, options: BitmapFactory.Options? = null): Bitmap?

    /**
     * Reads the encrypted source file and returns its decrypted data as a [Bitmap].
     *
     * @param source the file to read
     * @param options with the [BitmapFactory.Options] for the method.
     *
     * @return the decrypted file contents
     */
    @Throws(
        SourceFileDoesNotExistException::class,
        FileNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchPaddingException::class
    )
    /**
     * Same contract as the Uri overload; implementations here convert the File with Uri.fromFile
     * and delegate.
     */
    fun readImage(source: File, options: BitmapFactory.Options? = null): Bitmap?

    /**
     * Writes a [Bitmap] to a destination file.
     *
     * @param bitmap [Bitmap] object to save
     * @param compressFormat bitmap compression format
     * @param quality bitmap compression quality
     * @param destination the destination
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchPaddingException::class)
    fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File)

    /**
     * Write an ImageRef to the specified content destination file.
     *
     * @param image source image
     * @param encodeImageOptions encode options
     * @param destination destination
     */
    fun writeImage(image: ImageRef, encodeImageOptions: EncodeImageOptions, destination: File)
}
