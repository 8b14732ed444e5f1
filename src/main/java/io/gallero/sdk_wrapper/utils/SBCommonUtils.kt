package io.gallero.sdk_wrapper.utils

import android.os.Handler
import android.os.Looper

internal object SBCommonUtils {
    /**
     * Posts to the main looper, so the runnable runs after the current main-thread work even when
     * called from the main thread.
     */
    fun runOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
