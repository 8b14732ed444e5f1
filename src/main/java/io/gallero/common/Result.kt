package io.gallero.common

sealed interface Result<out T> {
    /**
     * Returns null both for a Failure and for a Success holding null.
     */
    fun getOrNull(): T? = (this as? Success<T>)?.data
    fun errorOrNull(): Failure? = this as? Failure

    /**
     * A Failure is itself the Throwable, so it is thrown as is.
     */
    fun getOrThrow(): T {
        return when (this) {
            is Success -> this.data
            is Failure -> throw this
        }
    }

    /**
     * Sealed, so a when over Result can cover Success and Failure with no else branch.
     */
    sealed class Failure(message: String) : Throwable(message), Result<Nothing>

    class InvalidLicenseError(message: String = "License requirements are not satisfied.") :
        Failure(message)

    class InvalidImageRefError(message: String) : Failure(message)
    class InvalidDataError(message: String) : Failure(message)
    class IllegalStateError(message: String) : Failure(message)
    class OutOfMemoryError(message: String) : Failure(message)
    class OperationCanceledError(message: String) : Failure(message)
    class ComponentUnavailableError(message: String) : Failure(message)
    class NullPointerError(message: String) : Failure(message)
    class TimeoutError(message: String) : Failure(message)
    class IoError(message: String) : Failure(message)
    class InvalidArgumentError(message: String) : Failure(message)
    class UnknownError(message: String) : Failure(message)

    data class Success<T : Any?>(
        val data: T
    ) : Result<T> {

        companion object {
            @JvmStatic
            val UNIT : Success<Unit> = Success(Unit)
        }
    }
}
