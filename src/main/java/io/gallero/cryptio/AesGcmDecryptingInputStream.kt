package io.gallero.cryptio

import androidx.annotation.Keep
import io.gallero.common.Result
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import io.gallero.sdk.util.log.LoggerProvider

/**
 * An InputStream that reads encrypted bytes from an underlying InputStream and decrypts them using AES-GCM.
 */
class AesGcmDecryptingInputStream private constructor(
        `in`: InputStream,
        inBufferSize: Int = 4096
) : FilterInputStream(`in`) {

    @Keep
    private var nativeImplPtr = 0L

    private val inBuffer = ByteArray(inBufferSize)
    private var inBufferOffset = 0
    private var inBufferEnd = 0
    private var outBufferSingleByte = ByteArray(1)

    companion object {

        /**
         * Creates a new AesGcmDecryptingInputStream.
         *
         * @param[inputStream] underlying InputStream, passed encrypted bytes to this class, and can be obtained
         *     from this one in return
         *
         * @param[key] the key used for decryption. Should be the same key as was used for encryption of the messages.
         *
         * @param[aad] (additional associated data) the data that must be the same for messages to be correctly decrypted (authenticated).
         *
         * @param[inBufferSize] the size of the internal in buffer
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createAesGcmDecryptingInputStream(
                inputStream: InputStream,
                key: ByteArray,
                aad: ByteArray? = null,
                inBufferSize: Int = 4096
        ) : Result<AesGcmDecryptingInputStream> {
            // The constructor is private, so this factory is the only way to build the stream. If
            // init fails, the Failure is returned instead of the stream.
            val result = AesGcmDecryptingInputStream(inputStream, inBufferSize).also {
                val result = it.init(key = key, aad = aad)
                if (result is Result.Failure)
                    return result as Result<AesGcmDecryptingInputStream>
            }
            return Result.Success(result)
        }
    }

    override fun close() {
        if (nativeImplPtr != 0L) {
            destroy()
            nativeImplPtr = 0L
        }
        super.close()
    }

    override fun read(): Int {
        val read = read(outBufferSingleByte, 0, 1)
        if (read == -1) {
            return -1
        }
        // Masking keeps the value in 0..255, so a byte 0xFF returns 255 rather than -1, which
        // means end of stream.
        return outBufferSingleByte[0].toInt() and 0xFF
    }

    /**
     * Reads bytes from it's underlying InputStream, decrypts them and writes to the outBuffer.
     */
    override fun read(outBuffer: ByteArray, outBufferOffset: Int, outBufferLength: Int): Int {
        // -1 is kept once the underlying stream ends. Later reads return -1 straight away, so
        // cryptFinal() runs only once after a successful finish.
        if (inBufferEnd == -1) {
            return -1
        }
        if (outBufferLength == 0) {
            return 0
        }
        // The buffer is refilled only after all buffered ciphertext has been consumed, because one
        // crypt() call may consume only part of it.
        if (inBufferOffset == inBufferEnd) {
            inBufferOffset = 0
            inBufferEnd = `in`.read(inBuffer)
        }
        // At end of input, a null buffer of length 0 is passed so the native side can give back
        // any plaintext it still holds.
        val result = crypt(
                inBuffer = if (inBufferEnd == -1) null else inBuffer,
                inBufferOffset = if (inBufferEnd == -1) 0 else inBufferOffset,
                inBufferLength = if (inBufferEnd == -1) 0 else inBufferEnd - inBufferOffset,
                outBuffer = outBuffer,
                outBufferOffset = outBufferOffset,
                outBufferLength = outBufferLength
        )
        if (result is Result.Success) {
            val bytesRead = result.data
            // Zero output with no input left means the plaintext is drained. Only then is the tag
            // checked, and a failed check raises IOException instead of a normal end.
            if (bytesRead == 0 && inBufferEnd == -1) {
                val finalResult = cryptFinal()
                if (finalResult !is Result.Failure) {
                    return -1
                }
                LoggerProvider.getLogger().e("GalleroSDK", finalResult.message)
                throw IOException(finalResult.message)
            }
            // Advances by the ciphertext actually consumed, which can differ from the number of
            // plaintext bytes produced.
            inBufferOffset += getLastBytesRead()
            return bytesRead
        }
        if (result is Result.Failure) {
            LoggerProvider.getLogger().e("GalleroSDK", result.message)
            // A crypt() failure is logged and raised as an IOException.
            throw IOException(result.message)
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * Initializes the internal AES-GCM decrypt object using NDK.
     */
    private external fun init(key: ByteArray, aad: ByteArray?): Result<Unit>

    /**
     * Passes bytes from inBuffer through the internal AES_GCM object for decryption and returns decrypted bytes into outBuffer.
     */
    private external fun crypt(
            inBuffer: ByteArray?,
            inBufferOffset: Int,
            inBufferLength: Int,
            outBuffer: ByteArray,
            outBufferOffset: Int,
            outBufferLength: Int
    ): Result<Int>

    /**
     * Called when the underlying InputStream reached its end.
     * It reads tag and checks if all is OK.
     */
    private external fun cryptFinal(): Result<Unit>

    private external fun getLastBytesRead(): Int

    private external fun destroy()
}
