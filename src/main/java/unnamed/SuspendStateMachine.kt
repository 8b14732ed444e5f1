/*
 * Hosts about thirty separate suspend lambda bodies in one class and picks the body to run from
 * the `type` tag fixed at construction. Each instance holds up to three captured values in
 * `first`, `second` and `third`. `create` copies those captures into a fresh instance bound to a
 * new completion, in many cases storing the lambda's argument in `third`, and `invoke` runs
 * `create` and then `invokeSuspend` with Unit. `invokeSuspend` is a resumable state machine.
 * `label` records the suspension point reached, values needed after a resume are parked back in
 * the three fields before suspending, and an unexpected label raises an illegal-state error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.common.BarcodeAction
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import java.io.File
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.throwOnFailure

// Several coroutine bodies share this class; [type] selects the one that runs.
class SuspendStateMachine : SuspendLambdaBase, SuspendBlock {

    /**
     * Resume point of the running body. It starts at 0, and each body sets it to the next value
     * just before a call that may suspend, so the following `invokeSuspend` continues past that
     * call. Type 8 uses values up to 3; type 15 and type 21 use up to 2; every other body uses
     * only 0 and 1.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body inside `create` and `invokeSuspend`. Values 0 to 28 have their own branch.
     * `create` turns any other value into 29, and that value runs the final `else` branch of
     * `invokeSuspend`.
     */
    @JvmField
    val type: Int

    /**
     * Holds a capture, or a local that must survive a suspension, such as the iterator in type 17,
     * the loaded state in type 8 and the watch handle in type 21. Some bodies clear it before
     * their last suspension.
     */
    @JvmField
    var first: Any? = null

    /**
     * The only capture that no body reassigns after construction, so it stays valid across every
     * resume.
     */
    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    /**
     * Used for type 18. The store and key are what the body reads from, and `fallback` in `third`
     * is returned when the stored snapshot has no value for the key.
     */
    constructor(store: SettingsRepository, key: PreferenceKey, fallback: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        type = 18
        first = store
        second = key
        third = fallback
    }

    /**
     * Used for type 14. The slots differ from the generic constructors: the list source goes in
     * `third`, the selected id in `second` and the scroller in `first`, matching the casts in the
     * type 14 body.
     */
    constructor(items: ObservableValue, selectedId: MutableValue, scroller: ListScroller, completion: Continuation<Any?>?) : super(2, completion) {
        type = 14
        third = items
        second = selectedId
        first = scroller
    }

    /**
     * Generic constructor with three captures. Its parameter order (third, first, second) matches
     * the calls in `create`, so a copy keeps each value in the same slot as its template.
     */
    constructor(third: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, type: Int) : super(2, completion) {
        this.type = type
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Generic constructor with two captures. `third` stays null so that `create` can put the
     * lambda's argument there.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, type: Int) : super(2, completion) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Captures only `second`. Types 8, 17 and 21 use it; 8 and 21 later receive their argument in
     * `third`, and 17 does not.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, type: Int) : super(2, completion) {
        this.type = type
        this.second = second
    }

    /**
     * Builds the instance that actually runs, with label 0 and the given completion. Types 0, 4,
     * 5, 7, 9, 11, 13, 20, 23, 24, 25, 27, 28 and the default copy `first` and `second` and store
     * `value` in `third`. Types 8 and 21 store `value` in `third` with only `second` copied. Types
     * 1, 2, 3, 6, 10, 12, 16, 19 and 22 copy all three captures and ignore `value`. Types 14 and
     * 18 do the same through their dedicated constructors. Types 15, 17 and 26 also ignore
     * `value`.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (type) {
            0 -> {
                val copy = SuspendStateMachine(first, second, completion, 0)
                copy.third = value
                copy
            }
            1 -> SuspendStateMachine(third, first, second, completion, 1)
            2 -> SuspendStateMachine(third, first, second, completion, 2)
            3 -> SuspendStateMachine(third, first, second, completion, 3)
            4 -> {
                val copy = SuspendStateMachine(first, second, completion, 4)
                copy.third = value
                copy
            }
            5 -> {
                val copy = SuspendStateMachine(first, second, completion, 5)
                copy.third = value
                copy
            }
            6 -> SuspendStateMachine(third, first, second, completion, 6)
            7 -> {
                val copy = SuspendStateMachine(first, second, completion, 7)
                copy.third = value
                copy
            }
            8 -> {
                val copy = SuspendStateMachine(second, completion, 8)
                copy.third = value
                copy
            }
            9 -> {
                val copy = SuspendStateMachine(first, second, completion, 9)
                copy.third = value
                copy
            }
            10 -> SuspendStateMachine(third, first, second, completion, 10)
            11 -> {
                val copy = SuspendStateMachine(first, second, completion, 11)
                copy.third = value
                copy
            }
            12 -> SuspendStateMachine(third, first, second, completion, 12)
            13 -> {
                val copy = SuspendStateMachine(first, second, completion, 13)
                copy.third = value
                copy
            }
            // Casts the slots back to the dedicated constructor's parameter types. That
            // constructor stores them in the same slots they came from.
            14 -> SuspendStateMachine(third as ObservableValue, second as MutableValue, first as ListScroller, completion)
            15 -> SuspendStateMachine(first, second, completion, 15)
            16 -> SuspendStateMachine(third, first, second, completion, 16)
            17 -> SuspendStateMachine(second, completion, 17)
            // Passes the fallback through unchanged, so a null default stays null in the copy.
            18 -> SuspendStateMachine(first as SettingsRepository, second as PreferenceKey, third, completion)
            19 -> SuspendStateMachine(third, first, second, completion, 19)
            20 -> {
                val copy = SuspendStateMachine(first, second, completion, 20)
                copy.third = value
                copy
            }
            21 -> {
                val copy = SuspendStateMachine(second, completion, 21)
                copy.third = value
                copy
            }
            22 -> SuspendStateMachine(third, first, second, completion, 22)
            23 -> {
                val copy = SuspendStateMachine(first, second, completion, 23)
                copy.third = value
                copy
            }
            24 -> {
                val copy = SuspendStateMachine(first, second, completion, 24)
                copy.third = value
                copy
            }
            25 -> {
                val copy = SuspendStateMachine(first, second, completion, 25)
                copy.third = value
                copy
            }
            26 -> SuspendStateMachine(first, second, completion, 26)
            27 -> {
                val copy = SuspendStateMachine(first, second, completion, 27)
                copy.third = value
                copy
            }
            28 -> {
                val copy = SuspendStateMachine(first, second, completion, 28)
                copy.third = value
                copy
            }
            else -> {
                // Every type not listed above, not only 29, produces a type-29 copy with the
                // argument in `third`.
                val copy = SuspendStateMachine(first, second, completion, 29)
                copy.third = value
                copy
            }
        }
    }

    /**
     * Each call works on a fresh copy made by `create`, so the receiver can be invoked many times
     * without sharing `label` or parked fields. The initial result Unit passes the first
     * `throwOnFailure`.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<Any?>) as SuspendStateMachine).invokeSuspend(Unit)

    /**
     * Every branch follows the same pattern. Label 0 runs the body up to its first suspending
     * call, and a later label restores parked values and rethrows a failed result. A
     * COROUTINE_SUSPENDED return hands control back until the continuation resumes this method.
     */
    public override fun invokeSuspend(result: Any?): Any? = when (type) {
        // Type 0 collects the flow obtained from a ReadStateLambda over the source, using a
        // StateCollector that gets the scope, the source and the mutable state. The body ends when
        // collection ends.
        0 -> {
            val source = first as StateSource
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val scope = third as EmitterScope
                    val flow = androidx.compose.runtime.d.j(ReadStateLambda(source, 0))
                    val state = second as MutableValue
                    val collector = StateCollector(scope, source, state, 0)
                    // Label is set before collecting, so a resume enters branch 1, which only
                    // rethrows a failure and then returns Unit.
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    // Any label other than 0 or 1 is a state this body never sets. It raises an
                    // illegal-state error and returns null.
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 1 wraps the scan result and its context in a ScanEvent and emits it to the sink.
        // The body ends once the emit returns or resumes.
        1 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val sink = third as EventSink
                    val scanResult = first as BarcodeScannerResult
                    val context = second as ScanContext
                    val event = ScanEvent(scanResult, context)
                    label = 1
                    if (sink.emit(event, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 2 does the same as type 1, but emits to the events stream of the ScannerController
        // held in `third`.
        2 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val events = (third as ScannerController).events
                    val scanResult = first as BarcodeScannerResult
                    val context = second as ScanContext
                    val event = ScanEvent(scanResult, context)
                    label = 1
                    if (events.emit(event, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 3 brings a target into view. If its bounds are null, or are already visible in the
        // container's viewport, it finishes with Unit at once. Otherwise it suspends on a
        // cancellable handle that is queued as a ViewRequest and resumed or cancelled later by
        // whoever processes the container's request queue.
        3 -> {
            val responder = third as ViewResponder
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val container = responder.container
                    val target = first as LayoutTarget
                    val supplier = second as BoundsSupplier
                    val boundsLambda = BoundsLambda(responder, target, supplier)
                    // Label is set before the bounds are checked. If the handle's result is
                    // already available, the body finishes in this same call.
                    label = 1
                    val bounds = boundsLambda.invoke() as Bounds?
                    val outcome: Any?
                    if (bounds != null && !container.isVisible(bounds, container.viewportSize)) {
                        SuspensionHandle.stateField
                        val continuation = intercepted()
                        val handle = SuspensionHandle(1, continuation)
                        handle.initCancellability()
                        val request = ViewRequest(boundsLambda, handle)
                        val requests = container.requests
                        val queue = requests.value as ObjectVector
                        // Bounds are read again after the handle exists. If they have become null,
                        // the handle is resumed with Unit immediately and nothing is queued or
                        // animated.
                        val current = boundsLambda.invoke() as Bounds?
                        if (current == null) {
                            handle.resumeWith(Result.success(Unit))
                        } else {
                            // A cancellation callback built from the request list and this request
                            // is attached before the request enters the queue.
                            handle.invokeOnCancellation(TaggedAction(14, requests, request))
                            IntStep.empty
                            // For step 1, the last element of 0..lastIndex is lastIndex itself, so
                            // the scan starts at the newest request. An empty queue gives -1,
                            // which skips the loop and falls to the insert at position 0.
                            val lastIndex = queue.size - 1
                            var index = IntStep(0, lastIndex, 1).last
                            // Insert the request after the last one whose bounds contain it,
                            // cancelling requests that do not overlap it.
                            run insert@{
                                // The scan runs from newest to oldest. An existing request with
                                // null bounds is skipped. If it contains the new bounds
                                // (intersection equals current), the new request goes right after
                                // it. If neither contains the other, the requests from the tail
                                // down to this index are cancelled and the scan continues.
                                if (index >= 0) {
                                    while (true) {
                                        val existing = (queue.content[index] as ViewRequest).currentBounds.invoke() as Bounds?
                                        if (existing != null) {
                                            // Example: queue [A, B], where the new bounds C lie
                                            // inside A but only partly overlap B. At index 1, C∩B
                                            // is neither C nor B, so B is cancelled. At index 0,
                                            // C∩A equals C, so C is added at index 1.
                                            val overlap = current.intersect(existing)
                                            if (overlap == current) {
                                                queue.add(index + 1, request)
                                                return@insert
                                            }
                                            // An existing request whose bounds lie inside the new
                                            // bounds is neither cancelled nor used as an anchor,
                                            // so the scan moves on to older requests.
                                            if (overlap != existing) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                // Cancellation covers every request from the end of
                                                // the queue down to the current index, so newer
                                                // requests are cancelled along with the one that
                                                // failed to overlap.
                                                var cancelIndex = queue.size - 1
                                                if (cancelIndex >= index) {
                                                    while (true) {
                                                        (queue.content[cancelIndex] as ViewRequest).continuation.cancel(cause)
                                                        if (cancelIndex == index) {
                                                            break
                                                        }
                                                        cancelIndex--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == 0) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached when no queued request contains the new bounds,
                                // including when the queue is empty. The request becomes the
                                // oldest entry.
                                queue.add(0, request)
                            }
                            // Animation is launched only when none is running, so queuing more
                            // requests during an animation does not start a second one.
                            if (!container.isAnimating) {
                                container.launchAnimation()
                            }
                        }
                        // getResult gives COROUTINE_SUSPENDED while the handle is still pending.
                        // Any other value collapses to Unit, so only the suspension marker reaches
                        // the check below.
                        var value = handle.getResult()
                        COROUTINE_SUSPENDED
                        if (value !== COROUTINE_SUSPENDED) {
                            value = Unit
                        }
                        outcome = value
                    } else {
                        outcome = Unit
                    }
                    // On suspension, the resume comes back through branch 1 with the handle's
                    // outcome, and a cancellation surfaces there as a failed result.
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 4 turns a buffered flow into a producer and forwards it. It starts a ProducerJob on
        // a new channel in the merged context of the scope and the flow's context, and emits
        // everything that channel produces into the collector.
        4 -> {
            val scope = third as CoroutineScope?
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val collector = first as ValueCollector
                    val flow = second as BufferedFlow
                    val context = flow.context
                    val capacity = flow.capacity
                    // A capacity of -3 is passed to the channel factory as -2. Every other value,
                    // such as 64, passes through unchanged.
                    val channelCapacity = if (capacity == -3) -2 else capacity
                    val overflow = flow.overflow
                    val start = StartMode.ATOMIC
                    val block = BlockLambda(flow, null, 13)
                    val channel = ChannelFactory.create(channelCapacity, overflow, null, 4)
                    val combined = ContextMerge.combine(scope, context)
                    val producer = ProducerJob(combined, channel)
                    producer.start(start, producer, block)
                    // The scope is cleared before suspending, because nothing after the resume
                    // needs it.
                    third = null
                    label = 1
                    val emitted = FlowEmitter.emitAll(collector, producer, true, this)
                    // A non-suspended result from emitAll is replaced with Unit, so only the
                    // suspension marker is propagated.
                    if ((if (emitted !== COROUTINE_SUSPENDED) Unit else emitted) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 5 sends the element and reports the result as a value instead of throwing. Success
        // becomes a ChannelOutcome of Unit. Any Throwable from the send, whether raised at once or
        // delivered on resume, becomes a ChannelOutcome wrapping a ClosedOutcome with that
        // throwable.
        5 -> {
            var failure: Throwable? = null
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val outbox = first as Outbox
                    val element = second
                    try {
                        // The argument in `third` is dropped before the send can suspend.
                        third = null
                        label = 1
                        if (outbox.send(element, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // A failed resume is caught here too, so both paths reach the same conversion
                // below.
                1 -> try {
                    result.throwOnFailure()
                } catch (t: Throwable) {
                    failure = t
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Converts the caught failure into a Result, then into the plain value or the
            // ClosedOutcome wrapper used by the caller.
            val outcome: Result<Any?> = if (failure == null) Result.success(Unit) else ResultFactory.failure(failure)
            val value: Any = if (outcome.isSuccess) {
                Unit
            } else {
                ClosedOutcome(outcome.exceptionOrNull())
            }
            ChannelOutcome(value)
        }
        // Type 6 runs a SuspendTask with finally-like cleanup. Whether the task returns, throws,
        // or resumes with a failure, the observer is removed from the host and the host is
        // released before any failure is rethrown.
        6 -> {
            val observer = second as StateObserver
            val host = first as HostNode
            // The observer list is fetched before the label dispatch, so the cleanup after a
            // resume sees the same host state.
            val observers = host.observers
            var failure: Throwable? = null
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    try {
                        val task = third as SuspendTask
                        label = 1
                        if (task.run(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                1 -> try {
                    result.throwOnFailure()
                } catch (t: Throwable) {
                    failure = t
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Cleanup runs before the rethrow, so a failing task still detaches its observer.
            observers.remove(observer)
            NodeCleanup.release(host)
            if (failure != null) {
                throw failure
            }
            Unit
        }
        // Type 7 runs a GestureLambda over the input scope, gesture state and config through
        // ScopeRunner and finishes when it returns.
        7 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val inputScope = third as InputScope
                    val state = first as GestureState
                    val config = second as GestureConfig
                    val block = GestureLambda(inputScope, state, config, null, 0)
                    label = 1
                    if (ScopeRunner.run(block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 8 loads the store's current state and emits its value if it holds data, then
        // collects the store's update chain. Resume points: 1 after the load, 2 after the first
        // emit, 3 after collection.
        8 -> {
            val store = second as StoreImpl
            val collector: ValueCollector
            val state: StoreState
            when (label) {
                // After collection has finished, nothing more is done.
                3 -> {
                    result.throwOnFailure()
                    return Unit
                }
                2 -> {
                    state = first as DataState
                    collector = third as ValueCollector
                    result.throwOnFailure()
                }
                // Branch 0 starts the load and branch 1 resumes from it. Both end with the loaded
                // state in `state` and the collector restored.
                0, 1 -> {
                    val loaded: Any?
                    if (label == 1) {
                        collector = third as ValueCollector
                        result.throwOnFailure()
                        loaded = result
                    } else {
                        result.throwOnFailure()
                        collector = third as ValueCollector
                        third = collector
                        label = 1
                        // The initial state comes from StoreLambda with tag 2, run in the store
                        // scope's coroutine context. The call can suspend, and its result arrives
                        // in branch 1.
                        loaded = Launchers.runIn(store.scope.coroutineContext, StoreLambda(store, null, 2), this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Data is emitted before subscribing. An error state throws its stored error,
                    // a final state ends the body with nothing emitted, and an uninitialized state
                    // raises an illegal-state error. Any other state goes straight to the
                    // subscription.
                    state = loaded as StoreState
                    if (state is DataState) {
                        val value = state.value
                        // The collector and state are parked in `third` and `first` so that branch
                        // 2 can restore them after the emit resumes.
                        third = collector
                        first = state
                        label = 2
                        if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // Reaching the subscription with an uninitialized state is treated as
                        // impossible, so this branch raises an illegal-state error and returns
                        // null.
                        if (state is UninitializedState) {
                            Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (state is ErrorState) {
                            throw state.error
                        }
                        if (state is FinalState) {
                            return Unit
                        }
                    }
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Builds the update chain from the state holder's flow. The order is: loader FlowOp,
            // filtering FlowOp, a StateLambda holding the state just obtained, a FlowChain and a
            // TypedWrapper, ending in a CompletionFlow with StoreCompletion attached.
            val flowSource = store.stateHolder.flow as StateFlowSource
            val loader = StoreLambda(store, null, 0)
            val updates = FlowOp(24, loader, flowSource, false)
            val step = StepLambda(2, 0, null)
            val filtered = FlowOp(25, updates, step, false)
            // The state obtained above is handed to the chain, so the updates that follow are
            // processed relative to the state that was already emitted.
            val stateLambda = StateLambda(state, null, 6)
            val chain = FlowChain(filtered, stateLambda, 0)
            val wrapper = TypedWrapper(chain, 18)
            val completion = StoreCompletion(store, null)
            val completionFlow = CompletionFlow(wrapper, completion, 0)
            // Both parked fields are cleared before the final suspension, because branch 3 needs
            // neither of them.
            third = null
            first = null
            label = 3
            // A ThrowingCollector throws its stored error instead of collecting.
            if (collector is ThrowingCollector) {
                throw collector.error
            }
            val collected = completionFlow.collect(collector, this)
            if ((if (collected !== COROUTINE_SUSPENDED) Unit else collected) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            Unit
        }
        // Type 9 sends an update to the store's actor and returns the reply. The UpdateMessage
        // carries the transform, a reply slot, the current state and the caller's coroutine
        // context, and the result of awaiting the reply is the body's result.
        9 -> {
            val store = first as StoreImpl
            var outcome: Any? = null
            // The only valid resume is label 1, which returns the awaited reply.
            if (label != 0) {
                if (label == 1) {
                    result.throwOnFailure()
                    outcome = result
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
            } else {
                result.throwOnFailure()
                val scope = third as CoroutineScope
                val reply = ResultSlot()
                val current = store.stateHolder.current()
                val transform = second as SuspendBlock
                val coroutineContext = scope.coroutineContext
                val message = UpdateMessage(transform, reply, current, coroutineContext)
                val actor = store.actor
                // offer does not suspend. A closed channel throws its stored error, or a
                // ClosedSendChannelException when it has none. A failed offer ends in an
                // illegal-state error.
                val sent = (actor.channel as MessageChannel).offer(message)
                if (sent is ClosedOutcome) {
                    val cause = sent.error
                    throw cause ?: ClosedSendChannelException("Channel was closed normally")
                }
                if (sent !is FailedOutcome) {
                    // Start the consumer only when the queue was empty.
                    if (((actor.pending as CounterBox).counter as AtomicInteger).getAndIncrement() == 0) {
                        // getAndIncrement returns the count before this message. Example: from 0
                        // it returns 0 and a WorkLambda consumer is launched in the actor's scope.
                        // From 2 it returns 2 and no consumer is launched, leaving the message to
                        // the consumer that is already draining the queue.
                        Launchers.start(actor.scope as CoroutineScope, null, null, WorkLambda(actor, null, 14), 3)
                    }
                    label = 1
                    // Label 1 is set before awaiting, so the reply arrives through branch 1 as
                    // `result`.
                    outcome = reply.await(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                } else {
                    Errors.illegalState("Check failed.")
                }
            }
            outcome
        }
        // Type 10 runs the block under the drag controller's mutex at the given priority, wrapped
        // in a MutexedLambda with the controller's receiver.
        10 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val controller = third as DragController
                    val mutex = controller.mutex as TaskMutex
                    val receiver = controller.receiver as DragReceiver
                    val priority = first as RunPriority
                    val block = second as SuspendBlock
                    label = 1
                    if (ScopeRunner.run(MutexedLambda(priority, mutex, block, receiver, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 11 sets the drag state's dragging flag for the duration of the block. The flag is
        // set to true before the block runs and back to false after it, even when the block throws
        // or resumes with a failure.
        11 -> {
            val dragging = (first as DragState).isDragging
            var failure: Throwable? = null
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val gestureScope = third as GestureScope
                    // Set only on the first entry. A resume in branch 1 finds the flag still true.
                    dragging.value = true
                    try {
                        val block = second as SuspendBlock
                        label = 1
                        if (block.invoke(gestureScope, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                1 -> try {
                    result.throwOnFailure()
                } catch (t: Throwable) {
                    failure = t
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Cleared before rethrowing, so a failed block does not leave the state marked as
            // dragging.
            dragging.value = false
            if (failure != null) {
                throw failure
            }
            Unit
        }
        // Type 12 combines type 10 with type 11. The block runs under the drag state's own mutex
        // and receiver, inside a type-11 machine, so the dragging flag surrounds the block while
        // the mutex is held.
        12 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val dragState = third as DragState
                    val mutex = dragState.mutex
                    val receiver = dragState.receiver
                    val priority = first as RunPriority
                    val block = second as SuspendBlock
                    // The inner machine has no completion and acts as a template. When
                    // MutexedLambda invokes it, `create` copies the drag state and block and puts
                    // the gesture scope argument in `third`.
                    val inner = SuspendStateMachine(dragState, block, null, 11)
                    label = 1
                    if (ScopeRunner.run(MutexedLambda(priority, mutex, inner, receiver, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 13 invokes the scoped block with a TaggedAction built from the receiver and drag
        // target as its argument.
        13 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val receiver = third as DragReceiver
                    val block = first as ScopedBlock
                    val target = second as DragTarget
                    val action = TaggedAction(17, receiver, target)
                    label = 1
                    if (block.invoke(action, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 14 scrolls the list to the top when its first item's uuid differs from the
        // remembered one, then remembers the current first uuid. Example: first item uuid "a" with
        // "b" remembered scrolls and stores "a". With "a" remembered it does nothing.
        14 -> {
            val selectedId = second as MutableValue
            val items = third as ObservableValue
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // An empty list gives null. A remembered non-null id then differs, so a scroll
                    // to index 0 still happens.
                    val data = ListAccess.firstOrNull(items.value as List<*>) as BarcodeFormattedData?
                    if (data?.uuid != selectedId.value) {
                        val scroller = first as ListScroller
                        label = 1
                        if (scroller.scrollToItem(0, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The list is read again after the scroll, so the id stored is that of the first item
            // at this moment. It is null for an empty list.
            val data = ListAccess.firstOrNull(items.value as List<*>) as BarcodeFormattedData?
            selectedId.value = data?.uuid
            Unit
        }
        // Type 15 handles one scan result. It drops duplicate barcodes, turns each barcode into
        // actions, plays a bleep if there are any actions, then launches each action in the view
        // model's scope and waits for all of them.
        15 -> {
            val viewModel = first as FindAndPickUseCaseViewModel
            val actions: ArrayList<Any?>
            when (label) {
                2 -> {
                    result.throwOnFailure()
                    return Unit
                }
                1 -> {
                    actions = third as ArrayList<Any?>
                    result.throwOnFailure()
                }
                0 -> {
                    result.throwOnFailure()
                    // AR overlay on with auto-selection off means the scan result is ignored
                    // entirely.
                    if (viewModel.arOverlayEnabled && !viewModel.arOverlayAutoSelectionEnabled) {
                        return Unit
                    }
                    val barcodes: List<BarcodeItem> = (second as BarcodeScannerResult).barcodes
                    if (barcodes.isEmpty()) {
                        return Unit
                    }
                    // Deduplicates by the view model's uuid for each item, keeping the first
                    // occurrence. Example: uuids [a, b, a] leave two items, in the order a, b.
                    val seen = HashSet<Any?>()
                    val unique = ArrayList<Any?>()
                    val iterator = barcodes.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (seen.add(FindAndPickUseCaseViewModel.`access$getUuid`(viewModel, item))) {
                            unique.add(item)
                        }
                    }
                    // Each unique barcode is processed into an iterable of actions, and these are
                    // flattened below into one list in barcode order.
                    val processed = ArrayList<Any?>(CollectionSizes.sizeOrDefault(unique, 10))
                    val uniqueCount = unique.size
                    var uniqueIndex = 0
                    while (uniqueIndex < uniqueCount) {
                        val item = unique[uniqueIndex]
                        uniqueIndex++
                        processed.add(viewModel.processBarcodeItem(item as BarcodeItem))
                    }
                    actions = ArrayList()
                    val processedCount = processed.size
                    var processedIndex = 0
                    while (processedIndex < processedCount) {
                        val itemActions = processed[processedIndex]
                        processedIndex++
                        CollectionAdds.addAll(itemActions as Iterable<*>, actions)
                    }
                    // With no actions, the bleep is skipped and the code below runs on an empty
                    // list, so it launches nothing.
                    if (actions.isNotEmpty()) {
                        // The actions are parked in `third` so that branch 1 can restore them
                        // after the bleep resumes.
                        third = actions
                        label = 1
                        if (viewModel.playBleepSound(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Each action starts as a deferred task in the view model's scope. awaitAll then
            // suspends until every one completes, resuming in branch 2.
            val jobs = ArrayList<Any?>(CollectionSizes.sizeOrDefault(actions, 10))
            val size = actions.size
            var index = 0
            while (index < size) {
                val action = actions[index] as BarcodeAction
                index++
                jobs.add(Launchers.startDeferred(ViewModelScopes.scopeOf(viewModel), null, BlockLambda(viewModel, action, null, 27), 3))
            }
            // The parked list is cleared before the last suspension, because branch 2 only
            // returns.
            third = null
            label = 2
            if (DeferredWaiter.awaitAll(jobs, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            Unit
        }
        // Type 16 publishes the event to the hub, then disposes the optional handle. A failed
        // publish rethrows in branch 1 before reaching the disposal.
        16 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val hub = third as EventHub
                    val event = first as HubEvent
                    label = 1
                    if (hub.publish(event, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val handle = second as Releasable?
            handle?.dispose()
            Unit
        }
        // Type 17 drains the channel. For each received element, whose value is ignored, it clears
        // the scheduler's flag and advances the global snapshot when that snapshot has
        // modifications. When the channel ends, it cancels the channel with no cause. Any failure
        // cancels the channel with a cause and is then rethrown.
        17 -> {
            var channel: ReceiveSide
            var failure: Throwable? = null
            run consume@{
                var iterator: ReceiveIterator
                var hasNext: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the iterator and channel come back from the fields parked before
                    // hasNext suspended, and `result` is the Boolean it produced.
                    iterator = first as ReceiveIterator
                    channel = third as ReceiveSide
                    try {
                        result.throwOnFailure()
                        hasNext = result
                    } catch (t: Throwable) {
                        failure = t
                        return@consume
                    }
                } else {
                    result.throwOnFailure()
                    val source = second as MessageChannel
                    channel = source
                    try {
                        iterator = ReceiveIterator(source)
                        // Parked before every hasNext call, because a suspension loses the locals.
                        third = channel
                        first = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        failure = t
                        return@consume
                    }
                }
                while (true) {
                    var applyPending = false
                    try {
                        // hasNext false means the channel has no more elements. The loop exits to
                        // the normal cancel and Unit.
                        if (!(hasNext as Boolean)) {
                            break
                        }
                        iterator.next()
                        ApplyScheduler.scheduled.set(false)
                        // The modified set is read under the registry lock. Null and empty both
                        // mean nothing is pending, so advanceGlobal is skipped.
                        applyPending = synchronized(SnapshotRegistry.lock) {
                            val modified = SnapshotRegistry.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                    } catch (t: Throwable) {
                        failure = t
                        return@consume
                    }
                    // advanceGlobal is called outside the lock, and a failure in it follows the
                    // same cancel-and-rethrow path as the other failures.
                    if (applyPending) {
                        try {
                            SnapshotRegistry.advanceGlobal()
                        } catch (t: Throwable) {
                            failure = t
                            return@consume
                        }
                    }
                    try {
                        third = channel
                        first = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        failure = t
                        return@consume
                    }
                }
                // A drained channel is cancelled with a null cause before returning.
                channel.cancel(null)
                return Unit
            }
            // Every failure path leaves through `return@consume`, so `failure` is non-null here.
            // Throwing inside try runs the finally block, which cancels the channel before the
            // original exception propagates.
            val thrown = failure as Throwable
            var cause: CancellationException? = null
            try {
                throw thrown
            } finally {
                // A CancellationException is used as the cause directly. Anything else is wrapped
                // in a new CancellationException with the failure as its cause.
                if (thrown is CancellationException) {
                    cause = thrown
                }
                if (cause == null) {
                    cause = CancellationException("Channel was consumed, consumer had failed")
                    cause.initCause(thrown)
                }
                channel.cancel(cause)
            }
        }
        // Type 18 reads one preference. It takes the first snapshot from the settings store's data
        // flow and returns the value stored for the key, or the fallback in `third` when there is
        // no snapshot or no value.
        18 -> {
            val loaded: Any?
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val data = (first as SettingsRepository).store.backing.data()
                    label = 1
                    // firstOrNull may suspend, and its result then arrives in branch 1 as
                    // `result`.
                    loaded = FlowReads.firstOrNull(data, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    result.throwOnFailure()
                    loaded = result
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // A null snapshot and a missing key both lead to the fallback.
            val snapshot = loaded as PreferenceSnapshot?
            if (snapshot != null) {
                val key = second as PreferenceKey
                var value = snapshot.valueMap.get(key)
                // Byte arrays are handed out as copies.
                if (value is ByteArray) {
                    // The copy means that callers mutating the returned array leave the snapshot's
                    // array unchanged.
                    value = Arrays.copyOf(value, value.size)
                }
                if (value != null) {
                    return value
                }
            }
            // The fallback is returned as stored and may itself be null.
            third
        }
        // Type 19 writes a Long value under the key through the store's update call. It wraps a
        // PutLambda in an EditLambda and returns whatever update returns.
        19 -> {
            var outcome: Any?
            if (label != 0) {
                if (label == 1) {
                    result.throwOnFailure()
                    outcome = result
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                result.throwOnFailure()
                val store = (third as SettingsRepository).store
                val key = first as PreferenceKey
                val value = second as Long?
                val put = PutLambda(key, value, null, 0)
                label = 1
                // A null value is handed to PutLambda unchanged.
                outcome = store.update(EditLambda(put, null, 1), this)
                if (outcome === COROUTINE_SUSPENDED) {
                    outcome = COROUTINE_SUSPENDED
                }
            }
            outcome
        }
        // Type 20 runs a CombineLambda, built from the completion flow, the emission and the
        // collector, through ScopeRunner.
        20 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val collector = third as ValueCollector
                    val flow = first as CompletionFlow
                    val emission = second as Emission
                    val block = CombineLambda(flow, emission, collector, null, 7)
                    label = 1
                    if (ScopeRunner.run(block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 21 is a file-change producer. It registers a listener on the file's parent
        // directory, sends one Unit at once, then suspends in awaitClose until the producer
        // closes. The CloseAction built from the watch handle runs at that point.
        21 -> {
            val producer: ChannelProducerScope
            val handle: WatchHandle
            when (label) {
                // Branch 2 is reached after awaitClose resumes, and nothing more is done.
                2 -> {
                    result.throwOnFailure()
                    return Unit
                }
                1 -> {
                    handle = first as WatchHandle
                    producer = third as ChannelProducerScope
                    result.throwOnFailure()
                }
                0 -> {
                    result.throwOnFailure()
                    producer = third as ChannelProducerScope
                    val file = second as File
                    val listener = TaggedAction(23, file, producer)
                    DirectoryWatcher.lock
                    // The canonical path of the parent is the key, so different spellings of the
                    // same directory share one watcher.
                    val parentFile = file.parentFile
                    val path = parentFile.canonicalFile.path
                    // One watcher per directory, shared by all listeners.
                    synchronized(DirectoryWatcher.lock) {
                        val watchers = DirectoryWatcher.watchers
                        // Looked up and created under the same lock, so concurrent registrations
                        // for one directory end up with a single watcher.
                        var watcher = watchers.get(path)
                        if (watcher == null) {
                            watcher = DirectoryWatcher(path)
                            watchers.put(path, watcher)
                        }
                        val directoryWatcher = watcher as DirectoryWatcher
                        directoryWatcher.listeners.add(listener)
                        // Watching starts only when this listener is the first one. Example: a
                        // second file in the same directory raises the count to 2 and does not
                        // start the watcher again.
                        if (directoryWatcher.listeners.size == 1) {
                            directoryWatcher.startWatching()
                        }
                    }
                    // The handle records the path and the listener, and CloseAction uses it at
                    // close.
                    handle = WatchHandle(1, path, listener)
                    val unit = Unit
                    third = producer
                    first = handle
                    label = 1
                    // The producer and handle are parked first, so branch 1 can reach awaitClose
                    // after the initial send resumes.
                    if ((producer as ProducerJob).channel.send(unit, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Both fields are cleared before awaitClose, because branch 2 needs neither.
            val onClose = CloseAction(handle, 26)
            third = null
            first = null
            label = 2
            if (ProducerSupport.awaitClose(producer, onClose, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            Unit
        }
        // Type 22 scrolls to the top only when the list has grown beyond the last recorded size,
        // then records the current size. Example: recorded 3 with 5 items scrolls and records 5.
        // With 2 items it records 2 and does not scroll.
        22 -> {
            val lastCount = first as IntHolder
            val items: Collection<*> = third as List<*>
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // An equal or smaller size skips the scroll but still updates the count below.
                    if (items.size > lastCount.intValue) {
                        val scroller = second as ListScroller
                        label = 1
                        if (scroller.scrollToItem(0, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Recorded after the scroll resumes, so each growth triggers one scroll.
            lastCount.intValue = items.size
            Unit
        }
        // Type 23 runs the work request on the main immediate dispatcher as a deferred task in the
        // given scope, and returns the awaited result.
        23 -> {
            val source = first as SourceRef
            var outcome: Any?
            if (label != 0) {
                if (label == 1) {
                    result.throwOnFailure()
                    outcome = result
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                result.throwOnFailure()
                val scope = third as CoroutineScope
                Dispatch.defaultDispatcher
                val dispatcher = MainDispatchers.main.immediate
                val request = second as WorkRequest
                // The WorkLambda gets both the request and the source reference. The body waits
                // for that deferred task and does not start any other.
                val deferred = Launchers.startDeferred(scope, dispatcher, WorkLambda(request, source, null, 5), 2)
                label = 1
                outcome = deferred.await(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    outcome = COROUTINE_SUSPENDED
                }
            }
            outcome
        }
        // Type 24 invokes the block with the scope and input as its two arguments and ends when
        // the block does.
        24 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val scope = third as CoroutineScope
                    val block = first as TriBlock
                    val input = second as InputParam
                    label = 1
                    if (block.invoke(scope, input, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 25 collects the hub's shared events with a CollectorLambda bound to the target and
        // the scope, so the body runs as long as that collection does.
        25 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val scope = third as CoroutineScope
                    val events = (first as EventHub).events
                    val target = second as AdapterTarget
                    val collector = CollectorLambda(4, target, scope)
                    label = 1
                    if (SharedEvents.collectWith(events, collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 26 maps the element's barcode item through the suspend mapper and stores the result
        // as the element's data.
        26 -> {
            val element: BarcodeElement
            val data: Any?
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    element = first as BarcodeElement
                    val mapper = second as SuspendBlock
                    val barcodeItem = element.barcodeItem
                    // The element is parked in `third` so branch 1 can assign the mapped data
                    // after the mapper resumes.
                    third = element
                    label = 1
                    data = mapper.invoke(barcodeItem, this)
                    if (data === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    element = third as BarcodeElement
                    result.throwOnFailure()
                    data = result
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Assigned only after the mapper completes. A failed mapper leaves the previous data
            // in place.
            element.data = data
            Unit
        }
        // Type 27 invokes the scoped block with a TaggedAction built from the gesture receiver and
        // node, like type 13 with a different tag.
        27 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val receiver = third as GestureReceiver
                    val block = first as ScopedBlock
                    val node = second as GestureNode
                    val action = TaggedAction(29, receiver, node)
                    label = 1
                    if (block.invoke(action, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        // Type 28 makes the gesture scope the node's current scope, then runs the block on the
        // node's receiver.
        28 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val gestureScope = third as GestureScope
                    val node = first as GestureNode
                    // Assigned before the block runs and not reset here after it finishes, so the
                    // node keeps pointing at this scope.
                    node.currentScope = gestureScope
                    val block = second as SuspendBlock
                    val receiver = node.receiver
                    label = 1
                    if (block.invoke(receiver, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
        else -> {
            // Type 29 and any unknown type. The body requires the input node's owner for its view
            // settings, wraps them, and runs a PointerLambda over the flow, the settings and the
            // gesture state for each gesture in the input scope.
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val inputScope = third as InputScope
                    val node = inputScope as InputNode
                    val settings = NodeLookup.requireOwner(node).viewSettings
                    val wrapped = ViewSettingsWrapper(settings)
                    val flow = first as ValueFlow
                    val state = second as GestureState
                    val block = PointerLambda(flow, wrapped, state, null)
                    label = 1
                    if (PointerLoops.forEachGesture(inputScope, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.throwOnFailure()
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            Unit
        }
    }
}
