/*
 * Holds suspend routines for a multiple-barcode scanning screen and for coroutine coordination;
 * the class has no fields, so each method works only on its arguments. handleScanResult filters
 * one scanner result by the scanning mode, turns each barcode into actions, bleeps once if any
 * action was produced, and runs every action concurrently in the view model's scope until all
 * finish. runMutation atomically installs itself as the current mutation, cancels the one it
 * replaced, and then runs its block under a mutex. collectSelections, collectList and
 * observeLifecycle respectively dispatch channel events, fold a value through preference steps,
 * and keep a float state fed while a session runs.
 */
package unnamed

import android.content.SharedPreferences
import android.view.View
import androidx.compose.animation.core.MutationInterruptedException
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.common.BarcodeAction
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext as currentCoroutineContext
import kotlinx.coroutines.CoroutineScope

class BarcodeScanContinuation {

    // Launches a handler for every received element, preferring a newer one that is already queued.
    suspend fun CoroutineScope.collectSelections(
        selectionChannel: EventChannel,
        onSelection: SelectionHandler,
        firstState: StateHolder,
        secondState: StateHolder,
    ) {
        // The loop suspends for each element and ends only when the channel is closed.
        val iterator = selectionChannel.iterator()
        while (iterator.hasNext()) {
            val received = iterator.next()
            // If another element is already queued, it replaces the received one. With A, B and C
            // queued, A is dropped for B, then C finds nothing newer and is used as is.
            val latest = ChannelResults.valueOrNull(selectionChannel.pollResult()) ?: received
            // Each handler gets its own child coroutine, so receiving continues without waiting
            // for earlier handlers.
            CoroutineBuilders.launch(
                this,
                null,
                null,
                SelectionTask(latest, onSelection, firstState, secondState, null, 1),
                3,
            )
        }
    }

    // Runs every applicable step on the accumulated value and records a cleanup for it.
    suspend fun collectList(
        steps: List<SharedPreferencesStep>,
        emit: ArrayList<StepCleanup>,
        start: Any?,
    ): Any? {
        var value: Any? = start
        for (step in steps) {
            if (step.shouldRun(value)) {
                // The cleanup is recorded before migrate runs, so a step that throws is still
                // listed in emit.
                emit.add(StepCleanup(step, null, 0))
                // Each step sees the previous step's output; steps whose shouldRun is false leave
                // the value untouched and add no cleanup, and an empty list returns start.
                value = step.migrate(
                    SharedPreferencesView(step.sharedPreferences.value as SharedPreferences, step.keys),
                    value,
                )
            }
        }
        return value
    }

    // Handles one scan result.
    suspend fun handleScanResult(
        scanningVM: MultipleScanningUseCaseViewModel,
        result: BarcodeScannerResult,
    ) {
        // With the AR overlay on but auto-selection off, results are ignored here.
        if (scanningVM.arOverlayEnabled && !scanningVM.arOverlayAutoSelectionEnabled) return
        val items: List<BarcodeItem> = when (scanningVM.useCase.mode) {
            MultipleBarcodesScanningMode.COUNTING -> result.barcodes
            // The first barcode for each UUID is kept in scan order, because HashSet.add returns
            // false for repeats: items A, B, A2 with A2 sharing A's UUID yield [A, B].
            MultipleBarcodesScanningMode.UNIQUE -> {
                val seen = HashSet<Any?>()
                val out = ArrayList<BarcodeItem>()
                for (item in result.barcodes) {
                    val uuid = scanningVM.getUniqueBarcodeUUID(item)
                    if (seen.add(uuid)) out.add(item)
                }
                out
            }
        }
        // An empty selection produces no bleep and no tasks.
        if (items.isEmpty()) return

        val actions = items.map { item -> scanningVM.processBarcodeItem(item) }
        val combined: List<BarcodeAction> = actions.flatMap { it }
        // At most one bleep per result, however many actions there are, and none when no actions
        // were produced.
        if (combined.isNotEmpty()) scanningVM.playBleepSound()

        val deferred = combined.map { action ->
            CoroutineBuilders.async(
                ViewModelScopes.scopeOf(scanningVM),
                null,
                TaskBlock(scanningVM, action, null, 4),
                3,
            )
        }
        // Suspends this handler until the launched actions finish.
        AwaitSupport.awaitAll(deferred)
    }

    // Runs the block as the only active mutation, interrupting the one running before it.
    suspend fun CoroutineScope.runMutation(
        mutationLock: MutationLock,
        block: suspend () -> Any?,
    ): Any? {
        // The mutation wraps this coroutine's job, so interrupting it cancels the caller itself.
        val mutation = Mutation(this.coroutineContext.get(JobKeyHolder.key) as JobHandle)
        val currentRef = mutationLock.current
        // The compare-and-set loop retries when another caller swaps the current mutation in
        // between.
        while (true) {
            val previous = currentRef.get() as Mutation?
            // Both sides use the same priority here, so a running mutation is always interrupted.
            if (previous != null && 1 - 1 < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // The predecessor is cancelled only after this mutation is installed, so any later
            // caller sees and interrupts this one.
            if (currentRef.compareAndSet(previous, mutation)) {
                if (previous != null) {
                    previous.job.cancel(MutationInterruptedException("Mutation interrupted"))
                }
                break
            }
        }

        // Waits here until the interrupted predecessor has released the mutex, so blocks never
        // overlap.
        mutationLock.mutex.lock()
        try {
            try {
                return block()
            } finally {
                // Clears the slot only if it still holds this mutation, leaving a newer one in
                // place.
                currentRef.compareAndSet(mutation, null)
            }
        } finally {
            mutationLock.mutex.unlock(null)
        }
    }

    // Keeps the float state in sync while the session runs, then stops observing.
    suspend fun CoroutineScope.observeLifecycle(
        registry: ValueRef,
        session: ScopedSession,
        lifecycleOwner: LifecycleHost,
        observer: LifecycleWatcher,
        hostView: View,
    ) {
        var job: JobHandle? = null
        try {
            val registryValue = registry.element as FloatStateHolder?
            if (registryValue != null) {
                val scaleFlow = ScaleSources.observe(hostView.context.applicationContext)
                // The state is seeded with the current value before the collector starts, so it is
                // never unset while the session runs.
                val initial = (scaleFlow.value as Number).toFloat()
                registryValue.state.floatValue = initial
                job = CoroutineBuilders.launch(this, null, null, TaskBlock(scaleFlow, registryValue, null, 25), 3)
            }
            val sessionBlock = SessionBlock(session, null)
            val resolved = ContextLookups.resolve(currentCoroutineContext)
            // Suspends until the session block completes in the session's own context.
            CoroutineBuilders.withContext(session.context, SessionRunner(session, sessionBlock, resolved, null))
        } finally {
            // Runs on success, failure or cancellation, stopping the collector if one was launched
            // and removing the observer.
            job?.cancel(null)
            lifecycleOwner.lifecycle.remove(observer)
        }
    }
}
