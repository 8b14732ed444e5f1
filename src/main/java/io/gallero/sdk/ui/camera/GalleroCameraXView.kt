/*
 * Shows a CameraX preview and runs frame scanning and picture taking on it. Attaching the view
 * starts the chain: startPreview asks for the camera provider, and bindCamera later runs on the
 * main thread, binds the use cases, reapplies the torch and fires the open callback. Analysis
 * frames arrive on cameraExecutor and go through deliverFrame to the registered handlers. A
 * picture request notifies the take-picture callbacks, may focus first, and then reaches
 * tryTakePicture. camera and imageCapture are set only while bound and cleared by stopPreview, so
 * focus, zoom, torch and capture calls before binding or after stopping do nothing or cancel.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.view.unwrapLifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.CameraModule
import unnamed.CameraOpenCallback
import unnamed.DispatchRunnable2
import unnamed.FrameProcessor
import unnamed.ImageCaptureListener
import unnamed.LifecycleListener
import unnamed.PictureCallback
import unnamed.PictureTakenListener
import unnamed.PreviewMode
import unnamed.ScanCallback

/**
 * The camera view on CameraX: a [PreviewView] shows the preview, an [ImageAnalysis] hands each
 * frame to the frame handlers and an [ImageCapture] takes the pictures. The camera is bound to the
 * lifecycle owner once the view is attached.
 */
class GalleroCameraXView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IGalleroCameraView, UiZoomDelegate {

    /** Told the zoom ratio after each pinch. */
    fun interface PinchToZoomCallback {
        fun onPinchedToValue(zoom: Float)
    }

    internal val logger: Logger = LoggerProvider.getLogger()
    /**
     * The single worker thread runs both the analyzer set in bindCamera and the capture callback
     * given in tryTakePicture, so frames are handled one at a time and a capture result waits
     * behind a frame being handled.
     */
    internal val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private val previewView = PreviewView(context)
    /**
     * Added after the preview in init, so it is drawn on top of it.
     */
    internal val flashView = SnapFlashView(context, null)

    /**
     * Set by bindCamera and cleared by stopPreview; every focus, zoom and torch call checks it and
     * does nothing while it is null.
     */
    internal var camera: Camera? = null
    /**
     * Null before binding and after stopPreview; tryTakePicture then reports a cancelled picture
     * instead of capturing.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Read by startPreview to pick the selector and by deliverFrame for each frame;
     * setCameraModule only stores it, so the lens changes on the next start.
     */
    private var cameraModule = CameraModule.BACK
    private var previewMode = PreviewMode.FILL_IN

    /**
     * Insertion order decides which handler sees a frame first, and duplicates are dropped; it is
     * guarded by its own lock because the analyzer thread reads it while other callers add or
     * remove handlers.
     */
    private val frameHandlers = LinkedHashSet<FrameProcessor>()
    internal val pictureCallbacks = LinkedHashSet<PictureTakenListener>()
    private val takePictureCallbacks = LinkedHashSet<PictureCallback>()
    /**
     * The wrappers are kept so that removeCameraStateCallback can find the observer it registered
     * for a given listener.
     */
    private val cameraStateCallbacks = LinkedHashSet<CameraStateCallbackWrapper>()
    internal var captureCallback: ImageCaptureListener? = null
    private var cameraOpenCallback: CameraOpenCallback? = null

    internal var snapAnimationEnabled = true
    /**
     * Holds the flag of the latest takePicture call until the next call overwrites it.
     */
    internal var capturedAutomatically = false
    internal val fallbackSizes: List<Any> = emptyList()
    /**
     * setPhysicalZoom clamps into this range; with the default, a request of 20 becomes 12 and one
     * of 0.5 becomes 1.
     */
    internal var physicalZoomRange = ZoomRange(1.0f, 12.0f)
    private var autoFocusOnTouch = false
    private var pinchToZoomEnabled = false
    private var flashEnabled = false
    /**
     * Fed touch events only while pinch to zoom is enabled.
     */
    private val scaleGestureDetector = ScaleGestureDetector(context, PinchToZoomScaleListener(this))

