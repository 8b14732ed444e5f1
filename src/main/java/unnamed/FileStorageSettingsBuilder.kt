package unnamed

import io.gallero.sdk.persistence.fileio.FileIOProcessor

/**
 * Collects the file storage options for [FileStorageSettings].
 */
class FileStorageSettingsBuilder {

    /** Whether the SDK's files are encrypted. */
    var useEncryption: Boolean = false

    /** The processor that encrypts the files; when null the SDK's own encrypted processor is used. */
    var encryptionProcessor: FileIOProcessor? = null
}
