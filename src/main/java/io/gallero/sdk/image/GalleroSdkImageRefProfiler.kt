/*
 * Wraps the native image reference pool profiler behind static calls that cannot be instantiated.
 * A caller takes snapshots, possibly after switching on detailed profiling, and passes two of them
 * to diff to compare them. Each public function only forwards to its private native counterpart,
 * and @JvmStatic lets Java callers reach it without going through the companion.
 */
package io.gallero.sdk.image

import io.gallero.common.Result

/**
 * Takes and compares snapshots of the native image reference pool.
 */
class GalleroSdkImageRefProfiler private constructor() {

    companion object {

        /**
         * Creates a profiling snapshot.
         */
        @JvmStatic
        fun makeSnapshot() = makeSnapshotNative()

        /**
         * Compares two snapshots.
         */
        @JvmStatic
        fun diff(
                firstSnapshot: ImageRefPoolSnapshot,
                secondSnapshot: ImageRefPoolSnapshot
        ) = diffNative(
                firstSnapshot = firstSnapshot,
                secondSnapshot = secondSnapshot
        )

        /**
         * Enables detailed profiling.
         */
        @JvmStatic
        fun enableDetailedProfiling() {
            enableDetailedProfilingNative()
        }

        @JvmStatic
        private external fun makeSnapshotNative(): ImageRefPoolSnapshot

        /**
         * The comparison comes back wrapped in Result, and diff passes it to its caller unchanged.
         */
        @JvmStatic
        private external fun diffNative(
                firstSnapshot: ImageRefPoolSnapshot,
                secondSnapshot: ImageRefPoolSnapshot
        ): Result<ImageRefPoolSnapshotsDiff>

        @JvmStatic
        private external fun enableDetailedProfilingNative()

    }

}