    override var delayAfterFocusCompleteMs: Long = 0L

    override var supportedZoomRange: ZoomRange = ZoomRange(1.0f, 1.0f)

    override var pinchToZoomListener: PinchToZoomCallback? = null

    /**
     * Falls back to the context and then the view tree when none was set.
     */
    override var lifecycleOwner: LifecycleOwner? = null
        get() = field ?: context.unwrapLifecycleOwner() ?: findViewTreeLifecycleOwner()

    init {
        // Order matters: the preview goes in first so that the flash view added next covers it.
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(flashView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching starts the camera and detaching unbinds it, so a view that is not attached
        // holds no bound camera.
        startPreview()
    }

    override fun onDetachedFromWindow() {
        stopPreview()
        super.onDetachedFromWindow()
    }

    /**
     * Asks CameraX for the camera provider; [bindCamera] binds the use cases once it is there.
     * Without a lifecycle owner nothing starts.
     */
    override fun startPreview() {
        // Returns silently; nothing retries unless the view is attached again or restartPreview is
        // called.
        lifecycleOwner ?: return
        // Only FRONT picks the front lens; every other module uses the default back camera.
        val selector = if (cameraModule == CameraModule.FRONT) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor because CameraX binding to a lifecycle must
        // happen on the main thread.
        providerFuture.addListener(
            DispatchRunnable2(providerFuture, selector, this, 23),
            ContextCompat.getMainExecutor(context)
        )
    }

    /**
     * Binds preview, analysis and capture to the lifecycle owner on the selected camera. This is
     * where a device's camera starts delivering frames to [deliverFrame].
     */
    internal fun bindCamera(providerFuture: ListenableFuture<ProcessCameraProvider>, selector: CameraSelector) {
        // The owner is read again because it can be gone by the time the provider future
        // completes.
        val owner = lifecycleOwner ?: return
        // The future has completed when its listener runs, so get() returns at once.
        val provider = providerFuture.get()
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        val capture = ImageCapture.Builder().build()
        // With keep-only-latest, frames that arrive while a frame is still being handled are
        // dropped except the newest, so slow handlers lower the analysis rate instead of building
        // a queue.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { it.setAnalyzer(cameraExecutor) { image -> deliverFrame(image) } }
        // Unbinding first keeps a restart from adding a second set of use cases to the camera.
        provider.unbindAll()
        camera = provider.bindToLifecycle(owner, selector, preview, capture, analysis).also {
            // useFlash called before binding only stored the flag, so the torch is applied here.
            it.cameraControl.enableTorch(flashEnabled)
        }
        imageCapture = capture
        // Called on the main thread on each successful bind, including every restart.
        cameraOpenCallback?.onCameraOpened()
    }

    /**
     * Hands the frame to the enabled frame handlers in registration order; the first one that
     * returns true stops the delivery.
     */
    private fun deliverFrame(image: ImageProxy) {
        // The proxy is closed after all handlers return, which lets the analysis use case deliver
        // the next frame.
        image.use {
            val planes = it.planes
            // Planes 0, 1 and 2 are the Y, U and V planes of the YUV_420_888 frames that
            // ImageAnalysis delivers by default.
            val frame = ImageRef.fromYUV420(
                planes[0].buffer, planes[0].rowStride, planes[0].pixelStride,
                planes[1].buffer, planes[1].rowStride, planes[1].pixelStride,
                planes[2].buffer, planes[2].rowStride, planes[2].pixelStride,
                it.width, it.height
            )
            frame.use { ref ->
                val handlers = synchronized(frameHandlers) { frameHandlers.toList() }
                // The handlers were copied under the lock, so adding or removing a handler during
                // delivery is safe and takes effect from the next frame.
                for (handler in handlers) {
                    // Each handler gets its own ScanCallback over the same ImageRef; the
                    // front-camera flag follows cameraModule.
                    val scanFrame = ScanCallback(
                        ref, it.width, it.height, it.imageInfo.rotationDegrees, null, null, 0, 0,
                        cameraModule, cameraModule == CameraModule.FRONT
                    )
                    // With handlers A, B and C where B returns true, C does not see this frame.
                    if (handler.processFrame(scanFrame)) {
                        break
                    }
                }
            }
        }
    }

    override fun stopPreview() {
        if (lifecycleOwner == null) {
            return
        }
        // Unbinding is queued on the main executor while the fields below are cleared at once, so
        // later calls see no camera even before the unbind has run.
        ProcessCameraProvider.getInstance(context).addListener(
            { ProcessCameraProvider.getInstance(context).get().unbindAll() },
            ContextCompat.getMainExecutor(context)
        )
        camera = null
        imageCapture = null
    }

    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    /**
     * With [acquireFocus] the picture is taken after the autofocus has completed.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        // The take-picture callbacks hear of the request before focusing or capturing, even when
        // the capture later turns out to be cancelled.
        capturedAutomatically = isCapturedAutomatically
        takePictureCallbacks.forEach { it.onTakePictureRequested() }
        val currentCamera = camera
        // With no bound camera the focus step is skipped, and tryTakePicture then cancels because
        // imageCapture is null as well.
        if (acquireFocus && currentCamera != null) {
            // Focuses on the view centre; a 1080x1920 view gives the point (540, 960).
            val point = previewView.meteringPointFactory.createPoint(width / 2f, height / 2f)
            val focusFuture = currentCamera.cameraControl.startFocusAndMetering(
                FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
            )
            focusFuture.addListener(
                DispatchRunnable2(focusFuture, this, TakePictureAutoFocusListener(this), 24),
                ContextCompat.getMainExecutor(context)
            )
        } else {
            tryTakePicture()
        }
    }

    /**
     * Tells [listener] that the autofocus run of [focusFuture] has ended.
     */
    internal fun onFocusCompleted(focusFuture: ListenableFuture<FocusMeteringResult>, listener: AutoFocusListener) {
        listener.onAutoFocusCompleted()
    }

    internal fun tryTakePicture() {
        val capture = imageCapture
        // No bound capture use case: the request ends with a cancel notification rather than being
        // dropped without notice.
        if (capture == null) {
            notifyTakePictureCancelled()
            return
        }
        // CaptureSuccessCallback is run on cameraExecutor, not on the main thread.
        capture.takePicture(cameraExecutor, CaptureSuccessCallback(this))
    }

    internal fun notifyTakePictureCancelled() {
        takePictureCallbacks.forEach { it.onTakePictureCancelled() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (pinchToZoomEnabled) {
            scaleGestureDetector.onTouchEvent(event)
        }
        val currentCamera = camera
        // Tap to focus acts when the finger lifts, at the point where it lifted.
        if (autoFocusOnTouch && currentCamera != null && event.action == MotionEvent.ACTION_UP) {
            val point = previewView.meteringPointFactory.createPoint(event.x, event.y)
            // The default builder meters focus, exposure and white balance at the point.
            currentCamera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        }
        // Returning true whenever either feature is on keeps the later events of the gesture
        // coming to this view.
        return pinchToZoomEnabled || autoFocusOnTouch || super.onTouchEvent(event)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        this.cameraModule = cameraModule
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.autoFocusOnTouch = autoFocusOnTouch
    }

    override fun autoFocus() {
        val currentCamera = camera ?: return
        val point = previewView.meteringPointFactory.createPoint(width / 2f, height / 2f)
        currentCamera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
    }

    override fun continuousFocus() {
        // Drops the focus point set by a tap or autoFocus, handing focus back to the camera's
        // automatic mode.
        camera?.cameraControl?.cancelFocusAndMetering()
    }

    override fun isFlashEnabled(): Boolean = flashEnabled

    override fun useFlash(useFlash: Boolean) {
        // The flag is kept so that bindCamera turns the torch on again after a rebind; this is the
        // torch, not a capture flash.
        flashEnabled = useFlash
        camera?.cameraControl?.enableTorch(useFlash)
    }

    override fun addFrameHandler(frameHandler: FrameProcessor) {
        // Uses the same lock that deliverFrame takes when it copies the handlers.
        synchronized(frameHandlers) { frameHandlers.add(frameHandler) }
    }

    override fun removeFrameHandler(frameHandler: FrameProcessor) {
        synchronized(frameHandlers) { frameHandlers.remove(frameHandler) }
    }

    override fun <T : FrameProcessor> getAttachedFrameHandler(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return synchronized(frameHandlers) { frameHandlers.firstOrNull { it.javaClass == clazz } as? T }
    }

    override fun addPictureCallback(pictureCallback: PictureTakenListener) {
        pictureCallbacks.add(pictureCallback)
    }

    override fun removePictureCallback(pictureCallback: PictureTakenListener) {
        pictureCallbacks.remove(pictureCallback)
    }

    override fun setCaptureCallback(captureCallback: ImageCaptureListener?) {
        this.captureCallback = captureCallback
    }

    override fun addCameraStateCallback(cameraStateCallback: LifecycleListener) {
        val wrapper = CameraStateCallbackWrapper(cameraStateCallback)
        // Without a lifecycle owner the wrapper is stored but receives no lifecycle events.
        lifecycleOwner?.lifecycle?.addObserver(wrapper)
        cameraStateCallbacks.add(wrapper)
    }

    override fun removeCameraStateCallback(cameraStateCallback: LifecycleListener) {
        // Matches by identity and iterates over a filtered copy, so every wrapper of the listener
        // is removed and the set can change safely inside the loop.
        cameraStateCallbacks.filter { it.stateCallback === cameraStateCallback }.forEach {
            lifecycleOwner?.lifecycle?.removeObserver(it)
            cameraStateCallbacks.remove(it)
        }
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: PictureCallback) {
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: PictureCallback) {
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    override fun setShutterSound(enabled: Boolean) {
        /* NOP: CameraX plays no shutter sound of its own */
    }

    override fun setPreviewMode(mode: PreviewMode) {
        previewMode = mode
        // FIT_IN shows the whole frame letterboxed; any other mode fills the view and crops the
        // frame.
        previewView.scaleType = if (mode == PreviewMode.FIT_IN) {
            PreviewView.ScaleType.FIT_CENTER
        } else {
            PreviewView.ScaleType.FILL_CENTER
        }
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        /* NOP */
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        /* NOP */
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        /* NOP */
    }

    override fun unlockOrientation() {
        /* NOP */
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        /* NOP */
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        /* NOP */
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        pinchToZoomEnabled = usePinchToZoom
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        /* NOP */
    }

    override fun isSnapAnimationEnabled(enabled: Boolean) {
        snapAnimationEnabled = enabled
    }

    override fun setSquareFrameSizeEnabled(enabled: Boolean) {
        /* NOP */
    }

    override fun setLiveScannerResolution(scannerResolution: CameraLiveScannerResolution) {
        /* NOP: the analysis use case keeps CameraX's default resolution */
    }

    override fun setAnalyzerFpsLimit(fps: Float) {
        /* NOP */
    }

    override fun setPhysicalZoom(zoomLevel: Float) {
        camera?.cameraControl?.setZoomRatio(
            zoomLevel.coerceIn(physicalZoomRange.minZoomRatio, physicalZoomRange.maxZoomRatio)
        )
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        physicalZoomRange = zoomRange
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        // UI zoom goes straight to the physical zoom, with the same clamping.
        setPhysicalZoom(zoomLevel)
    }
}
