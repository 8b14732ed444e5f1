package io.gallero.sdk.exceptions.files

/**
 * Thrown when a directory the SDK needs can't be reached or created.
 */
class FileAccessException : Exception()
