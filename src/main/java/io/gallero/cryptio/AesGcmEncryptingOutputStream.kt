package io.gallero.cryptio

import android.annotation.SuppressLint
import androidx.annotation.Keep
import io.gallero.common.Result
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import io.gallero.sdk.util.log.LoggerProvider

/**
 * An OutputStream that encrypts bytes using AES-GCM and passes them to an underlying OutputStream.
 */
class AesGcmEncryptingOutputStream(
        os: OutputStream,
        outBufferSize: Int = 4096
) : FilterOutputStream(os) {

    /**
     * Zero after close(), so a second close() skips finalization.
     */
    @Keep
    @SuppressLint("FieldCanBeLocal")
    private var nativeImplPtr: Long = 0L

    private val inBuffer = ByteArray(1)
    /**
     * This buffer sets the most ciphertext one crypt() call can return. The factory's inBufferSize
     * is passed in as this size.
     */
    private val outBuffer = ByteArray(outBufferSize)

    companion object {

        /**
         * Creates a new AesGcmEncryptingOutputStream.
         *
         * @param[outputStream] underlying OutputStream, passed unencrypted bytes to this class, which are encrypted
         *     and saved in return to the underlying OutputStream.
         *
         * @param[key] the key used for encryption. The same key must be used for decryption of encrypted messages.
         *
         * @param[aad] (additional associated data) the data that must be the same for messages to be correctly encrypted.
         * It can be used to detect errors in messages, if the same AAD will be provided for decryption.
         *
         * @param[inBufferSize] the size of the internal out buffer
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createAesGcmEncryptingOutputStream(outputStream: OutputStream,
                                               key: ByteArray,
                                               aad: ByteArray? = null,
                                               inBufferSize: Int = 4096) : Result<AesGcmEncryptingOutputStream> {
            val result = AesGcmEncryptingOutputStream(outputStream, inBufferSize).also {
                val result = it.init(key = key, aad = aad)
                if (result is Result.Failure) return result as Result<AesGcmEncryptingOutputStream>
            }
            return Result.Success(result)
        }
    }

    override fun close() {
        if (nativeImplPtr != 0L) {
            try {
                // cryptFinal() comes first and computes the tag. The loop below then pulls out the
                // remaining ciphertext and tag by passing empty input.
                val finalResult = cryptFinal()
                if (finalResult is Result.Failure) throw IOException(finalResult.message)
                do {
                    val outSize = when (val result = crypt(inBuffer = null,
                                        inBufferOffset = 0,
                                        inBufferLength = 0,
                                        outBuffer = outBuffer,
                                        outBufferOffset = 0,
                                        outBufferLength = outBuffer.size)) {
                        is Result.Success -> result.data
                        is Result.Failure -> throw IOException(result.message)
                    }
                    out.write(outBuffer, 0, outSize)
                } while (outSize >= outBuffer.size)

                out.close()
            } finally {
                // Runs even if finalization or a write throws, so the native object is always
                // released and the pointer cleared.
                destroy()
                nativeImplPtr = 0L
            }
        }
        super.close()
    }

    override fun write(b: Int) {
        // Only the low 8 bits are kept, as OutputStream.write(int) specifies.
        inBuffer[0] = b.toByte()
        write(inBuffer, 0, 1)
    }

    /**
     * Passes bytes from inBuffer through the internal AES_GCM object for encryption and writes them to the underlying OutputStream.
     */
    override fun write(inBuffer: ByteArray, inBufferOffset: Int, inBufferLength: Int) {
        var inBufferOffsetTotal = inBufferOffset
        var bytesRemainingToWrite = inBufferLength
        // Repeats until the native side has consumed all input, since each call is limited by the
        // room in outBuffer.
        while (bytesRemainingToWrite > 0) {
            val result = crypt(
                inBuffer = inBuffer,
                inBufferOffset = inBufferOffsetTotal,
                inBufferLength = bytesRemainingToWrite,
                outBuffer = outBuffer,
                outBufferOffset = 0,
                outBufferLength = outBuffer.size
            )

            if (result is Result.Success) {
                val writtenByteCount = result.data
                out.write(outBuffer, 0, writtenByteCount)
                // Advances by the input bytes consumed, not by the ciphertext bytes written.
                getLastBytesRead().let {
                    inBufferOffsetTotal += it
                    bytesRemainingToWrite -= it
                }
            }
            else if (result is Result.Failure) {
                // A failure is logged and reported to the caller as an IOException, so the remaining
                // input is not encrypted.
                LoggerProvider.getLogger().e("GalleroSDK", result.message)
                throw IOException(result.message)
            }
            else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Initializes a native AES-GCM encrypt object.
     */
    private external fun init(key: ByteArray, aad: ByteArray?): Result<Unit>

    /**
     * Passes bytes from inBuffer through the internal AES_GCM object for encryption and returns encrypted bytes into outBuffer.
     */
    private external fun crypt(
            inBuffer: ByteArray?,
            inBufferOffset: Int,
            inBufferLength: Int,
            outBuffer: ByteArray,
            outBufferOffset: Int,
            outBufferLength: Int
    ): Result<Int>

    private external fun getLastBytesRead(): Int

    /**
     * Called when all bytes has already written to the underlying output stream.
     * It calculates the tag and flushes it to the underlying output stream.
     */
    private external fun cryptFinal(): Result<Unit>

    private external fun destroy()
}
