package io.gallero.sdk.exceptions.crypto

/**
 * Thrown when file encryption is requested but the classes it needs are missing from the build.
 */
class EncryptionInitException : RuntimeException()
