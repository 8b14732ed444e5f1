package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.util.LongSparseArray;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.camera.camera2.adapter.CameraStateAdapter;
import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.core.CameraPresenceListener;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraPresenceProvider;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.view.CameraController;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.firebase.perf.metrics.AppStartTrace;

import io.gallero.sdk.ui.BasePolygonView;
import io.gallero.sdk.ui.camera.util.ScaleTypeTransform;

import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Runs one of several deferred actions, chosen by the opcode, on the two stored arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The opcode and both arguments are fixed at construction and read only when run() executes.
     */
    public DispatchRunnable(int i, Object arg1, Object arg2) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.opcode = i;
    }

    /**
     * Each case casts both arguments to the types that case expects. A mismatch with the opcode
     * throws ClassCastException here rather than at construction.
     */
    @Override
    public final void run() {
        int i = this.opcode;
        switch (i) {
            case 0:
                StateHolders.update((StateHolder) this.arg1, (LongSparseArray) this.arg2);
                return;

            case 1:
                Releaser releaser = (Releaser) this.arg1;
                Runnable runnable = (Runnable) this.arg2;
                // The finally makes the releaser run even when the runnable throws. The exception
                // still propagates after release.
                try {
                    runnable.run();
                    return;
                } finally {
                    releaser.release();
                }
            case 2:
                AppStartTrace appStartTrace = (AppStartTrace) this.arg1;
                EventSource eventSource = (EventSource) this.arg2;
                appStartTrace.b.c((Event) eventSource.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;

            case 3:
                AudioSource.b((AudioSource.AudioSourceCallback) this.arg1,
                        (Throwable) this.arg2);
                return;
            case 4:
                AudioSource.e((AudioSource) this.arg1, (ObserverEntry) this.arg2);
                return;
            case 5:
                AudioSource.h((AudioSource) this.arg1,
                        (AudioSource.AudioSourceCallback) this.arg2);
                return;
            case 6:
                AudioSource.c((AudioSource) this.arg1, (BufferProvider) this.arg2);
                return;

            case 7:
                CameraCallbackMap.n((CameraUseCaseAdapter.CaptureCallbackContainer) this.arg1,
                        (CameraCaptureSession) this.arg2);
                return;

            case 8:
                CameraController.e((CameraController) this.arg1,
                        (CameraSelector) this.arg2);
                return;
            case 9:
                CameraPresenceProvider.d((CameraInternal) this.arg1,
                        (PresenceCallback) this.arg2);
                return;
            case 10:
                CameraPresenceProvider.b((CameraPresenceProvider) this.arg1,
                        (CameraPresenceListener) this.arg2);
                return;
            case 11:
                CameraPresenceProvider.a((CameraInfoInternal) this.arg1,
                        (PresenceEntry) this.arg2);
                return;

            case 12:
                CameraRepository.a((CameraRepository) this.arg1, (CameraInternal) this.arg2);
                return;

            case 13:
                CameraStateAdapter.a((ResultCollector) this.arg1, (CameraState) this.arg2);
                return;

            case 14:
                FocusCameraView cameraView = (FocusCameraView) this.arg1;
                Camera.Size size = (Camera.Size) this.arg2;
                // Passes the preview size to the finder view linked by id, looked up in the grandparent or its parent
                if (!(cameraView.getParent() == null || cameraView.getParent().getParent() == null || cameraView.finderViewId == -1)) {
                    ViewParent grandParent = cameraView.getParent().getParent();
                    ViewGroup parentViewGroup = grandParent instanceof ViewGroup ? (ViewGroup) grandParent : null;
                    if (parentViewGroup != null) {
                        // A finderViewId of -1 skips this lookup. When the id is not under the
                        // grandparent, the search retries one level higher. Anything found that is
                        // not a FinderView is ignored.
                        View parent = parentViewGroup.findViewById(cameraView.finderViewId);
                        if (parent == null) {
                            ViewParent outerParent = parentViewGroup.getParent();
                            ViewGroup parentViewGroup2 = outerParent instanceof ViewGroup ? (ViewGroup) outerParent : null;
                            if (parentViewGroup2 != null) {
                                parent = parentViewGroup2.findViewById(cameraView.finderViewId);
                            }
                        }

                        if (parent instanceof FinderView) {
                            int displayOrientation = cameraView.getDisplayOrientation();
                            int displayWidth;
                            int displayHeight;

                            // At 0 or 180 degrees the finder gets the longer side as width. For
                            // example, a 1920x1080 size gives 1920x1080 at 0 degrees and 1080x1920
                            // at 90 degrees.
                            if (displayOrientation == 0 || displayOrientation == 180) {
                                displayWidth = Math.max(size.width, size.height);
                                displayHeight = Math.min(size.width, size.height);
                            } else {
                                displayWidth = Math.min(size.width, size.height);
                                displayHeight = Math.max(size.width, size.height);
                            }

                            PreviewMode previewMode = ((DefaultCameraHost) cameraView.getCameraHost()).previewMode;
                            ((FinderView) parent).getFinderCoreMath().setCameraParameters(displayWidth, displayHeight, previewMode);
                        }
                    }
                }

                // Runs whether or not a finder view was updated. Only the polygon layout below
                // depends on the container and display being present.
                Size previewSize = new Size(size.width, size.height);
                ViewParent viewParent = cameraView.getParent();
                ViewParent containerParent = viewParent != null ? viewParent.getParent() : null;
                ViewGroup container = containerParent instanceof ViewGroup ? (ViewGroup) containerParent : null;
                if (container == null) {
                    return;
                }
                // Finds the first polygon view among the container's children
                View polygonView = null;
                for (int i2 = 0; i2 < container.getChildCount(); i2++) {
                    View child = container.getChildAt(i2);
                    // A null child inside the count range is treated as an index error rather than
                    // skipped.
                    if (child == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    if (child instanceof BasePolygonView) {
                        polygonView = child;
                        break;
                    }
                }
                if (polygonView == null) {
                    return;
                }
                // Without an attached display nothing is resized, because the rotation is needed
                // to choose the orientation.
                Display display = cameraView.getDisplay();

                if (display != null) {
                    int rotation = display.getRotation();
                    Context context = cameraView.getContext();

                    // Swaps the preview size only when exactly one of the view and the preview is
                    // portrait, so the preview takes the view's orientation. For example, with a
                    // 1080x1920 view and a 1920x1080 preview, the preview becomes 1080x1920. When
                    // both already match, nothing changes.
                    if (ScaleTypeTransform.isNaturalPortrait(context, rotation) && (cameraView.getMeasuredWidth() < cameraView.getMeasuredHeight() || previewSize.getWidth() < previewSize.getHeight())) {
                        if (cameraView.getMeasuredWidth() >= cameraView.getMeasuredHeight() || previewSize.getWidth() >= previewSize.getHeight()) {
                            previewSize = new Size(previewSize.getHeight(), previewSize.getWidth());
                        }
                    }

                    PreviewMode previewMode = ((DefaultCameraHost) cameraView.getCameraHost()).previewMode;

                    Pair scaleTypeTransform;
                    switch (previewMode) {
                        case FIT_IN:
                            scaleTypeTransform = ScaleTypeTransform.getFitScaleWithBufferAspectRatio(cameraView, previewSize);
                            break;
                        case FILL_IN:
                            scaleTypeTransform = ScaleTypeTransform.getFillScaleWithBufferAspectRatio(cameraView, previewSize);
                            break;
                        // For any other preview mode, the error is reported and the polygon
                        // margins stay unchanged.
                        default:
                            ErrorHandler.reportUnexpectedCase();
                            return;
                    }

                    // Centers the polygon view over the scaled preview area
                    int viewWidth = cameraView.getMeasuredWidth();
                    int viewHeight = cameraView.getMeasuredHeight();
                    float viewWidthScaled = ((Number) scaleTypeTransform.first).floatValue() * viewWidth;
                    float viewHeightScaled = ((Number) scaleTypeTransform.second).floatValue() * viewHeight;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) polygonView.getLayoutParams();

                    // Splits the unscaled width evenly between both sides and truncates toward
                    // zero. For example, a 1000 px view at scale 0.8 scales to 800, giving 100 px
                    // left and right margins.
                    layoutParams.rightMargin = layoutParams.leftMargin = (int) ((viewWidth - viewWidthScaled) / 2.0f);
                    layoutParams.bottomMargin = layoutParams.topMargin = (int) ((viewHeight - viewHeightScaled) / 2.0f);
                    polygonView.setLayoutParams(layoutParams);
                }
                return;
            case 15:
                CameraX.a((CameraX) this.arg1, (ObserverEntry) this.arg2);
                return;
            case 16:
                ComboRequestListener.d((Request.Listener) this.arg1, (Request) this.arg2);
                return;

            case 17:
                LifecycleOwnerHolder lifecycleOwnerHolder = (LifecycleOwnerHolder) this.arg1;
                ScopeHolder scopeHolder = (ScopeHolder) this.arg2;
                // Only registers the observer. Any work it does happens later, on the owner's
                // lifecycle events.
                lifecycleOwnerHolder.getLifecycle().addObserver(new LifecycleCallback(0, scopeHolder, lifecycleOwnerHolder));
                return;
            case 18:
                ValueSlot valueSlot = (ValueSlot) this.arg1;
                ValueSupplier valueSupplier = (ValueSupplier) this.arg2;
                // A supplier can be provided only once. A second call reports an illegal state and
                // leaves the stored supplier and listener as they are.
                if (valueSlot.supplier == ValueSlot.NOT_PROVIDED) {
                    SupplierListener s;
                    // The listener is taken and cleared, and the supplier stored, under the slot's
                    // monitor. This keeps another thread from seeing one without the other.
                    synchronized (valueSlot) {
                        s = valueSlot.listener;
                        valueSlot.listener = null;
                        valueSlot.supplier = valueSupplier;
                    }
                    // The listener is called after the monitor is released, so its callback never
                    // runs while holding the slot's lock.
                    s.onProvided(valueSupplier);
                    return;
                }
                ErrorHandler.reportIllegalState("provide() can be called only once.");
                return;
            case 19:
                CollectionHolder collectionHolder = (CollectionHolder) this.arg1;
                ValueSupplier valueSupplier2 = (ValueSupplier) this.arg2;
                synchronized (collectionHolder) {
                    // Null values means the collection is not ready. The supplier is queued
                    // unevaluated in that case; otherwise get() is called at once, under the lock.
                    if (collectionHolder.values == null) {
                        collectionHolder.pendingSuppliers.add(valueSupplier2);
                        return;
                    }
                    collectionHolder.values.add(valueSupplier2.get());
                    return;
                }
            case 20:
                ConstantObservable.a((ConstantObservable) this.arg1, (Observable.Observer) this.arg2);
                return;
            case 21:
                ConstraintTracker.a((List) this.arg1, (ConstraintTracker) this.arg2);
                return;
            case 22:
                ConstraintTrackingWorker.b((ConstraintTrackingWorker) this.arg1, (FutureTask) this.arg2);
                return;
            case 23:
                ((BooleanStore) this.arg1).put((String) this.arg2, Boolean.FALSE);
                return;
            case 24:
                Repository repository = (Repository) this.arg1;
                String str = (String) this.arg2;
                StringStore stringStore = repository.storage.stringStore;

                // The value is cut to at most 1024 characters before comparison, so two inputs
                // that differ only past that point count as equal.
                str = Truncator.truncate(1024, str);
                // The compare and set share one lock, so two concurrent updates cannot both see
                // the old value.
                synchronized (stringStore.reference) {
                    String defaultValue = StringDefaults.DEFAULT;
                    boolean equals = (str == null ? ((AtomicMarkableReference) stringStore.reference).getReference() == null : str.equals((String) ((AtomicMarkableReference) stringStore.reference).getReference()));
                    // The comparison is null-aware. An unchanged value returns without marking the
                    // reference or submitting work.
                    if (equals) {
                        return;
                    }
                    ((AtomicMarkableReference) stringStore.reference).set(str, true);
                }
                ((ActionSink) ((ActionHost) stringStore.actionHost).sink).submit(new DispatchRunnable3(stringStore, 14));
                return;
            case 25:
                ResultProvider resultProvider = (ResultProvider) this.arg1;
                ResultValue resultValue = (ResultValue) this.arg2;
                resultProvider.callback().onResult(resultValue);
                return;

            case 26:
                ResultProvider resultProvider2 = (ResultProvider) this.arg1;
                FlowHolder flowHolder = (FlowHolder) this.arg2;
                resultProvider2.callback().onError(flowHolder.error);
                return;

            case 27:
                ResultProvider resultProvider3 = (ResultProvider) this.arg1;
                GetCredentialUnknownException getCredentialUnknownException = (GetCredentialUnknownException) this.arg2;
                resultProvider3.callback().onError(getCredentialUnknownException);
                return;

            case 28:
                ((ResultListener) this.arg1).onError(this.arg2);
                return;
            // Every opcode not listed above, including negative ones, lands here, so arguments for
            // those opcodes must match these types.
            default:
                ErrorProvider errorProvider = (ErrorProvider) this.arg1;
                FlowHolder flowHolder2 = (FlowHolder) this.arg2;
                errorProvider.callback().onError(flowHolder2.error);
                return;
        }

    }

    public final int opcode;
    public final Object arg1;
    public final Object arg2;
}
