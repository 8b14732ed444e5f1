/*
 * Reads and writes files through AES/CBC/PKCS5Padding streams. The key is derived once at
 * construction from the password with PBKDF2 (HMAC-SHA1, 5000 iterations), and its length is set
 * by the mode. Each stream from openFileInputStream or openFileOutputStream gets a new Cipher with
 * the same key and IV, and copy, read, readImage, write and writeImage all pass through those two
 * methods. copy decrypts the source and re-encrypts it, while copyRaw moves ciphertext unchanged.
 * Image writes encode to bytes in memory and then call write, and the File overload of readImage
 * delegates to the Uri overload.
 */
package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.EncryptionArgumentsException
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.image.EncodeImageOptions
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.util.copyToFileAndClose
import io.gallero.sdk.util.log.LoggerProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import unnamed.ExperimentalApi

/**
 * An implementation for the `FileIOProcessor` interface supporting data encryption using AES algorithms.
 *
 * @param password The password, used to decode this AES encoded data
 * @param encrypterMode The encrypter mode used for encryption and decryption.
 *                      See `AESEncryptedFileIOProcessor.AESEncrypterMode` for details.
 */
@ExperimentalApi
class AESEncryptedFileIOProcessor(
    password: String,
    val encrypterMode: AESEncrypterMode = AESEncrypterMode.AES256
) : FileIOProcessor {

    companion object {
        const val DEFAULT_ENCRYPTION_ALGORITHM = "AES/CBC/PKCS5Padding"
        const val DEFAULT_KEY_ALGORITHM = "AES"
        const val DEFAULT_KEY_GENERATION_ALGORITHM = "PBKDF2WithHmacSHA1"
        /**
         * Key sizes are in bytes. getKey multiplies by 8, so AES256 asks PBKDF2 for 256 bits.
         */
        const val kCCKeySizeAES128 = 16
        const val kCCKeySizeAES256 = 32
    }

    enum class AESEncrypterMode(val keySize: Int) {
        AES128(kCCKeySizeAES128),
        AES256(kCCKeySizeAES256)
    }

    override val useEncryption = true

    /**
     * The IV and salt are filled from a string's bytes. The init check below requires the IV to be
     * exactly 16 bytes, one AES block, as CBC mode needs.
     */
    private val ivBytes: ByteArray = "ExampleKit rocks".toByteArray()
    private val saltBytes: ByteArray = "ExampleKit rocks".toByteArray()
    /**
     * This must stay declared before key, because getKey reads it during construction. If it were
     * moved after key, getKey would see 0 iterations.
     */
    val iterationCount = 5000
    val key = getKey(password)

    /**
     * This runs after ivBytes and key are set. initializationVector has no backing field and only
     * reads ivBytes, so using it before its declaration works.
     */
    init {
        if (initializationVector.size != 16) {
            throw EncryptionArgumentsException("AESEncryptedImageFileIOProcessor: initialization vector length must be 16.")
        }
    }

    /**
     * Each call returns a new copy, so callers cannot change the bytes used by later ciphers.
     */
    val initializationVector: ByteArray
        get() = ivBytes.clone()
    val salt: ByteArray
        get() = saltBytes.clone()

    /**
     * @param password To create a key
     * @return a `SecretKey`
     */
    private fun getKey(password: String): SecretKey? {
        // Only NoSuchAlgorithmException is caught, and it leaves key null. Other failures from key
        // derivation propagate out of the constructor.
        try {
            val pbeKeySpec =
                PBEKeySpec(password.toCharArray(), salt, iterationCount, encrypterMode.keySize * 8)
            val secretKeyFactory =
                SecretKeyFactory.getInstance(DEFAULT_KEY_GENERATION_ALGORITHM)
            // The derived key is keySize bytes long: 16 for AES128 and 32 for AES256.
            val keyBytes = secretKeyFactory.generateSecret(pbeKeySpec).encoded
            return SecretKeySpec(keyBytes, DEFAULT_KEY_ALGORITHM)
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }
        return null
    }

    /**
     * A missing source is only logged, so no exception is thrown and the destination is left
     * untouched.
     */
    override fun copy(source: File, destination: File) {
        if (source.exists()) {
            try {
                // Closing the cipher output stream writes the final padded block, so the use
                // blocks must close it before copy returns.
                openFileInputStream(source).use { `is` ->
                    openFileOutputStream(destination).use { os ->
                        `is`.copyTo(os)
                    }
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
     * Ciphertext is copied byte for byte, so the destination still decrypts with the same key and
     * IV.
     */
    override fun copyRaw(encryptedSource: File, destination: File) {
        if (encryptedSource.exists()) {
            FileInputStream(encryptedSource).copyToFileAndClose(destination)
        } else {
            LoggerProvider.getLogger().e("GalleroSDK", "Source file does not exist")
        }
    }

    /**
     * The delete runs only after copy returns. An exception from copy leaves the source in place.
     */
    override fun move(source: File, destination: File) {
        copy(source, destination)
        source.delete()
    }

    override fun openFileInputStream(sourceFile: File): InputStream {
        val fileInputStream = FileInputStream(sourceFile)
        val ivParameterSpec = IvParameterSpec(initializationVector)
        // A new Cipher is created for each stream, so streams never share cipher state.
        val cipher = Cipher.getInstance(DEFAULT_ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec)
        return CipherInputStream(fileInputStream, cipher)
    }

    override fun openFileOutputStream(destinationFile: File): OutputStream {
        val fileOutputStream = FileOutputStream(destinationFile)
        val ivParameterSpec = IvParameterSpec(initializationVector)
        val cipher = Cipher.getInstance(DEFAULT_ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
        return CipherOutputStream(fileOutputStream, cipher)
    }

    /**
     * Decrypts the whole file into memory. A missing file throws rather than returning null, and
     * null is returned only when the algorithm is unavailable.
     */
    override fun read(encryptedSource: File): ByteArray? {
        if (!encryptedSource.exists()) {
            throw SourceFileDoesNotExistException()
        }
        return try {
            val inp = openFileInputStream(encryptedSource)
            inp.use { i -> i.readBytes() }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
            null
        }
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(encryptedSourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // Only the path of the Uri is used, so the source is read as a local file.
        val encryptedSource = File(encryptedSourceUri.path)

        if (!encryptedSource.exists()) {
            throw SourceFileDoesNotExistException()
        }
        try {
            val inputStream = openFileInputStream(File(encryptedSourceUri.path))
            // BitmapFactory returns null when the data cannot be decoded, and also when the
            // options request bounds only.
            return inputStream.use { i -> BitmapFactory.decodeStream(i, null, options) }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }
        return null
    }

    /**
     * Any existing file is removed first, then the bytes are encrypted into a new file.
     */
    override fun write(byteArray: ByteArray, destination: File) {
        if (destination.exists()) {
            destination.delete()
        }
        try {
            openFileOutputStream(destination).use { outputStream ->
                outputStream.write(byteArray)
                // After flush, closing by use writes the final padded cipher block.
                outputStream.flush()
            }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    override fun writeImage(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat,
        quality: Int,
        destination: File
    ) {
        if (destination.exists()) {
            destination.delete()
        }
        // The image is compressed fully in memory before encryption, so the whole compressed image
        // is held at once.
        ByteArrayOutputStream().use { bytesOutputStream ->
            bitmap.compress(
                compressFormat,
                quality,
                bytesOutputStream
            )
            write(bytesOutputStream.toByteArray(), destination)
        }
    }

    /**
     * Saves the given `image` to a file located at the specified `destination`.
     *
     * @param image             The `ImageRef` instance representing the image to be saved.
     * @param encodeImageOptions The `EncodeImageOptions` instance containing the options for encoding the image.
     * @param destination       The `File` instance representing the destination file where the image will be saved.
     */
    override fun writeImage(
        image: ImageRef,
        encodeImageOptions: EncodeImageOptions,
        destination: File
    ) {
        if (destination.exists()) {
            destination.delete()
        }
        // If encoding fails, getOrThrow throws before write runs, leaving the destination deleted
        // and not recreated.
        write(image.encodeImage(encodeImageOptions).getOrThrow(), destination)
    }

    override fun readImage(encryptedSource: File, options: BitmapFactory.Options?): Bitmap? {
        // Converting to a file Uri lets both overloads share the same existence check and decode
        // path.
        val uri = Uri.fromFile(encryptedSource)
        return readImage(uri, options)
    }
}
