/*
 * Runs one of many small coroutine blocks from a single suspend-lambda class, with `caseIndex`
 * choosing which block runs. The blocks cover barcode formatting, camera-view settings, lifecycle
 * observer registration, a file save through a content resolver, a share-chooser intent, data
 * store checks and mock camera output. Kotlin's coroutine machinery calls `invoke` with the
 * lambda's first argument and a continuation. `invoke` then calls `create` to get a fresh instance
 * that holds the captured values, and runs `invokeSuspend` on it. No block suspends, so each one
 * finishes in a single `invokeSuspend` call and returns its result directly.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import io.gallero.sdk.barcode.BarcodeItem;
import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;
import io.gallero.sdk.ui.camera.FinderCoreMath;
import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView;
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement;
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.GalleroBarcodesArOverlayKt;
import io.gallero.sdk.util.view.PolygonViewHelper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda shared by several call sites; {@code caseIndex} selects the block that runs.
 */
public final class GalleroSuspendAction extends SuspendLambda implements Function2 {

    /**
     * Picks both the block that `invokeSuspend` runs and how `create` copies this instance. Every
     * constructor sets it, and it never changes afterward.
     */
    public final int caseIndex;
    /**
     * First captured value, whose type depends on `caseIndex`. It is final because each block's
     * copy in `create` passes it straight on.
     */
    public final Object primaryArg;
    /**
     * Second captured value, or the lambda's own first parameter. It is not final because `create`
     * assigns the parameter here after building instances through the one-value constructor.
     */
    public Object secondaryArg;

    /**
     * Builds the case 3 block from a view model and a sheet controller. `create` uses this same
     * constructor to copy case 3.
     */
    public GalleroSuspendAction(BaseBarcodeViewModel model, SheetStateController controller, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 3;
        this.primaryArg = model;
        this.secondaryArg = controller;
    }

    /**
     * General two-value form. Note the argument order: `secondaryArg` comes before `primaryArg`,
     * which is the reverse of the field order.
     */
    public GalleroSuspendAction(Object secondaryArg, Object primaryArg, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.secondaryArg = secondaryArg;
        this.primaryArg = primaryArg;
    }

    /**
     * One-value form, used by the cases whose block reads the lambda's first parameter. `create`
     * fills `secondaryArg` right after this constructor runs.
     */
    public GalleroSuspendAction(Object primaryArg, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.primaryArg = primaryArg;
    }

