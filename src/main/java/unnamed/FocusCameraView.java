/*
 * Camera preview view that adds tap-to-focus, zoom control and preview setup on top of
 * BaseCameraView. A single-finger tap records a 150-pixel focusRect, draws it and posts a
 * FocusRunnable; startAutoFocus turns that rectangle into camera area coordinates through
 * getAreas, sets the parameters and queues the autofocus call on cameraHandler. The camera's
 * onAutoFocus result is posted back to the UI queue, and handleAutoFocusResult colours the
 * indicator, cancels the resetFocusTask timeout and notifies the listener. focusInProgress and
 * lastFocusTime are shared across these steps to stop overlapping or too-frequent focus runs. Zoom
 * levels use -1 for unset and are applied through posted runnables or during setupPreview.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.dratezo.csmanager.R;

import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.exceptions.camera.CameraParametersException;
import io.gallero.sdk.ui.camera.AutoFocusListener;
import io.gallero.sdk.util.log.Logger;
import io.gallero.sdk.util.log.LoggerProvider;
import io.gallero.sdk.util.snap.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.math.MathKt;

public final class FocusCameraView extends BaseCameraView {

    /**
     * Zoom step and ratio index for the widest zoom; fixed at 0 in the static initializer.
     */
    public static final int DEFAULT_INDEX;

    public final Handler handler = new Handler();
    /**
     * Serves as a timeout: posted 1 s after setupPreview and 5 s after an autofocus starts, and
     * removed when a result is handled or resetFocus runs.
     */
    public final FocusRunnable resetFocusTask;
    /**
     * Reset to EmptyResult in setupPreview; getAreas only checks it for null.
     */
    public EmptyResult focusMode;
    /**
     * True from startAutoFocus until the result is handled or resetFocus runs; while set, taps and
     * new autofocus requests are ignored.
     */
    public boolean focusInProgress;
    /**
     * Last tap square in view pixels; null makes getAreas fall back to a centred area.
     */
    public Rect focusRect;
    public boolean autoFocusOnTouch;
    public final Paint focusPaint;
    public final PreviewBuffer previewBuffer;
    public final Logger logger;
    public AutoFocusListener autofocusCallback;
    public CameraOpenCallback cameraOpenCallback;
    /**
     * Time of the last successful focus in milliseconds; 0 after a failure so the next request is
     * never throttled.
     */
    public long lastFocusTime;
    public final int finderInnerThreshold;
    public final int finderOuterThreshold;
    public int finderViewId;
    /**
     * When true, touches with two or more pointers go to the scale detector instead of tap focus.
     */
    public final AtomicBoolean pinchToZoomEnabled;
    /**
     * Multiplied by the camera's maximum zoom step, e.g. 0.5 with max 30 selects step 15; -1 means
     * unset.
     */
    public float opticalZoomLevel;
    /**
     * Zoom multiplier compared with zoom ratios divided by 100, so 2.0 targets the 200 ratio; -1
     * means unset.
     */
    public float absoluteZoomLevel;
    public ZoomRange zoomRange;
    public ScaleGestureDetector scaleGestureDetector;
    public boolean previewStarted;
    /**
     * Set in onCameraOpened; the zoom helpers do nothing while it is null.
     */
    public Camera camera;

    /**
     * Builds the single area used for both focus and metering. A tap rectangle is scaled by the
     * view size into the camera's -1000..1000 space, e.g. left 425 in a 1000-pixel-wide view gives
     * 0.425 and then -150.
     */
    private final List<Camera.Area> getAreas() {
        Rect focusArea;
        if (this.focusRect != null) {
            focusArea = new Rect(
                    toFocusCoordinate((float) this.focusRect.left / (float) this.getWidth()),
                    toFocusCoordinate((float) this.focusRect.top / (float) this.getHeight()),
                    toFocusCoordinate((float) this.focusRect.right / (float) this.getWidth()),
                    toFocusCoordinate((float) this.focusRect.bottom / (float) this.getHeight()));
        } else {
            // Only checks focusMode for null, throwing NullPointerException if it is; the value is
            // not read further.
            this.focusMode.getClass();
            // Without a tap, a 150-unit square at the centre of the 2000-unit camera space is
            // used.
            focusArea = new Rect(-75, -75, 75, 75);
        }
        // 1000 is the highest weight Camera.Area accepts.
        Camera.Area area = new Camera.Area(focusArea, 1000);
        List<Camera.Area> areaList = new ArrayList<>();
        areaList.add(area);
        return areaList;
    }

    // Maps a 0..1 fraction of the view to the camera's -1000..1000 area space
    public static int toFocusCoordinate(float fraction) {
        // Example: 0.25 gives 500 - 1000 = -500, and 0.5 gives 0, the centre.
        int coordinate = MathKt.roundToInt(fraction * 1000.0F * 2.0F + -1000.0F);
        // Tap squares reach 75 pixels past the touch point and can leave the view, e.g. 1.1 gives
        // 1200, so both ends are clamped.
        if (coordinate > 1000) {
            coordinate = 1000;
        }
        if (coordinate < -1000) {
            return -1000;
        }
        return coordinate;
    }

    /**
     * UI-side handling of an autofocus result. The indicator, timeout removal and superclass
     * callback only happen while a focus is marked in progress, so a result arriving after
     * resetFocus is not shown; the timestamp and listener are updated in every case.
     */
    public static final void handleAutoFocusResult(FocusCameraView view, boolean success, Camera camera) {
        if (view.focusInProgress) {
            view.showFocusIndicator(success);
            // The result arrived, so the pending timeout must not fire.
            view.handler.removeCallbacks(view.resetFocusTask);
            view.focusInProgress = false;
            view.callSuperOnAutoFocus(success, camera);
        }
        // Zero on failure lets the next startAutoFocus pass its 3-second check at once.
        view.lastFocusTime = (success) ? System.currentTimeMillis() : 0;
        view.autofocusCallback.onAutoFocusCompleted();
    }

    /**
     * Maps absoluteZoomLevel to a zoom step. startZoom and endZoom are the smallest and largest
     * ratios divided by 100, while requestedZoom is in raw ratio units. Example: ratios [100, 150,
     * 200, 300, 400] and level 2.5 give start 1, end 4 and requestedZoom 250; the first ratio
     * above 250 is 300 at index 3, so step 2 (ratio 200) is returned, rounding down to a supported
     * ratio.
     */
    public final int computeZoomStep(int startZoom, int endZoom, Camera.Parameters p, List zoomRatios, float requestedZoom) {
        int zoomStep = DEFAULT_INDEX;

        // At or below the smallest ratio the widest step is chosen; at or above the largest,
        // getMaxZoom.
        if (this.absoluteZoomLevel <= startZoom) {
            zoomStep = DEFAULT_INDEX;
        } else {
            if (this.absoluteZoomLevel >= endZoom) {
                zoomStep = p.getMaxZoom();
            } else {
                // Step just below the first ratio that exceeds the requested zoom
                int firstAbove = -1;
                int index = 0;
                for (Object zoomRatio : zoomRatios) {
                    if (((Number) zoomRatio).intValue() > requestedZoom) {
                        firstAbove = index;
                        break;
                    }
                    index++;
                }
                zoomStep = firstAbove - 1;
            }
        }
        return zoomStep;
    }

    /**
     * Applies absoluteZoomLevel using parameters freshly read from the camera, then hands the step
     * to a ZoomRequest with completion mode 1.
     */
    private static final void applyAbsoluteZoom(FocusCameraView view) {
        Camera cameraRef = view.camera;
        if (cameraRef != null) {
            try {
                Camera.Parameters p = cameraRef.getParameters();
                List zoomRatios = p.getZoomRatios();
                int currentZoom = p.getZoom();
                // getZoomRatios holds one entry per step from 0 to getMaxZoom, scaled by 100, so
                // index getMaxZoom is the largest ratio.
                int endZoom = ((Number) zoomRatios.get(p.getMaxZoom())).intValue() / 100;
                int startZoom = ((Number) zoomRatios.get(DEFAULT_INDEX)).intValue() / 100;
                int requestedZoom = view.computeZoomStep(startZoom, endZoom, p, zoomRatios, (float) 100 * view.absoluteZoomLevel);
                // Nothing is sent when the camera is already at the chosen step.
                if (requestedZoom != currentZoom) {
                    if (p.isZoomSupported()) {
                        // Smooth zoom is started on the camera itself; otherwise the step is only
                        // written into this Parameters object.
                        if (p.isSmoothZoomSupported()) {
                            cameraRef.startSmoothZoom(requestedZoom);
                        } else {
                            p.setZoom(requestedZoom);
                        }
                        ZoomRequest request = view.createZoomRequest(requestedZoom);
                        request.onComplete = new ZoomCompletion(view, cameraRef, 1);
                        request.execute();
                    }
                }
            } catch (RuntimeException e) {
                // getParameters and the list access can throw at runtime; the zoom change is then
                // dropped and only logged.
                view.logger.e("Camera", "getCameraParameters(). Could not work with camera parameters.");
            }
        }
    }

    /**
     * Applies opticalZoomLevel as a multiple of the maximum step, truncating, e.g. 0.33 with max
     * 30 gives 9. Unlike the absolute path it leaves the camera untouched and passes the step to a
     * ZoomRequest with completion mode 0.
     */
    private static final void applyOpticalZoom(FocusCameraView view) {
        Camera camera = view.camera;
        if (camera != null) {
            try {
                Camera.Parameters p = camera.getParameters();
                int currentZoom = p.getZoom();
                int requestedZoom = (int) ((float) p.getMaxZoom() * view.opticalZoomLevel);
                if (requestedZoom != currentZoom) {
                    final ZoomRequest request = view.createZoomRequest(requestedZoom);
                    request.onComplete = new ZoomCompletion(view, camera, 0);
                    request.execute();
                }
            } catch (RuntimeException e) {
                view.logger.e("Camera", "getCameraParameters(). Could not work with camera parameters.");
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.getClass();
        // Children are drawn first so the focus square overlays the preview.
        super.dispatchDraw(canvas);
        if (this.focusRect != null) {
            canvas.drawRect(this.focusRect, this.focusPaint);
        }
    }

    @Override
    public final void onCameraOpened(final Camera camera) {
        camera.getClass();
        this.logger.logMethod();
        super.onCameraOpened(camera);
        // Stored for the zoom helpers and applyZoomParameters, which skip work while it is null.
        this.camera = camera;
        // Posted so the follow-up runs on the UI queue after this callback returns.
        post(new FocusRunnable(this, 3));
    }

    @Override
    public final void setupPreview() {
        Logger log = this.logger;
        log.logMethod();
        // Does nothing, not even the timeout post, until previewStarted is set.
        if (this.previewStarted) {
            EmptyResult emptyResult = EmptyResult.INSTANCE;
            // Clearing tap state makes getAreas use the centred default area for this
            // configuration.
            this.focusMode = emptyResult;
            this.focusRect = null;
            this.focusInProgress = false;
            Camera.Parameters params = getCameraParameters();
            if (params != null) {
                try {
                    CameraHostImpl cameraHost = (CameraHostImpl) getCameraHost();
                    cameraHost.getClass();
                    Logger hostLogger = cameraHost.logger;
                    hostLogger.logMethod();
                    Camera.Size size = cameraHost.defaultPictureSize;
                    // The host's configured picture size wins; otherwise the largest supported
                    // size is used.
                    size = size == null ? Utils.getLargestPictureSize(params) : size;
                    params.setPictureSize(size.width, size.height);
                    // 256 is ImageFormat.JPEG; quality 100 is the highest JPEG setting.
                    params.setPictureFormat(256);
                    params.setJpegQuality(100);
                    List list = params.getSupportedSceneModes();
                    if (list != null && list.contains("text"))
                        params.setSceneMode("text");
                    int focusAreas = params.getMaxNumFocusAreas();
                    // Areas are set only when the camera reports support for at least one.
                    if (focusAreas > 0) {
                        params.setFocusAreas(this.getAreas());
                    }
                    if (params.getMaxNumMeteringAreas() > 0) {
                        params.setMeteringAreas(this.getAreas());
                    }
                    // Optical zoom is applied first; applyZoomParameters runs next, so a set
                    // absolute level can override the step written here.
                    if (this.opticalZoomLevel != -1.0f) {
                        if (this.camera != null) {
                            int currentZoomLevel = params.getZoom();
                            int requestedZoomLevel = (int) ((float) params.getMaxZoom() * this.opticalZoomLevel);
                            if (requestedZoomLevel != currentZoomLevel && params.isZoomSupported()) {
                                if (params.isSmoothZoomSupported()) {
                                    this.camera.startSmoothZoom(requestedZoomLevel);
                                } else {
                                    params.setZoom(requestedZoomLevel);
                                }
                            }
                        }
                    }
                    applyZoomParameters(params);
                    // Commits all the changes above in one synchronous call before the preview
                    // starts.
                    setCameraParametersSync(params);
                    Camera.Size size2 = getPreviewSize();
                    if (size2 != null) {
                        // The buffer is sized to the preview, and the size is also posted to the
                        // UI queue.
                        this.previewBuffer.setPreviewSize(size2.width, size2.height);
                        post(new DispatchRunnable(14, this, size2));
                    }
                } catch (CameraParametersException e) {
                    // A parameters failure is only logged; the preview is still started below.
                    log.logException(e);
                }

                try {
                    Camera openCamera = this.activeCamera;
                    if (openCamera != null) {
                        openCamera.startPreview();
                        // previewRunning gates tap focus and startAutoFocus.
                        this.previewRunning = true;
                        getCameraHost().getClass();
                    }

                } catch (RuntimeException e) {
                    Log.v(FocusCameraView.class.getSimpleName(), "startPreviewSync(). Could not start preview.");
                }
            }

            // Timeout task posted once per preview setup, even when parameters were unavailable.
            this.handler.postDelayed(this.resetFocusTask, 1000L);
        }
    }

    public final PreviewBufferProvider getPreviewBuffer() {
        return this.previewBuffer;
    }

    /**
     * Cancels focus on both threads: the clear task goes to cameraHandler, while the flag, timeout
     * and FocusRunnable post happen on the view side; clearing focusInProgress makes
     * handleAutoFocusResult skip the indicator for a late result.
     */
    public final void resetFocus() {
        Logger log = this.logger;
        log.logMethod();
        ClearFocusTask task = new ClearFocusTask(this, 0);
        cameraHandler.post(task);
        this.focusInProgress = false;
        this.handler.removeCallbacks(this.resetFocusTask);
        post(new FocusRunnable(this, 6));
    }

    @Override
    public final void  onAttachedToWindow() {
        super.onAttachedToWindow();
        // The detector is created once and kept across attaches; it is dropped when pinch is
        // disabled at attach time.
        if (!this.pinchToZoomEnabled.get()) {
            this.scaleGestureDetector = null;
        } else  {
            if (this.scaleGestureDetector == null) {
                PinchZoomListener listener = new PinchZoomListener(this);
                this.scaleGestureDetector = new ScaleGestureDetector(this.getContext(), listener);
            }
        }
    }

    @Override
    public final void onAutoFocus(final boolean success, final Camera camera) {
        camera.getClass();
        this.logger.logMethod();
        // The camera callback may arrive off the UI thread, so the result is posted to the view's
        // queue before any state changes.
        post(new AutoFocusResultTask(this, success, camera));
    }

    @Override
    public final void onDetachedFromWindow() {
        this.logger.logMethod();
        super.onDetachedFromWindow();
        this.previewBuffer.executor.shutdown();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        // Tap focus handles single-pointer events, or every event when pinch is disabled;
        // otherwise the event goes to pinch handling.
        if (!this.pinchToZoomEnabled.get() || event.getPointerCount() <= 1) {
            int actionIndex = event.getAction();
            // getAction equals ACTION_DOWN only for the first finger down; later fingers produce
            // pointer actions.
            if (actionIndex == (int)MotionEvent.ACTION_DOWN) {
                Logger log;
                log = this.logger;
                log.logMethod();
                // Taps are ignored until the preview runs and while a focus is already in
                // progress.
                if (previewRunning && !this.focusInProgress) {
                    if (this.autoFocusOnTouch && event.getPointerCount() == 1) {
                        this.focusPaint.setColor(getResources().getColor(android.R.color.white));
                        float touchX = event.getX();
                        float touchY = event.getY();
                        // A 150-pixel square in view coordinates centred on the touch; getAreas
                        // later maps it into camera space.
                        this.focusRect = new Rect((int)(touchX - 75.0F), (int)(touchY - 75.0F), (int)(touchX + 75.0F), (int)(touchY + 75.0F));
                        this.invalidate();
                        log = this.logger;
                        log.logMethod();
                        this.post(new FocusRunnable(this, 2));
                        // Consuming the DOWN keeps the rest of the gesture coming to this view.
                        return true;
                    }
                }
           }
            return super.onTouchEvent(event);
       } else  {
            // Runs on every multi-pointer event, so any focus in progress is cancelled while
            // pinching.
            this.resetFocus();
            ScaleGestureDetector detector = this.scaleGestureDetector;
            if (detector != null) {
               detector.onTouchEvent(event);
            }
            // Multi-touch events are consumed even when no detector exists.
            return true;
       }
    }

    /**
     * Same step selection as applyAbsoluteZoom, but on the caller's Parameters object and without
     * a ZoomRequest, so the caller must commit p afterwards; skipped when the level is unset or no
     * camera is stored.
     */
    public final void applyZoomParameters(Camera.Parameters p) {
        if (this.absoluteZoomLevel != -1.0F) {
            Camera cameraRef = this.camera;
            if (cameraRef != null) {
                try {
                    List zoomRatios = p.getZoomRatios();
                    int currentZoom = p.getZoom();
                    int endZoom = ((Number) zoomRatios.get(p.getMaxZoom())).intValue() / 100;
                    int startZoom = ((Number) zoomRatios.get(DEFAULT_INDEX)).intValue() / 100;
                    int requestedZoom = this.computeZoomStep(startZoom, endZoom, p, zoomRatios, this.absoluteZoomLevel * (float) 100);
                    if (requestedZoom != currentZoom) {
                        if (p.isZoomSupported()) {
                            if (p.isSmoothZoomSupported()) {
                                cameraRef.startSmoothZoom(requestedZoom);
                            } else {
                                p.setZoom(requestedZoom);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    this.logger.e("Camera", "getCameraParameters(). Could not work with camera parameters.");
                }

                return;
            }
        }
    }

    public final void setAbsoluteZoomValue(float absoluteZoomLevel) {
        this.absoluteZoomLevel = absoluteZoomLevel;
        // getHandler is null while the view is detached, so the post is skipped and the stored
        // level takes effect at the next setupPreview through applyZoomParameters.
        Handler handlerRef = this.getHandler();
        if (handlerRef != null) {
            handlerRef.post(new FocusRunnable(this, 5));
        }
    }

    public final void setAutoFocusOnTouch(boolean autoFocusOnTouch) {
        this.autoFocusOnTouch = autoFocusOnTouch;
    }

    public final void setAutofocusCallback(AutoFocusListener callback) {
        Logger log = this.logger;
        log.logMethod();
        AutoFocusListener resolved = callback;
        // null falls back to a shared default, so onAutoFocusCompleted can be called without null
        // checks.
        if (callback == null) {
            resolved = AutofocusCallbacks.INSTANCE;
        }

        this.autofocusCallback = resolved;
    }

    public final void setCameraModule(CameraModule cameraModule) {
        cameraModule.getClass();
        CameraHost host = this.getCameraHost();
        // Null check, then the host is cast to CameraHostImpl, which throws ClassCastException for
        // any other host type.
        host.getClass();
        ((CameraHostImpl)host).cameraModule = cameraModule;
    }

    public final void setCameraOpenCallback(CameraOpenCallback cameraOpenCallback) {
        Logger log = this.logger;
        log.logMethod();
        CameraOpenCallback resolved = cameraOpenCallback;
        // null is replaced by CameraOpenCallback.EMPTY, so this setter never stores null.
        if (cameraOpenCallback == null) {
            resolved = CameraOpenCallback.EMPTY;
        }

        this.cameraOpenCallback = resolved;
    }

    private static void notifyImageCaptured(ImageCaptureListener callback) {
        callback.onImageCaptured();
    }

    public final void setCaptureCallback(ImageCaptureListener callback) {
        // The listener is required; it is wrapped in a lambda stored as the host's capture
        // callback.
        callback.getClass();
        this.logger.logMethod();
        CameraHost host = this.getCameraHost();
        host.getClass();
        ((CameraHostImpl)host).captureCallback = () -> notifyImageCaptured(callback);
    }

    public final  void setFinderViewId(int finderViewId) {
        this.finderViewId = finderViewId;
    }

    public final  void setNormalizedZoomValue(float normalizedZoomLevel) {
        this.setOpticalZoomLevel(normalizedZoomLevel);
    }

    @ExperimentalApi
    public final void setOpticalZoomLevel(float opticalZoomLevel) {
        this.opticalZoomLevel = opticalZoomLevel;
        // Detached views skip the post; setupPreview applies the stored level later.
        Handler handlerRef = this.getHandler();
        if (handlerRef != null) {
            handlerRef.post(new FocusRunnable(this, 4));
        }
    }

    public final void setOpticalZoomRange(ZoomRange range) {
        range.getClass();
        this.zoomRange = range;
        // Clamps the current level into the new range; an unset level of -1 is also raised when
        // the minimum is above it, which makes setupPreview apply optical zoom.
        if (this.opticalZoomLevel < this.zoomRange.getMinZoomRatio()) {
            this.setOpticalZoomLevel(this.zoomRange.getMinZoomRatio());
        }

        if (this.opticalZoomLevel > this.zoomRange.getMaxZoomRatio()) {
            this.setOpticalZoomLevel(this.zoomRange.getMaxZoomRatio());
        }
    }

    public final void setShutterSound(final boolean on) {
        Logger log = this.logger;
        log.logMethod();
        Handler handlerRef = this.getHandler();
        if (handlerRef != null) {
            handlerRef.post(new ShutterSoundRunnable(1, this, on));
        }
    }

    /**
     * Colours the tap square by the focus result. If the paint is no longer white, the square is
     * hidden by zeroing its alpha; the next tap's setColor restores full opacity.
     */
    public final void showFocusIndicator(boolean success) {
        if (this.focusRect != null) {
            // -1 is white, the colour set when a touch focus starts
            if (this.focusPaint.getColor() != -1) {
                this.focusPaint.setAlpha(0);
                this.invalidate();
                return;
            }
            // Green for success, red for failure, then a FocusRunnable is posted one second later.
            this.focusPaint.setColor(this.getContext().getColor((success) ? android.R.color.holo_green_light : android.R.color.holo_red_light));
            this.invalidate();
            this.postDelayed(new FocusRunnable(this, 1), 1000L);
        }
    }

    /**
     * Starts one autofocus run; every path except the hand-off to cameraHandler calls
     * onAutoFocusCompleted directly.
     */
    public static final void startAutoFocus(FocusCameraView view) {
        Logger log = view.logger;
        long currentTimeMillis = System.currentTimeMillis();
        // A successful focus within the last 3 seconds makes a new one unnecessary
        if (currentTimeMillis - view.lastFocusTime >= 3000L) {
            log.logMethod();
            if (view.previewRunning && !view.focusInProgress) {
                // Removing first leaves one pending timeout from here; it fires after 5 s if no
                // result is handled.
                view.handler.removeCallbacks(view.resetFocusTask);
                view.handler.postDelayed(view.resetFocusTask, 5000L);
                // Set before the camera call so taps and repeated requests are ignored until the
                // result or a reset.
                view.focusInProgress = true;

                try {
                    Camera.Parameters p = view.getCameraParameters();
                    // Parameters are changed locally and applied with setCameraParameters before
                    // the autofocus task is queued on the camera thread.
                    Utils.enableAutoFocus(p);
                    if (p.getMaxNumFocusAreas() > 0) {
                        p.setFocusAreas(view.getAreas());
                    }

                    if (p.getMaxNumMeteringAreas() > 0) {
                        p.setMeteringAreas(view.getAreas());
                    }

                    view.setCameraParameters(p);
                    cameraHandler.post(new CameraAutoFocusTask(view, 0));
                    return;
                } catch (RuntimeException e) {
                    // The failure is logged and the listener still notified; focusInProgress and
                    // the 5-second timeout remain as set above.
                    log.logException(e);
                    view.autofocusCallback.onAutoFocusCompleted();
                    return;
                }
            }
        }

        // Throttled or blocked requests still complete the listener, so callers waiting on it get
        // an answer.
        view.autofocusCallback.onAutoFocusCompleted();
    }

    public static void runAbsoluteZoom(FocusCameraView view) {
        applyAbsoluteZoom(view);
    }

    public static void runOpticalZoom(FocusCameraView view) {
        applyOpticalZoom(view);
    }

    // Lets the static result handler reach the superclass callback
    private void callSuperOnAutoFocus(boolean success, Camera camera) {
        super.onAutoFocus(success, camera);
    }

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Defaults: zoom levels -1 (unset), tap focus on, pinch enabled, non-null default callbacks,
     * and a white anti-aliased stroke paint sized from a dimension resource; finder thresholds are
     * read once as pixel sizes.
     */
    public FocusCameraView(Context context) {
        super(context);
        resetFocusTask = new FocusRunnable(this, 0);
        focusMode = EmptyResult.INSTANCE;
        autoFocusOnTouch = true;
        focusPaint = new Paint();
        previewBuffer = new PreviewBuffer(this);
        logger = LoggerProvider.getLogger();
        autofocusCallback = AutofocusCallbacks.INSTANCE;
        cameraOpenCallback = CameraOpenCallback.EMPTY;
        finderViewId = -1;
        pinchToZoomEnabled = new AtomicBoolean(true);
        opticalZoomLevel = -1.0f;
        absoluteZoomLevel = -1.0f;
        zoomRange = new ZoomRange();

        int whiteColor = getResources().getColor(android.R.color.white);
        // White is the colour showFocusIndicator expects for a square awaiting a result.
        focusPaint.setColor(whiteColor);
        focusPaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = getResources().getDimension(R.dimen.touch_focus_polygon_width);
        focusPaint.setStrokeWidth(strokeWidth);
        focusPaint.setAntiAlias(true);
        int thresholdVal = context.getResources().getDimensionPixelSize(R.dimen.default_finder_inner_threshold);
        finderInnerThreshold = thresholdVal;
        finderOuterThreshold = context.getResources().getDimensionPixelSize(R.dimen.default_finder_outer_threshold);
    }

}
