/*
 * Models an outcome as either a Success holding data or one of several Failure kinds, which are
 * also Throwables, so a failure can be returned or thrown. The extension helpers run their block
 * with a fresh ReturnBlockScope receiver. mapFailure, mapResult, mapSuccess and combineResults
 * turn a thrown Failure into their returned result. They wrap any other Throwable in UnknownError
 * with its message, or "Unknown error" when it has none. combineResults joins two or three results
 * and runs its block only when all of them succeeded.
 */
package io.gallero.common

sealed interface Result<out T> {
    /**
     * A Success whose data is null also gives null here, so null alone does not tell it apart from
     * a failure.
     */
    fun getOrNull(): T? = (this as? Success<T>)?.data
    fun errorOrNull(): Failure? = this as? Failure

    /**
     * Throws the Failure object itself, which works because every Failure is a Throwable.
     */
    fun getOrThrow(): T {
        return when (this) {
            is Success -> this.data
            is Failure -> throw this
        }
    }

    /**
     * Extending Result<Nothing> lets any failure stand for a Result of any T without a cast.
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

/**
 * A Success passes through untouched. A Failure is handed to the block, and the block's return
 * value becomes a new Success, so the block recovers from the error.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T, R> Result<T>.mapFailure(crossinline block: ReturnBlockScope.(Result<T>) -> R): Result<R> {
    return when (this) {
        is Result.Failure ->
            try { Result.Success(with(ReturnBlockScope()) { block(this@mapFailure) }) }
            catch (failure: Result.Failure) { failure }
            catch (failure: Throwable) { Result.UnknownError(failure.message ?: "Unknown error") }
        is Result.Success<T> -> this as Result<R>
    }
}

/**
 * Unlike the other map helpers, this block sees the result in either state and chooses the
 * returned Result itself.
 */
inline fun <T, R> Result<T>.mapResult(crossinline block: ReturnBlockScope.(Result<T>) -> Result<R>): Result<R> =
    try { with(ReturnBlockScope()) { block(this@mapResult) } }
    catch (failure: Result.Failure) { failure }
    catch (failure: Throwable) { Result.UnknownError(failure.message ?: "Unknown error") }

/**
 * Failures pass through unchanged. The block runs only on Success data, and its value is wrapped
 * in a new Success.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T, R> Result<T>.mapSuccess(crossinline block: ReturnBlockScope.(T) -> R): Result<R> = when (this) {
    is Result.Failure -> this as Result<R>
    is Result.Success ->
        try { Result.Success(with(ReturnBlockScope()) { block(this@mapSuccess.data) }) }
        catch (failure: Result.Failure) { failure }
        catch (failure: Throwable) { Result.UnknownError(failure.message ?: "Unknown error") }
}

/**
 * The block is for side effects only: its return value is discarded, and a Failure is returned
 * without running it.
 */
inline fun <T> Result<T>.onSuccess(crossinline block: ReturnBlockScope.(T) -> Unit): Result<T> {
    if (this is Result.Success) {
        try {
            with(ReturnBlockScope()) { block(this@onSuccess.data) }
        } catch (failure: Result.Failure) {
            return this
        } catch (failure: Throwable) {
            // Unexpected errors from the block replace the success
            return Result.UnknownError(failure.message ?: "Unknown error")
        }
    }
    return this
}

inline fun <T> Result<T>.onFailure(crossinline block: ReturnBlockScope.(Result<T>) -> Unit): Result<T> {
    // Cancellation is left to onCancellation, so this block runs for every other Failure kind.
    if (this !is Result.Success && this !is Result.OperationCanceledError) {
        // Errors thrown by the block are ignored; the original result is returned
        try {
            with(ReturnBlockScope()) { block(this@onFailure) }
        } catch (failure: Result.Failure) {
        } catch (failure: Throwable) {
            Result.UnknownError(failure.message ?: "Unknown error")
        }
    }
    return this
}

inline fun <T> Result<T>.onCancellation(crossinline block: ReturnBlockScope.(Result<T>) -> Unit): Result<T> {
    // Only OperationCanceledError triggers the block; a Success and every other failure return at
    // once.
    if (this is Result.OperationCanceledError) {
        // Errors thrown by the block are ignored; the original result is returned
        try {
            with(ReturnBlockScope()) { block(this@onCancellation) }
        } catch (failure: Result.Failure) {
        } catch (failure: Throwable) {
            Result.UnknownError(failure.message ?: "Unknown error")
        }
    }
    return this
}

fun <T> Result<T>.getOrDefault(defaultValue: T): T {
    // A Success holding null returns null, not the default.
    return if (this is Result.Success) this.data else defaultValue
}

/**
 * A failed outer result yields an empty list and drops its error. Otherwise the inner results come
 * back in order, successes and failures alike.
 */
fun <T> Result<Collection<Result<T>>>.flatmap(): Collection<Result<T>> {
    return when (this) {
        is Result.Failure -> emptyList()
        is Result.Success -> data.flatMap { result ->
            when (result) {
                is Result.Success -> listOf<Result<T>>(result)
                is Result.Failure -> listOf<Result<T>>(result)
            }
        }
    }
}

fun <T : Any> Collection<Result<T>>.flatSuccesses(): Collection<T> {
    // Failures are dropped, so [Success(1), IoError, Success(3)] gives [1, 3].
    return mapNotNull { (it as? Result.Success)?.data }
}

@Suppress("UNCHECKED_CAST")
inline fun <T1, T2, R> combineResults(
    first: Result<T1>,
    second: Result<T2>,
    crossinline block: ReturnBlockScope.(T1, T2) -> Result<R>,
): Result<R> =
    when {
        first is Result.Success && second is Result.Success ->
            try { with(ReturnBlockScope()) { block(first.data, second.data) } }
            catch (failure: Result.Failure) { failure }
            catch (failure: Throwable) { Result.UnknownError(failure.message ?: "Unknown error") }
        // This branch is reached only when second failed. If both failed, the else branch returns
        // first, so the first failure in argument order wins.
        first is Result.Success -> second as Result<R>
        else -> first as Result<R>
    }

@Suppress("UNCHECKED_CAST")
inline fun <T1, T2, T3, R> combineResults(
    first: Result<T1>,
    second: Result<T2>,
    third: Result<T3>,
    crossinline block: ReturnBlockScope.(T1, T2, T3) -> Result<R>,
): Result<R> = when {
    first is Result.Success && second is Result.Success && third is Result.Success ->
        try { with(ReturnBlockScope()) { block(first.data, second.data, third.data) } }
        catch (failure: Result.Failure) { failure }
        catch (failure: Throwable) { Result.UnknownError(failure.message ?: "Unknown error") }
    // Precedence is the same as in the two-argument form. With first ok, second an IoError and
    // third a TimeoutError, the IoError is returned.
    first is Result.Success && second is Result.Success -> third as Result<R>
    first is Result.Success -> second as Result<R>
    else -> first as Result<R>
}

/**
 * A Failure is kept; on success the block runs on the data and its Result is returned.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T, R> Result<T>.flatMap(block: (T) -> Result<R>): Result<R> = when (this) {
    is Result.Failure -> this as Result<R>
    is Result.Success -> block(this.data)
}
