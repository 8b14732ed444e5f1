package com.onesignal.common.threading

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Dispatcher pools with lazy lanes: publishers see a usable lane immediately; the real
 * dispatcher/executor is built on first use, or on a background thread after [prewarm].
 *
 * Each lane, its coroutine scope, and its dispatcher are chained lazy slots, so touching a
 * scope materializes only the slots of that lane.
 */
internal class LazyDispatcherPools : DispatcherPools {
    companion object {
        /**
         * Upper bound, in milliseconds, that shutdown waits for the prewarm thread before going on
         * without it.
         */
        private const val PREWARM_JOIN_MS = 250L
    }

    private val closed = AtomicBoolean(false)

    private val ioLane = LazyExecutorLane(Lane.IO)
    private val defaultExecutorLane = LazyExecutorLane(Lane.DEFAULT)
    private val serialLane = LazyExecutorLane(Lane.SERIAL_IO)
    private val ingressLane = LazyExecutorLane(Lane.INGRESS)

    override val io: DispatcherLane = ioLane
    override val defaultLane: DispatcherLane = defaultExecutorLane
    override val serialIO: DispatcherLane = serialLane
    override val ingress: DispatcherLane = ingressLane

    // Each scope is built lazily on top of its own lane's dispatcher.
    private val ioScopeLazy: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + ioLane.dispatcher) }
    private val defaultScopeLazy: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + defaultExecutorLane.dispatcher) }
    private val serialScopeLazy: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + serialLane.dispatcher) }
    private val ingressScopeLazy: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + ingressLane.dispatcher) }

    /**
     * Returns [lazy]'s memoized value. When it has not been constructed yet, the build runs
     * through [StartupTimeline.mainBuildingLane] so a lane build on the calling thread is recorded.
     */
    private fun <T> built(lazy: Lazy<T>): T {
        // Already-built values return directly, so only a real construction is recorded on the
        // startup timeline.
        if (lazy.isInitialized()) return lazy.value
        return StartupTimeline.mainBuildingLane { lazy.value }
    }

    /**
     * Logs an asynchronous warming failure unless shutdown already started; failures during
     * shutdown stay silent.
     */
    private fun logWarmFailure(t: Throwable) {
        if (closed.get()) return
        OneSignalDispatchers.logFailure("lazy prewarm failed", t)
    }

    /** Resolves a scope for warming, turning a resolution failure into a logged skip. */
    private fun resolveScope(resolve: () -> CoroutineScope?): CoroutineScope? =
        try {
            resolve()
        } catch (t: Throwable) {
            logWarmFailure(t)
            null
        }

    /**
     * Starts the prewarm thread. If start itself fails, the claimed slot is cleared so a
     * later prewarm can retry, and the failure is rethrown.
     */
    private fun startPrewarm(thread: Thread) {
        if (closed.get()) {
            // Shutdown won the race before this thread was started - release the slot
            // instead of warming a closed pool.
            while (!prewarmThread.compareAndSet(thread, null)) {
                if (prewarmThread.get() != thread) return
            }
            return
        }
        try {
            DispatcherTestHooks.beforeLazyPrewarmStart?.invoke()
            thread.start()
        } catch (t: Throwable) {
            // This releases the slot only if it still holds this thread, so a slot already taken
            // by shutdown or by another prewarm is left alone.
            while (!prewarmThread.compareAndSet(thread, null)) {
                if (prewarmThread.get() != thread) break
            }
            throw t
        }
    }

    /**
     * Resolves the lane's scope and launches a no-op task on it, materializing the slot and
     * with it the dispatcher and executor underneath. Failures are logged so the other lanes
     * still warm; when shutdown started meanwhile, the resolved scope is cancelled instead.
     */
    private fun warm(
        lane: Lane,
        resolve: () -> CoroutineScope?,
    ) {
        DispatcherTestHooks.beforeLazyWarm?.invoke(lane.name)
        if (closed.get()) return
        val warmScope = resolveScope(resolve) ?: return
        // Shutdown may have run while the scope was resolving; its cancel pass could have missed a
        // scope created after it checked, so the scope is cancelled here.
        if (closed.get()) {
            try { warmScope.cancel() } catch (_: Throwable) {}
            return
        }
        try {
            // Dispatching the empty task makes the lane's executor start a worker before real work
            // arrives.
            warmScope.launch { }
        } catch (t: Throwable) {
            logWarmFailure(t)
        }
    }

    override val defaultScope: CoroutineScope get() = built(defaultScopeLazy)

    override val ingressScope: CoroutineScope get() = built(ingressScopeLazy)

    override val ioScope: CoroutineScope get() = built(ioScopeLazy)

    override val serialIOScope: CoroutineScope get() = built(serialScopeLazy)

    /**
     * Slot for the prewarm thread; claimed via compare-and-set by [prewarm] and cleared by
     * shutdown or by a start that failed.
     */
    private val prewarmThread = AtomicReference<Thread?>(null)

    override fun prewarm() {
        if (closed.get()) return
        val thread =
            Thread(
                {
                    // Ingress warms first; each warm call swallows its own failures, so one lane
                    // failing does not stop the rest.
                    warm(Lane.INGRESS) { ingressScope }
                    warm(Lane.IO) { ioScope }
                    warm(Lane.DEFAULT) { defaultScope }
                    warm(Lane.SERIAL_IO) { serialIOScope }
                },
                "OneSignal-prewarm",
            ).apply {
                // As a daemon, the warm-up thread never keeps the process alive.
                isDaemon = true
                priority = Thread.NORM_PRIORITY
            }
        // A failed compare-and-set normally means the slot is taken. The slot is not cleared when
        // warming finishes, so after one start, later calls return here until shutdown or a failed
        // start empties it.
        while (!prewarmThread.compareAndSet(null, thread)) {
            // another prewarm thread already holds the slot
            if (prewarmThread.get() != null) return
        }
        startPrewarm(thread)
    }

    override fun shutdown() {
        // This is set before anything is torn down, so warm, startPrewarm and buildExecutor see it
        // and stop creating new work.
        closed.set(true)
        // Emptying the slot makes a pending startPrewarm find a different value and leave it
        // alone.
        prewarmThread.getAndSet(null)?.let { thread ->
            thread.interrupt()
            try {
                thread.join(PREWARM_JOIN_MS)
            } catch (_: Throwable) {
                // best-effort: a wedged warm-up thread must not break shutdown
            }
        }
        // Cancel only the scopes that were created, so shutdown never builds a scope just to
        // cancel it. Each cancel is guarded individually.
        listOf(ioScopeLazy, defaultScopeLazy, serialScopeLazy, ingressScopeLazy).forEach { slot ->
            if (slot.isInitialized()) {
                try { slot.value.cancel() } catch (_: Throwable) {}
            }
        }
        // Executors are stopped after their scopes are cancelled; lanes never built stay unbuilt.
        listOf(ioLane, defaultExecutorLane, serialLane, ingressLane).forEach { it.shutdown() }
    }

    internal inner class LazyExecutorLane(
        private val lane: Lane,
    ) : DispatcherLane {
        /** The lane's executor, built once on first use; null when it could not be built. */
        internal val executorLazy: Lazy<ThreadPoolExecutor?> = lazy { createExecutor() }

        /**
         * Builds the executor for [lane]. Returns null when shutdown started before or
         * during the build.
         */
        private fun buildExecutor(): ThreadPoolExecutor? {
            DispatcherTestHooks.beforeLaneCreate?.invoke(lane.name)
            // A racing shutdown may have completed between the gate and here; do not
            // install a live executor it will never see or cancel.
            if (closed.get()) return null
            val pool = newLaneExecutor(lane)
            DispatcherTestHooks.afterExecutorCreate?.invoke(lane.name, pool)
            // Shutdown may have begun while the pool was being created; that pool is stopped at
            // once, and takeIf then returns null.
            if (closed.get()) pool.shutdownNow()
            return pool.takeIf { !it.isShutdown }
        }

        /** Attempts the build, treating any failure as executor-absent so callers fall back. */
        private fun createExecutor(): ThreadPoolExecutor? {
            // Once shutdown ran, do not start a pool nothing will ever shut down.
            if (closed.get()) return null
            // Any build failure yields null, which dispatcherLazy turns into the lane's fallback
            // dispatcher.
            return runCatching { buildExecutor() }
                .onFailure {
                    OneSignalDispatchers.logFailure("lazy $lane fell back", it)
                    DispatcherTestHooks.beforeFallbackCreate?.invoke(lane.name)
                }.getOrNull()
        }

        /**
         * This reports the executor only once it exists and never triggers a build.
         */
        override fun executor(): ThreadPoolExecutor? = if (executorLazy.isInitialized()) executorLazy.value else null

        /**
         * Wraps the lane's executor in a dispatcher, or uses the lane's fallback dispatcher
         * when there is no executor or wrapping it fails, then marks the lane ready.
         */
        private val dispatcherLazy: Lazy<CoroutineDispatcher> =
            lazy {
                // This triggers the executor build if it has not happened yet.
                val holder = executorLazy.value
                val dispatcher =
                    if (holder == null) {
                        lane.fallbackDispatcher()
                    } else {
                        runCatching { holder.asCoroutineDispatcher() }
                            .onFailure { OneSignalDispatchers.logFailure("lazy $lane fell back", it) }
                            .getOrElse { lane.fallbackDispatcher() }
                    }
                // This runs inside the lazy initializer, so readiness is recorded once, when the
                // dispatcher is first memoized.
                StartupTimeline.laneReady(lane)
                dispatcher
            }

        /**
         * Returns this lane's coroutine dispatcher.
         * - Built on first call
         * - Memoized and shared for subsequent calls
         *
         * If an executor-backed dispatcher cannot be constructed, this falls back to the
         * lane's fallback dispatcher.
         */
        override val dispatcher: CoroutineDispatcher
            get() = built(dispatcherLazy)

        fun shutdown() {
            // This avoids building an executor just to stop it.
            if (!executorLazy.isInitialized()) return
            try {
                executorLazy.value?.shutdownNow()
            } catch (_: Throwable) {
                // best-effort teardown
            }
        }

        /** Best-effort state for the status snapshot, never building the lazies. */
        override fun status(): String =
            try {
                val pool = if (executorLazy.isInitialized()) executorLazy.value else null
                when {
                    // Once closed, every lane reports Shutdown, whatever its pool state.
                    closed.get() -> "Shutdown"
                    // An initialized but null executor means the build failed or was skipped, so
                    // the lane runs on its fallback dispatcher.
                    pool == null && executorLazy.isInitialized() -> "Fallback"
                    pool == null -> "Cold"
                    pool.isShutdown -> "Shutdown"
                    else -> "Active"
                }
            } catch (_: Throwable) {
                // best-effort dump - an inspection blip must never surface as a failure
                "Cold"
            }
    }
}
