package unnamed

import io.gallero.sdk.persistence.fileio.FileIOProcessor

/**
 * How the SDK stores its files.
 */
class FileStorageSettings(builder: FileStorageSettingsBuilder) {

    /** Whether the SDK's files are encrypted. */
    val encrypted: Boolean = builder.useEncryption

    /** The processor given for encrypted files, or null for the SDK's own. */
    val customFileIOProcessor: FileIOProcessor? = builder.encryptionProcessor
}
