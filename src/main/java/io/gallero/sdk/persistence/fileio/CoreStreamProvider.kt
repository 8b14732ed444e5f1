package io.gallero.sdk.persistence.fileio

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * The core interface for input and output stream operations.
 * The implementation is responsible to handle the
 * encryption context.
 */
interface CoreStreamProvider {

    /**
     * Opens the given file for reading from disk.
     *
     * @param sourceFile the [File] that persists the (encrypted) data that should be opened for reading.
     * @return the [InputStream] of the file.
     */
    @Throws(
        FileNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Implementations decide the encryption context from the file itself; callers pass only the
     * File.
     */
    fun openFileInputStream(sourceFile: File): InputStream

    /**
     * Opens the output stream for writing to the given file into the disk.
     *
     * @param destinationFile the file that should be written.
     * @return the [OutputStream] of the ciphered destinationFile.
     */
    @Throws(
        FileNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * The returned stream may transform the bytes; write only through it to keep the file readable
     * by openFileInputStream.
     */
    fun openFileOutputStream(destinationFile: File): OutputStream
}