    /**
     * Makes a new instance bound to the given continuation. In cases 0, 1, 5, 6, 8, 9 and 26,
     * `obj` (the lambda parameter) is stored as `secondaryArg`, and those blocks read it there. In
     * every other case `obj` is ignored, and the two captured values are copied with casts that
     * fail fast if a field holds the wrong type.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                GalleroSuspendAction create = new GalleroSuspendAction((BaseBarcodeViewModel) this.primaryArg, continuation, 0);
                create.secondaryArg = obj;
                return create;
            }
            case 1: {
                GalleroSuspendAction create2 = new GalleroSuspendAction((FindAndPickUseCaseViewModel) this.primaryArg, continuation, 1);
                create2.secondaryArg = obj;
                return create2;
            }
            case 2: {
                return new GalleroSuspendAction((ResultFlowHolder) this.secondaryArg, (CameraPreviewMode) this.primaryArg, continuation, 2);
            }
            case 3: {
                return new GalleroSuspendAction((BaseBarcodeViewModel) this.primaryArg, (SheetStateController) this.secondaryArg, continuation);
            }
            case 4: {
                return new GalleroSuspendAction((Function1) this.secondaryArg, (BaseBarcodeViewModel) this.primaryArg, continuation, 4);
            }
            case 5: {
                GalleroSuspendAction create3 = new GalleroSuspendAction((PulseAnimator) this.primaryArg, continuation, 5);
                create3.secondaryArg = obj;
                return create3;
            }
            case 6: {
                GalleroSuspendAction create4 = new GalleroSuspendAction((DataStoreResult) this.primaryArg, continuation, 6);
                create4.secondaryArg = obj;
                return create4;
            }
            case 7: {
                return new GalleroSuspendAction((FileSaveRequest) this.secondaryArg, (Uri) this.primaryArg, continuation, 7);
            }
            case 8: {
                GalleroSuspendAction create5 = new GalleroSuspendAction((Function0) this.primaryArg, continuation, 8);
                create5.secondaryArg = obj;
                return create5;
            }
            case 9: {
                GalleroSuspendAction create6 = new GalleroSuspendAction((RegistryObserver) this.primaryArg, continuation, 9);
                create6.secondaryArg = obj;
                return create6;
            }
            case 10: {
                return new GalleroSuspendAction((BarcodeElement) this.secondaryArg, (PolygonViewHelper) this.primaryArg, continuation, 10);
            }
            case 11: {
                return new GalleroSuspendAction((BarcodeElement) this.secondaryArg, (Function1) this.primaryArg, continuation, 11);
            }
            case 12: {
                return new GalleroSuspendAction((LifecycleRegistry) this.secondaryArg, (BaseCameraViewModel) this.primaryArg, continuation, 12);
            }
            case 13: {
                return new GalleroSuspendAction((IGalleroCameraView) this.secondaryArg, (ZoomRangeHolder) this.primaryArg, continuation, 13);
            }
            case 14: {
                return new GalleroSuspendAction((CaptureQuality) this.secondaryArg, (IGalleroCameraView) this.primaryArg, continuation, 14);
            }
            case 15: {
                return new GalleroSuspendAction((OrientationLockMode) this.secondaryArg, (IGalleroCameraView) this.primaryArg, continuation, 15);
            }
            case 16: {
                return new GalleroSuspendAction((Function1) this.secondaryArg, (IGalleroCameraView) this.primaryArg, continuation, 16);
            }
            case 17: {
                return new GalleroSuspendAction((IGalleroCameraView) this.secondaryArg, (CameraFacing) this.primaryArg, continuation, 17);
            }
            case 18: {
                return new GalleroSuspendAction((IGalleroCameraView) this.secondaryArg, (CameraLiveScannerResolution) this.primaryArg, continuation, 18);
            }
            case 19: {
                return new GalleroSuspendAction((IGalleroCameraView) this.secondaryArg, (CameraPreviewMode) this.primaryArg, continuation, 19);
            }
            case 20: {
                return new GalleroSuspendAction((IGalleroCameraView) this.secondaryArg, (AspectRatio2) this.primaryArg, continuation, 20);
            }
            case 21: {
                return new GalleroSuspendAction((FrameLayout) this.secondaryArg, (ColorHolder) this.primaryArg, continuation, 21);
            }
            case 22: {
                return new GalleroSuspendAction((View) this.secondaryArg, (FinderCoreMath) this.primaryArg, continuation, 22);
            }
            case 23: {
                return new GalleroSuspendAction((FinderCoreMath) this.secondaryArg, (MutableFlag) this.primaryArg, continuation, 23);
            }
            case 24: {
                return new GalleroSuspendAction((FinderCoreMath) this.secondaryArg, (SizeWrapper) this.primaryArg, continuation, 24);
            }
            case 25: {
                return new GalleroSuspendAction((ShareHelper) this.secondaryArg, (Map) this.primaryArg, continuation, 25);
            }
            case 26: {
                GalleroSuspendAction create7 = new GalleroSuspendAction((Set) this.primaryArg, continuation, 26);
                create7.secondaryArg = obj;
                return create7;
            }
            case 27: {
                return new GalleroSuspendAction((GalleroMockCameraView) this.secondaryArg, (String) this.primaryArg, continuation, 27);
            }
            // Case 28 and any other index not listed above fall here. They are rebuilt as case 28,
            // so an out-of-range index behaves like 28.
            default: {
                return new GalleroSuspendAction((GalleroMockCameraView) this.secondaryArg, (ImageRef) this.primaryArg, continuation, 28);
            }
        }
    }

    /**
     * Entry point that coroutine builders call. Cases 0 to 26 route through `create` so the lambda
     * parameter lands in `secondaryArg`. Cases 27 and 28 build the copy inline, since their blocks
     * never read the scope argument. All cases run `invokeSuspend` with `Unit` as the resumed
     * result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                return ((GalleroSuspendAction) create((BarcodeItem) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((GalleroSuspendAction) create((BarcodeItem) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                return ((GalleroSuspendAction) create((DataStoreResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 7: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 8: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 9: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 10: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 11: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 12: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 13: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 14: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 15: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 16: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 17: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 18: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 19: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 20: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 21: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 22: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 23: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 24: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 25: {
                return ((GalleroSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 26: {
                return ((GalleroSuspendAction) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            case 27: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                return new GalleroSuspendAction((GalleroMockCameraView) this.secondaryArg, (String) this.primaryArg, continuation, 27).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                return new GalleroSuspendAction((GalleroMockCameraView) this.secondaryArg, (ImageRef) this.primaryArg, continuation2, 28).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Runs the block chosen by `caseIndex` and returns its value: `Unit`, a `Boolean`, an
     * `Intent`, a formatted value, or null when a share request is rejected. Nothing here returns
     * the suspended marker. Any `Throwable` is rethrown as is, through `rethrowUnchecked`, so
     * checked exceptions can leave without a throws clause.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Result of case 26, which only writes it when a required key is missing or the
            // required set is the shared empty instance.
            boolean missingKey = false;
            // Starts at 1 and is shared with case 25. It is the fallback value in the title check,
            // and it is the cursor that walks the mime-type list from its second entry.
            int index = 1;
            switch (this.caseIndex) {
                case 0: {
                    // The call has no effect on the result. `throwOnFailure` then rethrows if the
                    // continuation was resumed with a failure, so the block never runs on a failed
                    // result.
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Here `secondaryArg` holds the lambda parameter that `create` stored, which
                    // is the barcode to format.
                    BarcodeItem item = (BarcodeItem) this.secondaryArg;
                    // Returns whatever the view model's formatter gives for this item. Case 1 does
                    // the same with the find-and-pick view model.
                    return ((BaseBarcodeViewModel) this.primaryArg).getFormattedData$rtu_ui_v2_barcode_common_release(item);
                }
                case 1: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    BarcodeItem item = (BarcodeItem) this.secondaryArg;
                    return ((FindAndPickUseCaseViewModel) this.primaryArg).getFormattedData$rtu_ui_v2_barcode_common_release(item);
                }
                case 2: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Publishes the captured preview mode into the holder's flow, so collectors of
                    // that flow see the new mode.
                    MutableValueFlow cameraPreviewMode = ((ResultFlowHolder) this.secondaryArg).getCameraPreviewMode();
                    CameraPreviewMode previewMode = (CameraPreviewMode) this.primaryArg;
                    ((ValueFlowImpl) cameraPreviewMode).setValue(previewMode);
                    return Unit.INSTANCE;
                }
                case 3: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    MutableValueFlow cameraHovered = ((BaseBarcodeViewModel) this.primaryArg).getCameraHovered();
                    // True only when the sheet's current state is exactly `Expanded`. Any other
                    // sheet value stores false.
                    Boolean expanded = ((SheetStateController) this.secondaryArg).sheetState.currentState.getValue() == SheetValue.Expanded;
                    ValueFlowImpl hoveredFlow = (ValueFlowImpl) cameraHovered;
                    // Writes the flag into the hovered flow through `updateState` with a null
                    // expected value.
                    hoveredFlow.updateState(null, expanded);
                    return Unit.INSTANCE;
                }
                case 4: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ((Function1) this.secondaryArg).invoke((BaseBarcodeViewModel) this.primaryArg);
                    return Unit.INSTANCE;
                }
                case 5: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.secondaryArg;
                    PulseAnimator animator = (PulseAnimator) this.primaryArg;
                    // Takes the running job out of the shared reference, leaving null there. The
                    // new job receives this previous job, so it can deal with the old one before
                    // it starts its own work.
                    JobHandle previousJob = (JobHandle) animator.jobRef.getAndSet(null);
                    AtomicReference jobRef = animator.jobRef;
                    // Launches the new job in the lambda's scope. The trailing 3 is the
                    // default-argument mask that tells the builder to use its own context and
                    // start mode.
                    LaunchedJob job = CoroutineBuilders.launch(scope, null, null, new MultiSuspendAction(previousJob, animator, null, 18), 3);
                    // Store the new job unless another one was set in the meantime
                    while (true) {
                        boolean stored;
                        // Stores the new job only while the slot is still null, and returns true
                        // if it was stored. If another caller filled the slot first, it returns
                        // false and that job stays. The retry covers a slot that was cleared again
                        // between the failed compare-and-set and the read.
                        if (jobRef.compareAndSet(null, job)) {
                            stored = true;
                        } else {
                            if (jobRef.get() == null) {
                                continue;
                            }
                            stored = false;
                        }
                        return stored;
                    }
                }
                case 6: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    DataStoreResult current = (DataStoreResult) this.secondaryArg;
                    // True only when the current store result is a `DataStoreData` whose version
                    // is not newer than the captured result's. For example, current version 4
                    // against captured version 5 yields true, and 6 against 5 yields false. Any
                    // other result type yields false.
                    return current instanceof DataStoreData && current.version <= ((DataStoreResult) this.primaryArg).version;
                }
                case 7: {
                    // The request supplies the context, the bytes, the file name and the file
                    // type. The destination Uri comes from `primaryArg`.
                    FileSaveRequest request = (FileSaveRequest) this.secondaryArg;
                    Context context = request.context;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Labelled blocks route control. Leaving `written` goes on to the Uri-resolve
                    // step, and leaving `failed` carries an exception to the log-and-report step.
                    // Leaving `finished` skips the error report.
                    finished: {
                        Exception error;
                        failed: {
                            Uri uri;
                            written: {
                                byte[] fileBytes;
                                OutputStream stream;
                                try {
                                    uri = (Uri) this.primaryArg;
                                    fileBytes = request.fileBytes;
                                    // Both checks below report through `ErrorHelper.fail`, then
                                    // leave the `written` block without writing anything.
                                    if (fileBytes == null) {
                                        ErrorHelper.fail("No file bytes were provided to the save operation.");
                                        break written;
                                    }
                                    // The content resolver may return null for a provider that
                                    // cannot be written to, so the null check below is needed
                                    // before writing.
                                    stream = context.getContentResolver().openOutputStream(uri);
                                    if (stream == null) {
                                        ErrorHelper.fail("Document provider did not return a writable output stream.");
                                        break written;
                                    }
                                } catch (Exception e) {
                                    // Failures while reading the request or opening the stream
                                    // skip the write and go straight to the error report.
                                    error = e;
                                    break failed;
                                }
                                try {
                                    // Writes all the bytes in one call, then flushes, so buffered
                                    // data reaches the provider before close.
                                    stream.write(fileBytes);
                                    stream.flush();
                                    Unit unit = Unit.INSTANCE;
                                } catch (Throwable writeError) {
                                    try {
                                        throw writeError;
                                    } catch (Throwable rethrown) {
                                        try {
                                            // On a write failure the stream is closed with the
                                            // original error passed as context, and that error is
                                            // rethrown. It then lands in `error` for the report,
                                            // and the normal close below is skipped.
                                            CloseableUtils.closeFinally(stream, writeError);
                                            throw rethrown;
                                        } catch (Exception e) {
                                            error = e;
                                            break failed;
                                        }
                                    }
                                }
                                try {
                                    // Closes the stream after a successful write. A failure here
                                    // is still reported as a save error.
                                    stream.close();
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            try {
                                // Turns the target Uri plus the request's name and type into the
                                // Uri that is reported back to the caller.
                                Uri savedUri = FileUtils.resolveSavedUri(context, uri, request.fileName, request.fileType);
                                // The success result is posted to the main thread's looper, so the
                                // request's callback runs on the UI thread and not on this
                                // coroutine's thread.
                                new Handler(Looper.getMainLooper()).post(new IndexedTask(19, request, savedUri));
                                break finished;
                            } catch (Exception e) {
                                error = e;
                            }
                        }
                        // Every failure path reaches this point with `error` set. The exception is
                        // logged, then posted to the main thread as the failure result.
                        Log.e("FilePickerDelegate", "Error while saving file", error);
                        new Handler(Looper.getMainLooper()).post(new IndexedTask(20, request, error));
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    CoroutineScope scope = (CoroutineScope) this.secondaryArg;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // The scope's context supplies the job whose cancellation must interrupt the
                    // blocking action.
                    ScopeContext coroutineContext = scope.getCoroutineContext();
                    Function0 action = (Function0) this.primaryArg;
                    try {
                        // Lets the compiler accept the InterruptedException handler below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Tracks this thread's interrupt state. The completion handler registered
                        // next fires when the job completes, and the 'true' flag asks for it to be
                        // called on cancellation as well.
                        InterruptibleThreadState threadState = new InterruptibleThreadState();
                        threadState.cancelHandle = JobUtils.invokeOnCompletion(JobUtils.requireJob(coroutineContext), true, threadState);
                        AtomicIntegerFieldUpdater updater = InterruptibleThreadState.STATE_UPDATER;
                        while (true) {
                            // State 0 moves on after a compare-and-set. States 2 and 3 also fall
                            // through and run the action. Any other state is reported as invalid,
                            // and `throw null` then raises a `NullPointerException`.
                            int state = updater.get(threadState);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptibleThreadState.reportInvalidState(state);
                                    throw null;
                                }
                            } else if (!updater.compareAndSet(threadState, state, 0)) {
                                continue;
                            }
                            try {
                                // Runs the blocking action on this thread. Its return value
                                // becomes the block's result.
                                return action.invoke();
                            } finally {
                                // Runs on both success and failure, so an interrupt raised by
                                // cancellation is cleared before the thread goes back to other
                                // work.
                                threadState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt during the action is turned into a coroutine cancellation,
                        // with the interrupt kept as the cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 9: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.secondaryArg;
                    RegistryObserver registryObserver = (RegistryObserver) this.primaryArg;
                    LifecycleRegistry lifecycle = registryObserver.lifecycle;
                    // The observer is added only while the lifecycle's state compares at or above
                    // `INITIALIZED`. Otherwise the scope's job is cancelled, and the observer is
                    // never registered.
                    if (lifecycle.getCurrentState().compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(registryObserver);
                    } else {
                        JobUtils.cancel(scope.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Starts the element's animation toward the polygon helper's shape.
                    GalleroBarcodesArOverlayKt.animateToPolygon((BarcodeElement) this.secondaryArg, (PolygonViewHelper) this.primaryArg);
                    return Unit.INSTANCE;
                }
                case 11: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    BarcodeElement element = (BarcodeElement) this.secondaryArg;
                    // Highlights the element when the captured predicate returns true for its
                    // barcode item. The result is cast to `Boolean`, so a predicate returning
                    // anything else fails here.
                    element.setShouldHighlight((Boolean) ((Function1) this.primaryArg).invoke(element.getBarcodeItem()));
                    return Unit.INSTANCE;
                }
                case 12: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ((LifecycleRegistry) this.secondaryArg).addObserver(new CameraViewModelObserver((BaseCameraViewModel) this.primaryArg));
                    return Unit.INSTANCE;
                }
                case 13: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ZoomRangeHolder zoomRange;
                    ((IGalleroCameraView) this.secondaryArg).setPhysicalZoomRange(
                            new ZoomRange((zoomRange = (ZoomRangeHolder) this.primaryArg).minZoom, zoomRange.maxZoom));
                    return Unit.INSTANCE;
                }
                case 14: {
                    IGalleroCameraView view = (IGalleroCameraView) this.primaryArg;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    CaptureQuality quality = (CaptureQuality) this.secondaryArg;
                    // `SPEED` and `BALANCED` both clear the max-quality and max-size flags. Only
                    // `QUALITY` sets both.
                    switch (quality) {
                        case SPEED:
                        case BALANCED:
                            view.setForceMaxSnappingQuality(false);
                            view.setForceMaxSnappingSize(false);
                            break;
                        case QUALITY:
                            view.setForceMaxSnappingQuality(true);
                            view.setForceMaxSnappingSize(true);
                            break;
                        default:
                            // Reached only by an enum value that is not handled above, such as a
                            // constant added later.
                            throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    IGalleroCameraView view = (IGalleroCameraView) this.primaryArg;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    OrientationLockMode lockMode = (OrientationLockMode) this.secondaryArg;
                    // `LANDSCAPE` and `PORTRAIT` lock with true, and `NONE` removes any lock. Each
                    // value makes exactly one call on the view.
                    switch (lockMode) {
                        case LANDSCAPE:
                            view.lockToLandscape(true);
                            break;
                        case PORTRAIT:
                            view.lockToPortrait(true);
                            break;
                        case NONE:
                            view.unlockOrientation();
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ((Function1) this.secondaryArg).invoke(new CameraViewController((IGalleroCameraView) this.primaryArg));
                    return Unit.INSTANCE;
                }
                case 17: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    IGalleroCameraView view = (IGalleroCameraView) this.secondaryArg;
                    CameraFacing facing = (CameraFacing) this.primaryArg;
                    CameraSettingsMapper mapper = CameraViewExtensions.SETTINGS_MAPPER;
                    CameraModuleKind module;
                    // Both `BACK` and `BACK_WIDEST` map to the `BACK` module, so the view gets no
                    // separate widest-lens choice.
                    switch (facing) {
                        case FRONT:
                            module = CameraModuleKind.FRONT;
                            break;
                        case BACK:
                            module = CameraModuleKind.BACK;
                            break;
                        case BACK_WIDEST:
                            module = CameraModuleKind.BACK;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    view.setCameraModule(module);
                    return Unit.INSTANCE;
                }
                case 18: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    IGalleroCameraView view = (IGalleroCameraView) this.secondaryArg;
                    // Only GalleroCameraXView takes a live scanner resolution. Other camera views
                    // ignore the setting without error.
                    if (view instanceof GalleroCameraXView) {
                        ((GalleroCameraXView) view).setLiveScannerResolution((CameraLiveScannerResolution) this.primaryArg);
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    IGalleroCameraView view = (IGalleroCameraView) this.secondaryArg;
                    CameraPreviewMode previewMode = (CameraPreviewMode) this.primaryArg;
                    CameraSettingsMapper mapper = CameraViewExtensions.SETTINGS_MAPPER;
                    PreviewModeKind mode;
                    // Maps the public preview mode one-to-one onto the view's own mode kind before
                    // applying it.
                    switch (previewMode) {
                        case FILL_IN:
                            mode = PreviewModeKind.FILL_IN;
                            break;
                        case FIT_IN:
                            mode = PreviewModeKind.FIT_IN;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    view.setPreviewMode(mode);
                    return Unit.INSTANCE;
                }
                case 20: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    IGalleroCameraView cameraView = (IGalleroCameraView) this.secondaryArg;
                    // The aspect ratio is applied only to GalleroCameraXView. RATIO_4_3 maps to 0
                    // and RATIO_16_9 maps to 1.
                    if (cameraView instanceof GalleroCameraXView) {
                        GalleroCameraXView view = (GalleroCameraXView) cameraView;
                        AspectRatio2 aspectRatio = (AspectRatio2) this.primaryArg;
                        CameraSettingsMapper mapper = CameraViewExtensions.SETTINGS_MAPPER;
                        int ratio;
                        switch (aspectRatio) {
                            case RATIO_4_3:
                                ratio = 0;
                                break;
                            case RATIO_16_9:
                                ratio = 1;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        view.setPreviewAspectRatio(ratio);
                    }
                    return Unit.INSTANCE;
                }
                case 21: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ((FrameLayout) this.secondaryArg).setBackgroundColor(ColorConversions.toArgb(((ColorHolder) this.primaryArg).value));
                    return Unit.INSTANCE;
                }
                case 22: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Looks up the camera view from the given view. A null result, or a view that
                    // is neither camera type, leaves things unchanged.
                    View view = CameraViewLookup.findCameraView((View) this.secondaryArg);
                    if (view != null) {
                        FinderCoreMath math = (FinderCoreMath) this.primaryArg;
                        // The two checks are independent. The finder math goes only to a CameraX
                        // view or a mock view, because the interface does not declare the setter.
                        if (view instanceof GalleroCameraXView) {
                            ((GalleroCameraXView) view).setFinderCoreMath(math);
                        }
                        if (view instanceof GalleroMockCameraView) {
                            ((GalleroMockCameraView) view).setFinderCoreMath(math);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 23: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ((FinderCoreMath) this.secondaryArg).setOnRecalculateDelegate(new IndexedCallback((MutableFlag) this.primaryArg, 14));
                    return Unit.INSTANCE;
                }
                case 24: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    FinderCoreMath math = (FinderCoreMath) this.secondaryArg;
                    // The double cast means `primaryArg` must be exactly a `SizeWrapperImpl`. Any
                    // other `SizeWrapper` fails here.
                    SizeWrapperImpl size = (SizeWrapperImpl) (SizeWrapper) this.primaryArg;
                    // Height and width are unpacked from one packed value and set before
                    // `recalculate`, so the recalculation uses the new size.
                    math.setMeasuredHeight(PackedSizes.getHeight(size.packedSize));
                    math.setMeasuredWidth(PackedSizes.getWidth(size.packedSize));
                    math.recalculate();
                    return Unit.INSTANCE;
                }
                case 25: {
                    // Builds the share chooser intent; shared files are copied into the share cache folder first
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // The helper supplies the context, the activity, the share cache folder and
                    // the lazily computed provider authority and immutability flag.
                    ShareHelper helper = (ShareHelper) this.secondaryArg;
                    Map arguments = (Map) this.primaryArg;
                    Context context = (Context) helper.context;
                    File cacheFolder = helper.getShareCacheFolder();
                    // `listFiles` returns null when the folder is missing, which the guard below
                    // checks. Files are deleted first because `File.delete` on a non-empty folder
                    // fails. An existing but empty folder is left in place.
                    File[] cachedFiles = cacheFolder.listFiles();
                    if (cacheFolder.exists() && cachedFiles != null && cachedFiles.length != 0) {
                        for (File cachedFile : cachedFiles) {
                            cachedFile.delete();
                        }
                        cacheFolder.delete();
                    }
                    // Each argument may be missing. A missing key or a null value reads as null,
                    // and later checks treat null and blank strings the same way.
                    String text = (String) arguments.get("text");
                    String uriText = (String) arguments.get("uri");
                    String subject = (String) arguments.get("subject");
                    String title = (String) arguments.get("title");
                    // Items in `paths` that are not strings are dropped silently. A null list
                    // means a text-only share.
                    Iterable pathArgument = (List) arguments.get("paths");
                    ArrayList paths;
                    if (pathArgument != null) {
                        paths = new ArrayList<>();
                        for (Object item : pathArgument) {
                            if (item instanceof String) {
                                paths.add(item);
                            }
                        }
                    } else {
                        paths = null;
                    }
                    // Mime types are filtered the same way. The list does not need to have the
                    // same length as `paths`.
                    Iterable mimeTypeArgument = (List) arguments.get("mimeTypes");
                    ArrayList mimeTypes;
                    if (mimeTypeArgument != null) {
                        mimeTypes = new ArrayList<>();
                        for (Object item : mimeTypeArgument) {
                            if (item instanceof String) {
                                mimeTypes.add(item);
                            }
                        }
                    } else {
                        mimeTypes = null;
                    }
                    ArrayList fileUris;
                    // Every path is copied into the share cache folder and exposed through a
                    // `FileProvider` Uri. The Uri list keeps the order of the path list.
                    if (paths != null) {
                        fileUris = new ArrayList<>(paths.size());
                        int size = paths.size();
                        int pathIndex = 0;
                        while (pathIndex < size) {
                            Object item = paths.get(pathIndex);
                            pathIndex++;
                            String path = (String) item;
                            File sourceFile = new File(path);
                            boolean insideShareFolder = false;
                            // Canonical paths resolve `..` and links before the prefix test. If
                            // either lookup throws, the file is treated as outside the folder and
                            // sharing continues.
                            try {
                                String canonicalPath = sourceFile.getCanonicalPath();
                                String shareFolderPath = helper.getShareCacheFolder().getCanonicalPath();
                                insideShareFolder = StringMatching.startsWith(canonicalPath, shareFolderPath, false);
                            } catch (IOException e) {}
                            // A source already inside the share folder is refused, because that
                            // folder's contents are wiped at the start of each share. The block
                            // reports through `ErrorHelper.fail` and returns null.
                            if (insideShareFolder) {
                                ErrorHelper.fail(StringJoining.concat("Shared file can not be located in '", helper.getShareCacheFolder().getCanonicalPath(), "'"));
                                return null;
                            }
                            // The folder is created again here, because the cleanup above may have
                            // removed it.
                            File shareFolder = helper.getShareCacheFolder();
                            if (!shareFolder.exists()) {
                                shareFolder.mkdirs();
                            }
                            // The copy keeps only the source's file name, so two paths with the
                            // same name map to the same target file.
                            File targetFile = new File(shareFolder, sourceFile.getName());
                            FileExtensions.copyTo(sourceFile, targetFile);
                            // The activity is preferred as the context for building the Uri. The
                            // helper's context is used when no activity is attached.
                            Context uriContext = (Activity) helper.activity;
                            if (uriContext == null) {
                                uriContext = context;
                            }
                            fileUris.add(FileProvider.getUriForFile(uriContext, (String) ((SynchronizedLazyValue) helper.providerAuthority).getValue(), targetFile));
                        }
                    } else {
                        fileUris = null;
                    }
                    Intent intent = new Intent();
                    // With no file paths, a plain-text `SEND` is built. The `uri` argument, when
                    // present, replaces `text` as the body.
                    if (fileUris == null) {
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", uriText != null ? uriText : text);
                        // The `? 0 : 1` form yields 0 only for a non-null, non-blank subject, and
                        // only then is the extra added.
                        if ((subject != null && !StringChecks.isBlank(subject) ? 0 : 1) == 0) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        // Uses `index` in place of 1. It is still 1 at this point, so a null or
                        // blank title is skipped, just as for subject.
                        if ((title != null && !StringChecks.isBlank(title) ? 0 : index) == 0) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                    } else {
                        // All paths were non-string items, so no Uri was made. The block reports
                        // an error and returns null instead of building an empty share.
                        if (fileUris.isEmpty()) {
                            ErrorHelper.fail("Error sharing files: No files found");
                            return null;
                        }
                        int size = fileUris.size();
                        String anyType = "*/*";
                        if (size == 1) {
                            String mimeType = (mimeTypes != null && !mimeTypes.isEmpty() ? 0 : 1) == 0 ? (String) CollectionHelpers.first(mimeTypes)
                                    : anyType;
                            intent.setAction("android.intent.action.SEND");
                            intent.setType(mimeType);
                            intent.putExtra("android.intent.extra.STREAM", (Parcelable) CollectionHelpers.first(fileUris));
                        } else {
                            // Several files use `SEND_MULTIPLE` with one combined mime type chosen
                            // by the loop below.
                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                            String mimeType;
                            // Falls back to "*/*" when the given types have different base types
                            mimeResolved: {
                                mixedTypes: {
                                    if (mimeTypes != null && !mimeTypes.isEmpty()) {
                                        // A list with one type is used as is, even for several
                                        // files.
                                        if (mimeTypes.size() == 1) {
                                            mimeType = (String) CollectionHelpers.first(mimeTypes);
                                            break mimeResolved;
                                        }
                                        mimeType = (String) CollectionHelpers.first(mimeTypes);
                                        int lastIndex = mimeTypes.size() - 1;
                                        if (1 <= lastIndex) {
                                            while (true) {
                                                if (!Intrinsics.areEqual(mimeType, mimeTypes.get(index))) {
                                                    if (!ShareHelper.getMimeTypeBase(mimeType).equals(ShareHelper.getMimeTypeBase((String) mimeTypes.get(index)))) {
                                                        break mixedTypes;
                                                    }
                                                    mimeType = ShareHelper.getMimeTypeBase((String) mimeTypes.get(index)).concat("/*");
                                                }
                                                if (index == lastIndex) {
                                                    break;
                                                }
                                                index++;
                                            }
                                        }
                                        break mimeResolved;
                                    }
                                }
                                // Reached on a base-type mismatch, and also when no mime types
                                // were given at all.
                                mimeType = "*/*";
                            }
                            intent.setType(mimeType);
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", fileUris);
                        }
                        // For file shares, text, subject and title are each added only when
                        // non-null and non-blank.
                        if ((text != null && !StringChecks.isBlank(text) ? 0 : 1) == 0) {
                            intent.putExtra("android.intent.extra.TEXT", text);
                        }
                        if ((subject != null && !StringChecks.isBlank(subject) ? 0 : 1) == 0) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if ((title != null && !StringChecks.isBlank(title) ? 0 : 1) == 0) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                        // Flag 1 is `Intent.FLAG_GRANT_READ_URI_PERMISSION`, so the receiver can
                        // read the shared content Uris.
                        intent.addFlags(1);
                    }
                    // The chooser reports the picked target through a broadcast to
                    // `SharePlusPendingIntent`. `0x8000000` is `FLAG_UPDATE_CURRENT`, combined
                    // with the helper's immutability flag, so the pending intent is refreshed on
                    // each share.
                    Intent chooserIntent = Intent.createChooser(intent, title,
                            PendingIntent.getBroadcast(context, 0, new Intent(context, SharePlusPendingIntent.class),
                            ((Number) ((SynchronizedLazyValue) helper.immutabilityFlag).getValue()).intValue() | 0x8000000).getIntentSender());
                    if (fileUris != null) {
                        Context activity = (Activity) helper.activity;
                        // Lists the activities that can handle the chooser. `65536` is
                        // `PackageManager.MATCH_DEFAULT_ONLY`.
                        Iterable resolveInfos = (activity == null ? context : activity).getPackageManager()
                                .queryIntentActivities(chooserIntent, 65536);
                        for (ResolveInfo info : (Iterable<ResolveInfo>) resolveInfos) {
                            String packageName = info.activityInfo.packageName;
                            int size = fileUris.size();
                            int uriIndex = 0;
                            while (uriIndex < size) {
                                Object item = fileUris.get(uriIndex);
                                uriIndex++;
                                Uri uri = (Uri) item;
                                Context grantContext = (Activity) helper.activity;
                                if (grantContext == null) {
                                    grantContext = context;
                                }
                                // Grants every listed package access to every shared Uri. Mode 3
                                // combines the read and write URI permission flags.
                                grantContext.grantUriPermission(packageName, uri, 3);
                            }
                        }
                    }
                    // Returns the chooser to the caller, which starts it. A text-only share skips
                    // the permission grants above.
                    return chooserIntent;
                }
                case 26: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Collects the names of all keys currently stored in the preferences. The list
                    // is pre-sized from the key count when that count is known.
                    Iterable keys = (Iterable) ((Preferences) this.secondaryArg).asMap().keySet();
                    ArrayList keyNames = new ArrayList<>(IterableHelpers.collectionSizeOrDefault(keys, 10));
                    for (PreferenceKey key : (Iterable<PreferenceKey>) keys) {
                        keyNames.add(key.name);
                    }
                    Set requiredKeys = (Set) this.primaryArg;
                    // The result is true when the captured set is the shared empty instance.
                    // Otherwise an empty collection gives false, and so does a set whose names are
                    // all present.
                    if (requiredKeys != EmptySetHolder.INSTANCE) {
                        Iterable requiredIterable = (Iterable) requiredKeys;
                        if (!(requiredIterable instanceof Collection) || !((Collection) requiredIterable).isEmpty()) {
                            Iterator iterator = requiredIterable.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    // Every required name was found, so `missingKey` is still
                                    // false.
                                    return missingKey;
                                }
                            } while (keyNames.contains((String) iterator.next()));
                            // The loop stopped on the first required name that is absent from the
                            // stored keys.
                            missingKey = true;
                        }
                    } else {
                        missingKey = true;
                    }
                    return missingKey;
                }
                case 27: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    GalleroMockCameraView mockView = (GalleroMockCameraView) this.secondaryArg;
                    // Shows the captured string, and visibility 0 is `View.VISIBLE`, so the text
                    // appears even if it was hidden before.
                    mockView.kvox.a.setText((String) this.primaryArg);
                    mockView.kvox.a.setVisibility(0);
                    return Unit.INSTANCE;
                }
                default: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    GalleroMockCameraView mockView = (GalleroMockCameraView) this.secondaryArg;
                    // Queues a task on the mock view's message queue. The callbacks below run
                    // synchronously, before that task gets its turn.
                    mockView.post(new IndexedViewTask(mockView, 23));
                    Iterable callbacks = GalleroMockCameraView.access$getPictureCallbacks$p(mockView);
                    ImageRef image = (ImageRef) this.primaryArg;
                    // Passes the captured image to every registered picture callback, each with
                    // `CaptureParameters.NONE` and the flag false.
                    for (PictureCallbackBase callback : (Iterable<PictureCallbackBase>) callbacks) {
                        callback.onPictureTakenInternal(image, mockView.kvg, CaptureParameters.NONE, false);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Catches every exception from the blocks above and rethrows it unchanged. The `throw`
            // exists only to satisfy the compiler, since the helper never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // `T` is erased, so the cast has no effect at run time and the original throwable is
        // thrown as is, with its type and stack trace intact.
        throw (T) thrown;
    }
}
