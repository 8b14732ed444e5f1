/*
 * Unwraps a custom Result inside this scope, throwing the Failure itself otherwise.
 */
package io.gallero.common

class ReturnBlockScope {
    inline fun <T> Result<T>.getOrReturn(): T = when (this) {
        is Result.Success -> this.data
        is Result.Failure -> throw this
    }
}
