package io.gallero.sdk.exceptions.crypto

/**
 * Thrown when a file processor is asked to read a file that does not exist.
 */
class SourceFileDoesNotExistException : Exception()
