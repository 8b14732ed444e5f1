package io.gallero.sdk.exceptions

/**
 * Thrown when an operation was cancelled before it finished.
 */
class OperationCancelledException : Exception()
