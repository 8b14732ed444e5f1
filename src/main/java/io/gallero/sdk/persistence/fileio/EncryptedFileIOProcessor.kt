package io.gallero.sdk.persistence.fileio

import android.app.Application
import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's encrypted file storage, used when file encryption is on and no custom processor is
 * given: AES-GCM files ([AesGcmEncryptedFileIoProcessor]), each with its own key, derived from the
 * file's path and one random master key of the app.
 */
class EncryptedFileIOProcessor(application: Application) :
    FileIOProcessor by AesGcmEncryptedFileIoProcessor(AppKeyProvider(application))

/**
 * Keeps a random master key in the app's private preferences, made on first use, and derives the
 * key for a file as HMAC-SHA256(master key, alias), cut to the mode's key size.
 */
private class AppKeyProvider(private val context: Context) : AesGcmKeyProvider {

    private val masterKey: ByteArray by lazy {
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        preferences.getString(MASTER_KEY, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?: ByteArray(MASTER_KEY_SIZE).also {
                SecureRandom().nextBytes(it)
                preferences.edit().putString(MASTER_KEY, Base64.encodeToString(it, Base64.NO_WRAP)).commit()
            }
    }

    @Synchronized
    override fun getAesKeyForContext(alias: String, mode: AesGcmEncryptedFileIoProcessor.AESGCMEncrypterMode): ByteArray {
        val mac = Mac.getInstance(KEY_DERIVATION_ALGORITHM)
        mac.init(SecretKeySpec(masterKey, KEY_DERIVATION_ALGORITHM))
        return mac.doFinal(alias.toByteArray(Charsets.UTF_8)).copyOf(mode.keySize)
    }

    companion object {
        private const val PREFERENCES_NAME = "gallero_sdk_file_encryption"
        private const val MASTER_KEY = "master_key"
        private const val MASTER_KEY_SIZE = 32
        private const val KEY_DERIVATION_ALGORITHM = "HmacSHA256"
    }
}
