/*
 * Wraps an Android performance hint session for given thread ids and a target work duration; below
 * Android S, or with no manager set, every call does nothing. The shared manager must be set
 * before construction, because init creates the session only once.
 */
package io.gallero.common.util

import android.os.Build
import android.os.PerformanceHintManager

class PerformanceHintSessionAdapter(
    targetDurationNanos: Long,
    threads: List<Int>,
): AutoCloseable {
    companion object {
        @JvmStatic
        var performanceHintManager: PerformanceHintManager? = null
            set(value) {
                field = value
                // Each assignment, including null, calls into native code.
                enablePerformanceHintSessions()
            }

        @JvmStatic
        private external fun enablePerformanceHintSessions()
    }

    private var session: PerformanceHintManager.Session? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            session = performanceHintManager?.createHintSession(
                /* tids = */ threads.toIntArray(),
                /* targetDurationNanos = */ targetDurationNanos,
            )
        }
    }

    override fun close() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            session?.close()
        }
    }

    /**
     * Passes measured work time in nanoseconds to the session, which weighs it against the target
     * duration.
     */
    fun reportExecutionDuration(durationNanos: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            session?.reportActualWorkDuration(durationNanos)
        }
    }
}
