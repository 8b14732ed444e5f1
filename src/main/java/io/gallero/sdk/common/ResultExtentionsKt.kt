/*
 * Turns thrown exceptions into Result values for plain blocks, combined flows, typed failure
 * handlers and groups of closeable resources. Result.Failure is itself throwable, so code running
 * in a ReturnBlockScope can throw a Failure to end early, and these helpers catch it and return it
 * unchanged. Other exceptions are mapped by type to IoError, IllegalStateError,
 * InvalidArgumentError or UnknownError, with a fixed fallback text when the exception has no
 * message. Several failures can also be folded into one UnknownError that keeps the originals as
 * suppressed exceptions.
 */
@file:JvmName("ResultExtentionsKt")

package io.gallero.sdk.common

import io.gallero.common.Result
import io.gallero.common.Result.Success
import io.gallero.common.ReturnBlockScope
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Catches any EXCEPTIONS that happen inside [block] and converts them into a PROPER [Result.Failure].
 */
inline fun <R> catchWithResult(block: ReturnBlockScope.() -> R): Result<R> {
    return try {
        Success(ReturnBlockScope().block())
    } catch (e: Result.Failure) {
        // A Failure thrown inside the block becomes the result as is, keeping its subtype.
        e as Result<R>
    } catch (e: IOException) {
        Result.IoError(e.message ?: "IO error")
    } catch (e: IllegalStateException) {
        Result.IllegalStateError(e.message ?: "Illegal state error")
    } catch (e: IllegalArgumentException) {
        Result.InvalidArgumentError(e.message ?: "Invalid argument error")
    } catch (e: Throwable) {
        Result.UnknownError(e.message ?: "Unknown error")
    }
}

/**
 * Emits once both flows have produced a value, then again on each new value from either, paired
 * with the other's latest.
 */
fun <T1, T2, R> combine(
    p1: Flow<Result<T1>>,
    p2: Flow<Result<T2>>,
    block: suspend ReturnBlockScope.(v1: T1, v2: T2) -> Result<R>
): Flow<Result<R>> =
    p1
        .combine(p2) { r1, r2 ->
            when {
                // Checked in order, so if both inputs failed, p1's failure wins; block runs only
                // when both are Success.
                r1 !is Success -> r1 as Result<R>
                r2 !is Success -> r2 as Result<R>
                else -> try {
                    // Unlike catchWithResult, every non-Failure throwable here, IO errors
                    // included, becomes UnknownError.
                    ReturnBlockScope().block(r1.data, r2.data)
                } catch (e: Result.Failure) {
                    e as Result<R>
                } catch (e: Throwable) {
                    Result.UnknownError(e.message ?: "Unknown error") as Result<R>
                }
            }
        }

/**
 * Same short-circuit rule over three flows: p1's failure beats p2's, which beats p3's.
 */
fun <T1, T2, T3, R> combineResults(
    p1: Flow<Result<T1>>,
    p2: Flow<Result<T2>>,
    p3: Flow<Result<T3>>,
    block: suspend ReturnBlockScope.(v1: T1, v2: T2, v3: T3) -> Result<R>
): Flow<Result<R>> =
    combine(p1, p2, p3) { r1, r2, r3 ->
        when {
            r1 !is Success -> r1 as Result<R>
            r2 !is Success -> r2 as Result<R>
            r3 !is Success -> r3 as Result<R>
            else -> try {
                ReturnBlockScope().block(r1.data, r2.data, r3.data)
            } catch (e: Result.Failure) {
                e as Result<R>
            } catch (e: Throwable) {
                Result.UnknownError(e.message ?: "Unknown error") as Result<R>
            }
        }
    }

inline fun <T, reified R : Result.Failure> Result<T>.onFailure(
    clazz: Class<R>,
    block: ReturnBlockScope.(R) -> Unit
): Result<T> = try {
    // Compares exact runtime classes, so a subclass of clazz does not match.
    if (this::class.java == clazz) {
        ReturnBlockScope().block(this as R)
        // If the handler returns normally, the original failure is replaced by this
        // InvalidArgumentError; to substitute another result, the handler throws a Failure, which
        // the catch below returns.
        Result.InvalidArgumentError("Attempting to override a Failure of type ${clazz}") as Result<T>
    } else {
        // Success and failures of other classes pass through untouched.
        this
    }
} catch (e: Result.Failure) {
    e as Result<T>
} catch (e: IOException) {
    Result.IoError(e.message ?: "IO error")
} catch (e: IllegalStateException) {
    Result.IllegalStateError(e.message ?: "Illegal state error")
} catch (e: IllegalArgumentException) {
    Result.InvalidArgumentError(e.message ?: "Invalid argument error")
} catch (e: Throwable) {
    Result.UnknownError(e.message ?: "Unknown error")
}

fun Collection<Result.Failure>.toMergedFailure(): Result.Failure? {
    return when {
        // Empty gives null, and a single failure is returned as the same instance.
        isEmpty() -> null
        size == 1 -> first()
        else -> {
            // Combine messages and attach suppressed throwables
            val mergedMessage = buildString {
                // For an IoError "x" and an UnknownError "y", this gives a header "Multiple
                // failures (2):" followed by lines "  0: IoError: x" and "  1: UnknownError: y".
                append("Multiple failures (${this@toMergedFailure.size}):\n")
                this@toMergedFailure.forEachIndexed { idx, f ->
                    append("  $idx: ${f::class.simpleName}: ${f.message}\n")
                }
            }
            // The merged result is always UnknownError, whatever the inputs' types; the originals
            // survive only as suppressed exceptions.
            val mergedFailure = Result.UnknownError(mergedMessage)
            // Suppress original throwables
            this@toMergedFailure.forEach { f ->
                mergedFailure.addSuppressed(f)
            }
            mergedFailure
        }
    }
}

inline fun <T, reified R : AutoCloseable> Collection<R>.useAll(
    block: (List<R>) -> T
): T {
    val result: T = try {
        // Block gets a snapshot list, and every element is closed afterwards whether or not it
        // threw.
        block(toList())
    } catch (primary: Throwable) {
        // Close all, keeping close failures as suppressed on the primary one
        forEach {
            // Close errors are attached to the block's exception so the primary cause is what
            // propagates.
            try { it.close() } catch (t: Throwable) { primary.addSuppressed(t) }
        }
        throw primary
    }
    // Normal path close
    var firstError: Throwable? = null
    // The first close error is thrown after all elements are closed, carrying later ones as
    // suppressed, and block's result is dropped.
    forEach { token ->
        try { token.close() } catch (t: Throwable) { if (firstError == null) firstError = t else firstError!!.addSuppressed(t) }
    }
    firstError?.let { throw it }
    return result
}
