package io.gallero.sdk.persistence.fileio

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * Base File I/O processor for reading and writing files.
 */
interface BaseFileIOProcessor : CoreStreamProvider {

    /**
     * True if the file data is encrypted.
     */
    val useEncryption: Boolean

    /**
     * Copy the (encrypted) source File to a destination File. Both files are assumed
     * to have the same encryption context.
     *
     * @param source the [File] that persists the (encrypted) data that should be copied.
     * @param destination the [File] where the data should be persisted.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchPaddingException::class)
    fun copy(source: File, destination: File)

    /**
     * Copy the specified encrypted File to a destination File without decrypting the data inside.
     *
     * @param source the [File] that persists the data that should be copied.
     * @param destination the [File] where the encrypted data should be persisted.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchPaddingException::class)
    fun copyRaw(source: File, destination: File)

    /**
     * Move the (encrypted) source File to a destination File. Both files are assumed
     * to have the same encryption context.
     *
     * @param source the [File] that persists the (encrypted) data that should be copied.
     * @param destination the [File] where the data should be persisted.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchPaddingException::class)
    fun move(source: File, destination: File)

    /**
     * The override only restates the checked exceptions so Java callers of this interface see
     * them; Kotlin does not enforce them.
     */
    @Throws(
        FileNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Callers own the returned stream and must close it.
     */
    override fun openFileInputStream(sourceFile: File): InputStream

    /**
     * Same exception list as openFileInputStream; encrypting implementations may fail while
     * building the cipher.
     */
    @Throws(
        FileNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Callers own the returned stream and must close it; implementations may write ciphertext.
     */
    override fun openFileOutputStream(destinationFile: File): OutputStream

    /**
     * Read the encrypted source file and return its decrypted data.
     *
     * @param source the file to read
     *
     * @return the decrypted file contents
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchPaddingException::class)
    fun read(source: File): ByteArray?

    /**
     * Write the specified data to the provided content destination file.
     *
     * @param byteArray the data to write
     * @param destination the destination
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchPaddingException::class)
    fun write(byteArray: ByteArray, destination: File)
}
