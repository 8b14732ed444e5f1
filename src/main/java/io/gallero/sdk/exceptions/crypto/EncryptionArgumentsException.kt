package io.gallero.sdk.exceptions.crypto

/**
 * Thrown when an encrypting file processor gets invalid arguments (key or initialization vector).
 */
class EncryptionArgumentsException(message: String) : RuntimeException(message)
