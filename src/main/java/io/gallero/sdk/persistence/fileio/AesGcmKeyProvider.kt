package io.gallero.sdk.persistence.fileio

/**
 * Gives the AES key for a file. The key must be 16 bytes for
 * [AesGcmEncryptedFileIoProcessor.AESGCMEncrypterMode.AES128] and 32 bytes for
 * [AesGcmEncryptedFileIoProcessor.AESGCMEncrypterMode.AES256].
 */
interface AesGcmKeyProvider {

    /**
     * @param alias the absolute path of the file that is read or written.
     * @param mode the encrypter mode, which sets the key size.
     */
    fun getAesKeyForContext(alias: String, mode: AesGcmEncryptedFileIoProcessor.AESGCMEncrypterMode): ByteArray
}
