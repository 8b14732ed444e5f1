package io.gallero.core

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import io.gallero.common.Result

/**
 * This class has some utilities for delayed native instance disposing. The main idea is - some
 * instance is created only when it is needed, and when it is not needed, it is frees after some
 * delay.
 * Speaking more exactly, if some delay has passed since the last usage of the instance, the
 * underlying disposable native instance would be disposed.
 *
 * @param disposeTimeoutMs is a timeout. After this amount of time,
 *     the disposable native instance would be disposed.
 */
abstract class SelfDisposable(private val disposeTimeoutMs: Long = DISPOSE_TIMEOUT_MS) {

    /**
     * Native code uses this field by name. Zero means no live native instance, and runDisposing()
     * calls init() whenever it is zero.
     */
    @Keep
    var nativeImplPtr: Long = 0

    private val handler by lazy { createMainHandler() }
    private val disposeRunnable by lazy { createDisposeRunnable(this) }

    /**
     * Inits the object. Has to be implemented by a subclass.
     */
    abstract fun init(): Result<Unit>

    /**
     * Should dispose object instance.
     */
    abstract fun disposeNative()

    /**
     * Synchronized with runDisposing(), so the timer on the main thread or finalize() cannot free
     * the instance while a call is using it.
     */
    @Synchronized
    private fun dispose() {
        if (nativeImplPtr != 0L) {
            disposeNative()
            nativeImplPtr = 0
        }
    }

    /**
     * When GC is collecting this object, release the underlying native one with the
     * dispose() function.
     */
    fun finalize() = dispose()

    /**
     * Runs the disposing function after initiating an object if needed. When the function has been
     * run, the timer with dispose timeout is run.
     *
     * @param disposingFunc is a function, that uses a disposable object and performs some work
     *     with it;
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> runDisposing(disposingFunc: () -> Result<T>): Result<T> {
        // Cancels any pending dispose before the instance is used. The timer is started again once
        // the call finishes.
        handler.removeCallbacks(disposeRunnable)

        // The instance is created lazily, and again after a timed dispose has reset the pointer.
        if (nativeImplPtr == 0L) {
            val result = init()
            // When init() fails, no timer is started and the Failure is returned.
            if (result is Result.Failure)
                return result as Result<T>
        }

        val res = disposingFunc()
        startDisposingTimer()

        return res
    }

    /**
     * Another version of runDisposing() that just do its job without any return value. This one
     * is for cases when we don't need return value of our operation on a disposable instance, we
     * just ignore errors.
     *
     * @param disposingFunc is a function, that uses a disposable object and performs some work
     *     with it;
     */
    @Synchronized
    fun runDisposingNoFail(disposingFunc: () -> Unit) {
        handler.removeCallbacks(disposeRunnable)

        if (nativeImplPtr == 0L) {
            val result = init()
            if (result is Result.Failure)
                return
        }

        disposingFunc()
        startDisposingTimer()
    }

    /**
     * Starts the timer to dispose the native instance, if it has not been cancelled by preparing
     * for using the object.
     * By default it is started by runDisposing(), so it should be started after every method call
     * on the disposable object.
     */
    fun startDisposingTimer() {
        // Only one dispose is ever pending, so the timeout counts from the last use. With 5000 ms,
        // calls at 0 s and 3 s lead to a dispose at about 8 s.
        handler.removeCallbacks(disposeRunnable)
        handler.postDelayed(disposeRunnable, disposeTimeoutMs)
    }

    companion object {

        private const val DISPOSE_TIMEOUT_MS = 5000L

        /**
         * Dispose always runs on the main thread, whatever thread made the call.
         */
        @SuppressLint("HandlerLeak")
        private fun createMainHandler() =
                Handler(Looper.getMainLooper())

        private fun createDisposeRunnable(disposable: SelfDisposable): Runnable =
                Runnable { disposeInstance(disposable) }

        private fun disposeInstance(disposable: SelfDisposable) = disposable.dispose()
    }
}
