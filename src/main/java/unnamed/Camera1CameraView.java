/*
 * A FrameLayout that puts the legacy android.hardware.Camera API behind IGalleroCameraView,
 * stacking a FocusCameraView preview at child index 0 and a SnapFlashView overlay above it. Most
 * calls are forwarded to cameraView or cameraHost, and preview start and stop, picture capture and
 * the orientation refresh are posted to BaseCameraView.cameraHandler rather than run inline. A
 * capture goes from takePicture to either autoFocus (state PENDING_SHOOT) or shoot (state
 * SHOOTING), and cancellations are reported to takePictureCallbacks. Most camera operations do
 * nothing unless resumed is true, and features this API lacks only log an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import io.gallero.sdk.camera.SnapFlashView;
import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;
import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;
import io.gallero.sdk.ui.camera.UiZoomDelegate;
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler;
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl;
import io.gallero.sdk.util.log.Logger;
import io.gallero.sdk.util.log.LoggerProvider;
import io.gallero.sdk.util.snap.Utils;
import io.gallero.sdk.util.view.LifecycleOwnerUtilsKt;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

public final class Camera1CameraView extends FrameLayout implements IGalleroCameraView, UiZoomDelegate, FinderViewAttributeHandler {
    public final FinderViewAttributeHandlerImpl finderViewAttributeHandler = new FinderViewAttributeHandlerImpl(getContext(), null);
    public final FocusCameraView cameraView;
    /**
     * Follows the capture flow: takePicture moves it to PENDING_SHOOT or SHOOTING, while
     * startPreview, stopPreview and any cancellation put it back to IDLE.
     */
    public CameraState state = CameraState.IDLE;
    public final CameraHostImpl cameraHost;
    /**
     * LinkedHashSet keeps callbacks in registration order and ignores a second add of the same
     * instance.
     */
    public final LinkedHashSet<LifecycleListener> cameraStateCallbacks = new LinkedHashSet<>();
    /**
     * Only hears cancellations from this class: shoot failing and takePicture aborting an earlier
     * capture.
     */
    public final LinkedHashSet<PictureCallback> takePictureCallbacks = new LinkedHashSet<>();
    public final Logger logger = LoggerProvider.getLogger();
    /**
     * Gates autoFocus, continuousFocus, startPreview, stopPreview, useFlash and the early return
     * in takePicture.
     */
    public boolean resumed;
    /**
     * Defaults to 20 ms; this class only stores it and returns it through the getter and setter.
     */
    public long delayAfterFocusCompleteMs = 20L;
    public ImageCaptureListener captureCallback;
    public GalleroCameraXView.PinchToZoomCallback pinchToZoomCallback;
    public LifecycleOwner lifecycleOwner = LifecycleOwnerUtilsKt.unwrapLifecycleOwner(getContext());
    /**
     * Stays at (0, 0) until setSupportedZoomRange replaces it.
     */
    public ZoomRange supportedZoomRange = new ZoomRange(0.0F, 0.0F);
    public final SnapFlashView snapAnimationView = new SnapFlashView(getContext());

    /**
     * Child order matters: the preview is added at index 0 and the flash view at index 1, so the
     * flash is drawn over the preview and onLayout can skip index 0.
     */
    public Camera1CameraView(Context context) {
        super(context, null);
        this.cameraView = new FocusCameraView(context);
        this.cameraHost = new CameraHostImpl(context);
        this.cameraView.setCameraHost(this.cameraHost);
        // Separate CameraEventListener instances serve as the autofocus callback here and as the
        // capture callback below.
        this.cameraView.setAutofocusCallback(new CameraEventListener(this));
        this.cameraView.setFinderViewId(this.getFinderViewId());
        // -1 is MATCH_PARENT for both dimensions, and gravity 17 is Gravity.CENTER.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        this.addView((View)this.cameraView, 0, (ViewGroup.LayoutParams)params);
        this.addView((View)this.snapAnimationView, 1, (ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(-1, -1)));
        // Goes through addPictureCallback, so the handler lands in the host's pictureCallbacks
        // rather than in takePictureCallbacks.
        this.addPictureCallback(new PictureTakenHandler(this));
        this.cameraView.setCaptureCallback(new CameraEventListener(this));
    }

    @Override
    public int getFinderViewId() {
        return this.finderViewAttributeHandler.getFinderViewId();
    }

    /**
     * Starts the actual capture without focusing: it marks SHOOTING, then queues a PictureTask on
     * the camera thread for a buffered CaptureRequest.
     */
    public final void shoot() {
        this.state = CameraState.SHOOTING;

        try {
            Camera.Parameters cameraParams = this.cameraView.getCameraParameters();
            CaptureRequest request = new CaptureRequest(this.cameraHost);
            request.useBuffers = true;
            if (cameraParams != null) {
                cameraParams.getFlashMode();
            }
            // The post happens while holding the cameraView monitor, so it cannot interleave with
            // other code that locks the same view.
            synchronized (this.cameraView) {
                this.cameraView.logger.logMethod();
                BaseCameraView.cameraHandler.post(new PictureTask(0, this.cameraView, request));
            }
        } catch (IllegalStateException exception) {
            this.state = CameraState.IDLE;
            Iterator iterator = this.takePictureCallbacks.iterator();

            while(iterator.hasNext()) {
                PictureCallback callback = (PictureCallback)iterator.next();
                callback.onTakePictureCancelled();
            }
        }

    }

    @Override
    public final void addCameraStateCallback(LifecycleListener callback) {
        // getClass() makes a null callback fail at once with NullPointerException; the other
        // methods use the same idiom.
        callback.getClass();
        this.logger.logMethod();
        // The new listener is first told the current state (onResume or onPause) and only then
        // registered, so it never waits for the next change.
        if (this.resumed) {
            callback.onResume();
        } else {
            callback.onPause();
        }

        this.cameraStateCallbacks.add(callback);
    }

    @Override
    public final void addFrameHandler(FrameProcessor handler) {
        handler.getClass();
        PreviewBuffer previewBuffer = (PreviewBuffer)this.cameraView.getPreviewBuffer();
        previewBuffer.cameraView.logger.logMethod();
        synchronized (previewBuffer.frameHandlers) {
            previewBuffer.frameHandlers.add(handler);
        }
    }

    @Override
    public final void addPictureCallback(PictureTakenListener callback) {
        callback.getClass();
        this.logger.logMethod();
        this.cameraView.logger.logMethod();
        CameraHostImpl host = (CameraHostImpl)this.cameraView.getCameraHost();
        host.logger.logMethod();
        synchronized (host.pictureCallbacks) {
            host.pictureCallbacks.add(callback);
        }
    }

    @Override
    public final void addTakePictureCallback(PictureCallback callback) {
        callback.getClass();
        this.logger.logMethod();
        this.takePictureCallbacks.add(callback);
    }

    @Override
    public final void autoFocus() {
        this.logger.logMethod();
        if (this.resumed) {
            this.cameraView.logger.logMethod();
            this.cameraView.post(new FocusRunnable(this.cameraView, 2));
        }

    }

    @Override
    public final void continuousFocus() {
        this.logger.logMethod();
        if (this.resumed) {
            Logger viewLogger = this.cameraView.logger;
            viewLogger.logMethod();
            this.cameraView.cancelAutoFocus();
            try {
                Camera.Parameters cameraParams = this.cameraView.getCameraParameters();
                Utils.enableContinuousFocus(cameraParams);
                this.cameraView.setCameraParameters(cameraParams);
            } catch (RuntimeException exception) {
                viewLogger.logException(exception);
            }
        }

    }

    @Override
    public final FrameProcessor getAttachedFrameHandler(Class cls) {
        cls.getClass();
        PreviewBuffer previewBuffer = (PreviewBuffer)this.cameraView.getPreviewBuffer();
        previewBuffer.cameraView.logger.logMethod();
        // first attached handler whose class is exactly the requested one
        for (Object handler : previewBuffer.frameHandlers) {
            if (((FrameProcessor)handler).getClass().equals(cls)) {
                return (FrameProcessor)handler;
            }
        }
        return null;
    }

    @Override
    public long getDelayAfterFocusCompleteMs() {
        return this.delayAfterFocusCompleteMs;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    @Override
    public GalleroCameraXView.PinchToZoomCallback getPinchToZoomListener() {
        return this.pinchToZoomCallback;
    }

    public final PreviewBufferProvider getPreviewBuffer() {
        return this.cameraView.getPreviewBuffer();
    }

    /**
     * Falls back to an empty list when the camera has no parameters yet or reports no sizes, so a null
     * from Camera.Parameters is never passed on.
     */
    public final List<Camera.Size> getSupportedPictureSizes() {
        this.logger.logMethod();
        Camera.Parameters cameraParams = this.cameraView.getCameraParameters();
        if (cameraParams != null) {
            List<Camera.Size> sizes = cameraParams.getSupportedPictureSizes();
            if (sizes != null) {
                return sizes;
            }
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Same fallback as getSupportedPictureSizes: an empty list when parameters or sizes are null.
     */
    public final List<Camera.Size> getSupportedPreviewSizes() {
        this.logger.logMethod();
        Camera.Parameters cameraParams = this.cameraView.getCameraParameters();
        if (cameraParams != null) {
            List<Camera.Size> sizes = cameraParams.getSupportedPreviewSizes();
            if (sizes != null) {
                return sizes;
            }
        }

        return CollectionsKt.emptyList();
    }

    @Override
    public ZoomRange getSupportedZoomRange() {
        return this.supportedZoomRange;
    }

    @Override
    public final boolean isFlashEnabled() {
        // Only the "torch" mode counts as enabled, which matches the value useFlash writes.
        return "torch".equals(this.cameraView.getFlashMode());
    }

    @Override
    public final void isSnapAnimationEnabled(boolean value) {
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support snapping auto adjustment");
    }

    @Override
    public final void lockMinFocusDistance(boolean lock) {
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support min focus distance lock!");
    }

    @Override
    public final void lockToLandscape(boolean lockPictureOrientation) {
        this.logger.logMethod();
        Context context = this.cameraView.getContext();
        if (context instanceof Activity) {
            // sensor landscape
            ((Activity)context).setRequestedOrientation(6);
        }
        this.cameraView.orientationLocked = true;
        this.cameraView.pictureOrientationLocked = lockPictureOrientation;
    }

    @Override
    public final void lockToPortrait(boolean lockPictureOrientation) {
        this.logger.logMethod();
        Context context = this.cameraView.getContext();
        if (context instanceof Activity) {
            // sensor portrait
            ((Activity)context).setRequestedOrientation(7);
        }
        this.cameraView.orientationLocked = true;
        this.cameraView.pictureOrientationLocked = lockPictureOrientation;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flash task is posted to the overlay's own queue instead of running during detach.
        this.snapAnimationView.post(new SnapFlashTask(this.snapAnimationView, 1));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.logger.logMethod();
        super.onLayout(changed, left, top, right, bottom);
        // overlay children are laid out over the bounds of the camera preview
        View view = this.cameraView.getChildAt(0);
        if (view != null) {
            int count = this.getChildCount();
            // AT_MOST caps each overlay at the preview size; for a 1080x1440 preview, an overlay
            // can measure at most 1080 by 1440 and is then placed at the preview's left, top,
            // right and bottom.
            int widthSpec = MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.AT_MOST);
            int heightSpec = MeasureSpec.makeMeasureSpec(view.getHeight(), MeasureSpec.AT_MOST);

            // Starts at 1 to skip the preview container at index 0, and also skips any other
            // FocusCameraView child.
            for(int i = 1; i < count; ++i) {
                View childAt = this.getChildAt(i);
                if (!(childAt instanceof FocusCameraView)) {
                    childAt.measure(widthSpec, heightSpec);
                    childAt.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
            }
        }

    }

    @Override
    public final void removeCameraStateCallback(LifecycleListener callback) {
        callback.getClass();
        this.logger.logMethod();
        this.cameraStateCallbacks.remove(callback);
    }

    @Override
    public final void removeFrameHandler(FrameProcessor handler) {
        handler.getClass();
        PreviewBuffer previewBuffer = (PreviewBuffer)this.cameraView.getPreviewBuffer();
        previewBuffer.cameraView.logger.logMethod();
        synchronized (previewBuffer.frameHandlers) {
            previewBuffer.frameHandlers.remove(handler);
        }
    }

    @Override
    public final void removePictureCallback(PictureTakenListener callback) {
        callback.getClass();
        this.logger.logMethod();
        this.cameraView.logger.logMethod();
        CameraHostImpl host = (CameraHostImpl)this.cameraView.getCameraHost();
        host.logger.logMethod();
        synchronized (host.pictureCallbacks) {
            host.pictureCallbacks.remove(callback);
        }
    }

    @Override
    public final void removeTakePictureCallback(PictureCallback callback) {
        callback.getClass();
        this.logger.logMethod();
        this.takePictureCallbacks.remove(callback);
    }

    @Override
    public final void restartPreview() {
        this.stopPreview();
        this.startPreview();
    }

    @Override
    public void setAnalyzerFpsLimit(float limit) {
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support analyzer fps limit");
    }

    @Override
    public void setAutoFocusOnTouch(boolean enabled) {
        this.cameraView.setAutoFocusOnTouch(enabled);
    }

    public final void setAutoFocusSound(boolean enabled) {
        this.logger.logMethod();
        this.cameraHost.autoFocusSound = enabled;
    }

    @Override
    public void setCameraModule(CameraModule cameraModule) {
        cameraModule.getClass();
        this.logger.logMethod();
        this.cameraView.setCameraModule(cameraModule);
    }

    @Override
    public void setCameraOpenCallback(CameraOpenCallback callback) {
        callback.getClass();
        this.logger.logMethod();
        this.cameraView.setCameraOpenCallback(callback);
    }

    @Override
    public void setCaptureCallback(ImageCaptureListener captureCallback) {
        this.captureCallback = captureCallback;
    }

    @Override
    public void setDelayAfterFocusCompleteMs(long delayMs) {
        this.delayAfterFocusCompleteMs = delayMs;
    }

    @Override
    public void setForceMaxSnappingQuality(boolean forced) {
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support forced max snapping quality");
    }

    @Override
    public void setForceMaxSnappingSize(boolean max) {
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support forced max snapping size");
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void setLiveScannerResolution(CameraLiveScannerResolution resolution) {
        resolution.getClass();
        this.logger.logMethod();
    }

    @Override
    public void setPhysicalZoom(float zoom) {
        this.logger.logMethod();
        this.cameraView.setAbsoluteZoomValue(zoom);
    }

    @Override
    public void setPhysicalZoomRange(ZoomRange range) {
        range.getClass();
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support physical zoom range!");
    }

    /**
     * The size is stored both on the host and on the view, so both hold the same default.
     */
    public final void setPictureSize(Camera.Size pictureSize) {
        pictureSize.getClass();
        this.logger.logMethod();
        this.cameraHost.defaultPictureSize = pictureSize;
        this.cameraView.setDefaultPictureSize(pictureSize);
    }

    @Override
    public void setPinchToZoomListener(GalleroCameraXView.PinchToZoomCallback callback) {
        this.pinchToZoomCallback = callback;
    }

    @Override
    public void setPreviewMode(PreviewMode mode) {
        mode.getClass();
        this.logger.logMethod();
        this.cameraHost.previewMode = mode;
    }

    public final void setPreviewSize(Camera.Size previewSize) {
        previewSize.getClass();
        this.logger.logMethod();
        this.cameraHost.defaultPreviewSize = previewSize;
        this.cameraView.setDefaultPreviewSize(previewSize);
    }

    @Override
    public void setShutterSound(boolean enabled) {
        this.logger.logMethod();
        this.cameraView.setShutterSound(enabled);
    }

    @Override
    public void setSnappingAutoAdjustment(boolean adjust) {
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support snapping auto adjustment");
    }

    @Override
    public void setSquareFrameSizeEnabled(boolean enabled) {
        this.logger.e("GalleroCameraView", "Camera 1 API doesn't support square frame size");
    }

    @Override
    public void setSupportedZoomRange(ZoomRange range) {
        range.getClass();
        this.supportedZoomRange = range;
    }

    @Override
    public void setUiZoomLevel(float zoomLevel) {
        this.setPhysicalZoom(zoomLevel);
    }

    @Override
    public final synchronized void startPreview() {
        this.logger.logMethod();
        if (this.resumed) {
            this.state = CameraState.IDLE;
            this.cameraView.logger.logMethod();
            if (this.cameraView.cameraOpened && this.cameraView.getCameraParameters() != null) {
                BaseCameraView.cameraHandler.post(new PreviewTask(this.cameraView, 1));
            }
        }
    }

    @Override
    public final synchronized void stopPreview() {
        this.logger.logMethod();
        if (this.resumed) {
            this.state = CameraState.IDLE;
            this.cameraView.logger.logMethod();
            if (this.cameraView.cameraOpened) {
                BaseCameraView.cameraHandler.post(new PreviewTask(this.cameraView, 2));
            }
        }
    }

    @Override
    public final synchronized void takePicture(boolean autoFocus, boolean isAutoSnappingEnabled) {
        this.logger.logMethod();
        this.cameraHost.autoSnappingEnabled = isAutoSnappingEnabled;
        if (LicenseManager.getInstance().isLicenseActive()) {
            // A capture already in progress is cancelled first: the state goes back to IDLE and
            // each take-picture callback is told; if the view is paused the call ends there,
            // otherwise a new capture starts.
            if (this.state != CameraState.IDLE) {
                this.state = CameraState.IDLE;
                Iterator iterator = this.takePictureCallbacks.iterator();

                while(iterator.hasNext()) {
                    PictureCallback callback = (PictureCallback)iterator.next();
                    callback.onTakePictureCancelled();
                }

                if (!this.resumed) {
                    return;
                }
            }

            // With autoFocus the state only becomes PENDING_SHOOT and focusing is requested;
            // without it shoot runs at once.
            if (autoFocus) {
                this.state = CameraState.PENDING_SHOOT;
                this.autoFocus();
            } else {
                this.shoot();
            }
        }

    }

    @Override
    public final void takePicture(boolean autoFocus) {
        this.takePicture(autoFocus, false);
    }

    @Override
    public final void unlockOrientation() {
        this.logger.logMethod();
        this.cameraView.orientationLocked = false;
        this.cameraView.pictureOrientationLocked = false;
        Context context = this.cameraView.getContext();
        if (context instanceof Activity) {
            // unspecified orientation
            ((Activity)context).setRequestedOrientation(-1);
        }
        this.cameraView.orientationListener.disable();
        // The preview is refreshed with the display orientation of the unlocked screen.
        BaseCameraView.cameraHandler.post(new CameraAutoFocusTask(this.cameraView, 1));
    }

    @Override
    public final void useFlash(boolean useFlash) {
        this.logger.logMethod();
        if (this.resumed && Utils.isFlashSupported(this.cameraView.getCameraParameters())) {
            this.cameraView.setFlashMode(useFlash ? "torch" : "off");
        }

    }

    @Override
    public final void usePinchToZoom(boolean use) {
        this.logger.logMethod();
        AtomicBoolean pinchToZoomEnabled = this.cameraView.pinchToZoomEnabled;
        pinchToZoomEnabled.set(use);
        if (!pinchToZoomEnabled.get()) {
            this.cameraView.scaleGestureDetector = null;
            return;
        }
        if (this.cameraView.scaleGestureDetector == null) {
            PinchZoomListener scaleListener = new PinchZoomListener(this.cameraView);
            this.cameraView.scaleGestureDetector = new ScaleGestureDetector(this.cameraView.getContext(), scaleListener);
        }
    }
}
