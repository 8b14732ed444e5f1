package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.cryptio.AesGcmDecryptingInputStream
import io.gallero.cryptio.AesGcmEncryptingOutputStream
import io.gallero.sdk.exceptions.crypto.EncryptionArgumentsException
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.image.EncodeImageOptions
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.util.copyToFileAndClose
import io.gallero.sdk.util.log.LoggerProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchAlgorithmException

/**
 * Read/Write image file I/O processor with AES/GCM encryption.
 *
 * @param protocol the generator of the AES keys for the image file I/O processor.
 * @param mode the [AESGCMEncrypterMode]  for the image file I/O processor.
 * @param generateAadFromContext whether the file name is used as additional authenticated data.
 */
class AesGcmEncryptedFileIoProcessor(
    private val protocol: AesGcmKeyProvider,
    private val mode: AESGCMEncrypterMode = AESGCMEncrypterMode.AES128,
    private val generateAadFromContext: Boolean = true
) : FileIOProcessor {

    /**
     * Signals to callers that file bytes on disk are ciphertext and must be read through this
     * processor's streams.
     */
    override val useEncryption: Boolean = true

    /**
     * Supports only AES 128 and 256
     */
    enum class AESGCMEncrypterMode(val keySize: Int) {

        /**
         * AES 128-bit,
         * = 16 Bytes key
         */
        AES128(kCCKeySizeAES128),

        /**
         * AES 256-bit,
         * = 32 Bytes key
         */
        AES256(kCCKeySizeAES256)
    }

    /**
     * Copy the (encrypted) source File to a destination File. Both files are assumed
     * to have the same encryption context.
     *
     * @param source the [File] that persists the (encrypted) data that should be copied.
     * @param destination the [File] where the data should be persisted.
     */
    @Throws(IOException::class)
    override fun copy(source: File, destination: File) {
        // A missing source is logged and the call returns normally, unlike DefaultFileIOProcessor,
        // which throws SourceFileDoesNotExistException.
        if (source.exists()) {
            try {
                // Decrypts with the source path's key and re-encrypts with the destination path's
                // key. A plain byte copy would leave ciphertext the destination's key and name
                // cannot open.
                val inStream = openFileInputStream(source)
                // Both streams are closed by use, including when copyTo throws.
                inStream.use { input ->
                    val outStream = openFileOutputStream(destination)
                    outStream.use { output -> input.copyTo(output) }
                }
            } catch (e: NoSuchAlgorithmException) {
                LoggerProvider.getLogger().logException(e)
                throw IOException(e)
            }
        } else {
            LoggerProvider.getLogger().e("GalleroSDK", "Source file does not exist")
        }
    }

    /**
     * Copy the specified encrypted File to a destination File without decrypting the data inside.
     *
     * @param encryptedSource the [File] that persists the data that should be copied.
     * @param destination the [File] where the data should be persisted.
     */
    @Throws(IOException::class)
    override fun copyRaw(encryptedSource: File, destination: File) {
        // Missing source is logged, not thrown, the same as copy.
        if (encryptedSource.exists()) {
            // Reads the file's own bytes, so destination receives the encrypted data as it is.
            FileInputStream(encryptedSource).copyToFileAndClose(destination)
        } else {
            LoggerProvider.getLogger().e("GalleroSDK", "Source file does not exist")
        }
    }

    /**
     * Move the (encrypted) source File to a destination File. Both files are assumed
     * to have the same encryption context.
     *
     * @param source the [File] that persists the (encrypted) data that should be moved.
     * @param destination the [File] where the data should be persisted.
     */
    @Throws(IOException::class)
    override fun move(source: File, destination: File) {
        // delete runs only after copy returns; an IOException from copy leaves the source in
        // place.
        copy(source, destination)
        source.delete()
    }

    /**
     * Opens the given file for reading from disk.
     *
     * @param sourceFile the [File] that persists the (encrypted) data that should be opened for reading.
     * @return the [InputStream] of the file.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileInputStream(sourceFile: File): InputStream {
        // The file is opened before the key is fetched, so a missing file fails with
        // FileNotFoundException first.
        val stream = FileInputStream(sourceFile)
        // Whatever fails from here on (the key provider, the key check, the decrypter) closes the
        // opened file before the exception goes on.
        return try {
            // retrieving correct key
            val keyAlias: String = sourceFile.absolutePath

            // The key is looked up by absolute path, so the same file reached by another path gets
            // another key.
            val key: ByteArray = protocol.getAesKeyForContext(keyAlias, mode)
            // The stream gets its own copy of the array, not the one returned by the provider.
            val keyCopy = key.copyOf()
            // Key length must equal the mode's size in bytes: 16 for AES128, 32 for AES256.
            if (keyCopy.size != mode.keySize) {
                throw EncryptionArgumentsException("AESEncryptedImageFileIOProcessor: initialization vector length must be " + mode.keySize)
            }
            // With AAD on, the file name is authenticated, so ciphertext only decrypts under the same
            // name it was written with. Renaming without re-encrypting makes reads fail.
            val aad = if (generateAadFromContext) sourceFile.name.toByteArray(Charsets.UTF_8) else null
            // A failed Result is rethrown here, not returned.
            AesGcmDecryptingInputStream.createAesGcmDecryptingInputStream(stream, keyCopy, aad).getOrThrow()
        } catch (e: Throwable) {
            stream.close()
            throw e
        }
    }

    /**
     * Opens the ciphered file for writing to disk.
     *
     * @param destinationFile the file that should be written.
     * @return the [OutputStream] of the ciphered destinationFile.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileOutputStream(destinationFile: File): OutputStream {
        // Key alias and AAD must match those computed in openFileInputStream, or the file cannot
        // be read back.
        val stream = FileOutputStream(destinationFile)

        return try {
            val keyAlias = destinationFile.absolutePath
            val key = protocol.getAesKeyForContext(keyAlias, mode)
            val keyCopy = key.copyOf()
            if (keyCopy.size != mode.keySize) {
                throw EncryptionArgumentsException("AESEncryptedImageFileIOProcessor: initialization vector length must be " + mode.keySize)
            }
            val aad = if (generateAadFromContext) destinationFile.name.toByteArray(Charsets.UTF_8) else null
            AesGcmEncryptingOutputStream.createAesGcmEncryptingOutputStream(stream, keyCopy, aad).getOrThrow()
        } catch (e: Throwable) {
            stream.close()
            throw e
        }
    }

    /**
     * Read the specified encrypted source file and return its decrypted data.
     *
     * @param encryptedSource the file to read
     *
     * @return the decrypted file contents
     */
    @Throws(IOException::class)
    override fun read(encryptedSource: File): ByteArray? {
        // A missing file throws instead of returning null; null is returned only after a logged
        // NoSuchAlgorithmException.
        if (!encryptedSource.exists()) {
            throw SourceFileDoesNotExistException()
        }
        val inputStream: InputStream = try {
            openFileInputStream(encryptedSource)
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
            return null
        }
        return try {
            // The whole decrypted contents are held in memory.
            val bytes = inputStream.readBytes()
            bytes
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
            null
        } finally {
            // Closes the stream on success and on failure.
            inputStream.close()
        }
    }

    /**
     * Read the specified encrypted source file and return its decrypted data as Bitmap.
     *
     * @param encryptedSourceUri the file to read as an encrypted Uri
     * @param options the [BitmapFactory.Options] for the method.
     *
     * @return the decrypted file contents
     */
    @Throws(SourceFileDoesNotExistException::class, FileNotFoundException::class)
    override fun readImage(encryptedSourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // A Uri without a path throws NullPointerException here.
        val encryptedSourceFile = File(encryptedSourceUri.path!!)
        if (!encryptedSourceFile.exists()) {
            throw SourceFileDoesNotExistException()
        }
        val inputStream: InputStream? =
            try {
                // The key alias is this File's absolute path; a relative Uri path resolves against
                // the working directory.
                openFileInputStream(File(encryptedSourceUri.path!!))
            } catch (e: NoSuchAlgorithmException) {
                LoggerProvider.getLogger().logException(e)
                return null
            }
        return try {
            // decodeStream returns null when the data cannot be decoded.
            BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
            return null
        } finally {
            inputStream!!.close()
        }
    }

    /**
     * Read the encrypted source file and return its decrypted data as [Bitmap].
     *
     * @param encryptedSource the file to read
     * @param options         any options passed to decode image data into a [Bitmap]
     *
     * @return the decrypted file contents
     */
    @Throws(SourceFileDoesNotExistException::class, FileNotFoundException::class)
    override fun readImage(encryptedSource: File, options: BitmapFactory.Options?): Bitmap? {
        // Uri.fromFile keeps the absolute path, so readImage(Uri) resolves the same key alias as
        // this File.
        val uri = Uri.fromFile(encryptedSource)
        return readImage(uri, options)
    }

    /**
     * Write the specified data to the provided content destination file.
     *
     * @param byteArray the data to write.
     * @param destination the destination file.
     */
    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, destination: File) {
        // Deleting first means a failure while opening the stream leaves no old file behind.
        if (destination.exists()) {
            destination.delete()
        }
        try {
            // Encrypts with the destination path's key; AAD is its file name.
            val outStream = openFileOutputStream(destination)
            outStream.use {
                it.write(byteArray)
                it.flush()
            }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    /**
     * Write a bitmap to the specified file.
     *
     * @param bitmap         [Bitmap] object to save
     * @param compressFormat bitmap compression format
     * @param quality        bitmap compression quality
     * @param destination the destination.
     */
    @Throws(IOException::class)
    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        // delete old file first
        if (destination.exists()) {
            // write deletes the file again, so both deletions are no-ops for a missing file.
            destination.delete()
        }
        // convert stream and encrypt it
        ByteArrayOutputStream().use { bytesOS ->
            bitmap.compress(compressFormat, quality, bytesOS)
            // The full compressed image is buffered in memory before being encrypted.
            val bytes = bytesOS.toByteArray()
            write(bytes, destination)
        }
    }

    /**
     * Write an image to the specified content destination encrypted file.
     *
     * @param image               source image
     * @param encodeImageOptions  encode options
     * @param destination         destination where image will be encoded and encrypted
     */
    override fun writeImage(image: ImageRef, encodeImageOptions: EncodeImageOptions, destination: File) {
        // delete old file first
        if (destination.exists()) {
            destination.delete()
        }
        // Encoded as the options ask, then encrypted by write with this processor's key.
        write(image.encodeImage(encodeImageOptions).getOrThrow(), destination)
    }

    /**
     * Key sizes in bytes: 16 bytes = 128 bits, 32 bytes = 256 bits.
     */
    companion object {
        // constants
        @SuppressWarnings("PropertyName", "Unused")
        const val kCCKeySizeAES128 = 16
        /**
         * Used by AESGCMEncrypterMode and checked against each key returned by the provider.
         */
        @SuppressWarnings("PropertyName", "Unused")
        const val kCCKeySizeAES256 = 32
    }
}
