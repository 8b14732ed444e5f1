/*
 * Simulates a camera view by showing still image files named in a MockFrameSource configuration
 * instead of opening a camera. Once the view has a nonzero measured size, calculatePreviewSize
 * starts a coroutine that polls the preview image path, and loadFrameImage decodes, downscales and
 * sizes each frame. deliverFrame then hands the frame, cropped to the finder overlay, to the
 * registered FrameProcessor handlers. takePicture loads a separate captured image and passes it to
 * the picture callbacks, while window attach/detach and lifecycle events start and cancel the
 * jobs. reportError sets errorShown, which stops retries, polling, resumes and picture taking, and
 * most camera controls do nothing.
 */
package io.gallero.sdk.ui.camera.mock

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dratezo.csmanager.R
import io.gallero.common.Result
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.image.EncryptionMode
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.image.PathImageLoadOptions
import io.gallero.sdk.imagemanipulation.GalleroSdkImageManipulator
import io.gallero.sdk.ui.BasePolygonView
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui.camera.CameraStateCallbackWrapper
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.UiZoomDelegate
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.ui.camera.util.ScaleTypeTransform
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.view.unwrapLifecycleOwner
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CameraConfigHolder
import unnamed.CameraModule
import unnamed.CameraOpenCallback
import unnamed.LifecycleListener
import unnamed.ImageCaptureListener
import io.gallero.sdk.ui.camera.FinderCoreMath
import unnamed.FinderViewLike
import unnamed.ScanCallback
import unnamed.FrameCroppingMode
import unnamed.FrameProcessor
import unnamed.MockCameraViewBinding
import unnamed.MockFrameSource
import unnamed.KeepFull
import unnamed.PictureTakenListener
import unnamed.PreviewMode
import unnamed.PictureCallback

/**
 * Simulate a camera view with a mock frame source.
 */
@SuppressLint("SourceLockedOrientationActivity")
class GalleroMockCameraView(
    context: Context,
    attrs: AttributeSet?,
    configuration: MockFrameSource?,
) : FrameLayout(context, attrs), IGalleroCameraView, UiZoomDelegate, DefaultLifecycleObserver,
    FinderViewAttributeHandler {

    /**
     * Passes null attrs and a null configuration, so the configuration must then come from
     * CameraConfigHolder.cameraViewType or construction fails.
     */
    constructor(context: Context) : this(context, null, null)

    /**
     * Reads finder attributes from attrs and supplies finderViewId, which the finderView lookup
     * uses to find the overlay.
     */
    private val finderHandler = FinderViewAttributeHandlerImpl(context, attrs)
    /**
     * Chooses how loadFrameImage sizes the preview and how deliverFrame maps the finder and
     * visible area; setPreviewMode only changes it for frames loaded afterwards.
     */
    private var previewMode: PreviewMode = PreviewMode.FILL_IN

    /**
     * Resolved in order: the constructor argument, then the holder's cameraViewType if it is a
     * MockFrameSource; otherwise error() throws IllegalStateException during construction.
     */
    private val configuration: MockFrameSource = configuration
        ?: (CameraConfigHolder.cameraViewType as? MockFrameSource)
        ?: error("GalleroMockCameraView requires CameraViewType.Mock as input configuration")

    /**
     * Measured size of this view stored by calculatePreviewSize; -1 until then.
     */
    private var viewWidth = -1;
    private var viewHeight = -1;

    /**
     * Size the frame bitmap is scaled to on screen, set only through the setters below so it is
     * always even once a frame is loaded; -1 before that.
     */
    private var previewWidth: Int = -1;
    private var previewHeight: Int = -1;

    /**
     * Pause between iterations of the polling loop started in calculatePreviewSize.
     */
    private val pollIntervalMs = 250L
    /**
     * Compared against the field readAttempts, so these 15 attempts of 500 ms each (7.5 s of
     * waiting) are a budget shared by every loadFrameImage call, not per call.
     */
    private val maxReadAttempts = 15
    private val retryDelayMs = 500L   // wait 500ms between read attempts

    /**
     * Each launch site stores its job here so stopPreview can cancel all three.
     */
    private var previewJob: Job? = null;
    private var placeholderJob: Job? = null;
    private var takePictureJob: Job? = null;

    /**
     * Rotation in degrees passed to picture callbacks: 0 by default and after
     * lockToLandscape(true), 90 after lockToPortrait(true) or unlockOrientation.
     */
    private var pictureOrientation = 0

    private var readAttempts = 0
    /**
     * Set only by reportError and never cleared; every loop, load and picture path checks it and
     * stops.
     */
    private var errorShown = false

    /**
     * Last decoded and downscaled frame; its width and height are the frame size given to handlers
     * in deliverFrame.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Wraps the current bitmap for one deliverFrame call; deliverFrame closes it through the
     * images map on its normal path.
     */
    private var frameImage: ImageRef? = null
    /**
     * Byte length of the last loaded frame file, compared by shouldReloadFrame to detect a changed
     * file.
     */
    private var frameFileLength: Long = 0

    /**
     * When set, it takes priority over the finder view's math: it receives the preview size and
     * makes deliverFrame derive finder bounds from this view's size minus its paddings.
     */
    var finderCoreMath: FinderCoreMath? = null

    /**
     * Make calculatePreviewSize hide the first finder and polygon sibling just once, even if it
     * runs again.
     */
    private var finderViewHidden = false
    private var polygonViewHidden = false

    /**
     * Kept in registration order, which decides which handler gets the first chance at a frame;
     * add, remove and the delivery snapshot lock on this set.
     */
    private val frameHandlers: LinkedHashSet<FrameProcessor> = LinkedHashSet()
    private val pictureCallbacks: LinkedHashSet<PictureTakenListener> = LinkedHashSet()
    private val cameraStateCallbacks: LinkedHashSet<CameraStateCallbackWrapper> = LinkedHashSet()
    private val takePictureCallbacks: LinkedHashSet<PictureCallback> = LinkedHashSet()

    internal var captureCallback: ImageCaptureListener? = null
        private set

    private val logger: Logger = LoggerProvider.getLogger()

    private var cameraOpenCallback: CameraOpenCallback? = null

    private val viewBinding: MockCameraViewBinding

    /**
     * Inflates with attachToRoot false and then adds the view, failing at once with a message
     * naming any missing required view id.
     */
    init {
        /** Inflate the mock camera layout and add it to this view */
        val galleroMockCameraView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.gallero_mock_camera_view, this, false
        )

        addView(galleroMockCameraView)

        val errorHint = galleroMockCameraView.findViewById<AppCompatTextView>(R.id.error_hint)
            ?: throw NullPointerException("Missing required view with ID: " + galleroMockCameraView.getResources().getResourceName(R.id.error_hint))

        val imageView = galleroMockCameraView.findViewById<ImageView>(R.id.image_view)
            ?: throw NullPointerException("Missing required view with ID: " + galleroMockCameraView.getResources().getResourceName(R.id.image_view))

        this.viewBinding = MockCameraViewBinding(errorHint, imageView)
    }

    /**
     * Null when no lifecycle owner can be found; every launch through it is then skipped, so
     * nothing polls and error hints are not shown.
     */
    private val viewLifecycleScope: LifecycleCoroutineScope?
        get() = lifecycleOwner?.lifecycleScope

    /** Registers a callback for camera state changes */
    override fun addCameraStateCallback(cameraStateCallback: LifecycleListener) {
        // The wrapper is both observed and kept so removeCameraStateCallback can find it by the
        // original listener; with no lifecycle owner yet it is only stored.
        val wrapper = CameraStateCallbackWrapper(cameraStateCallback)
        lifecycleOwner?.lifecycle?.addObserver(wrapper)
        cameraStateCallbacks.add(wrapper)
    }

    /** Registers a handler that receives the delivered frames */
    override fun addFrameHandler(frameHandler: FrameProcessor) {
        synchronized(frameHandlers) {
            frameHandlers.add(frameHandler)
        }
    }

    /** Registers a callback for taken pictures */
    override fun addPictureCallback(pictureCallback: PictureTakenListener) {
        pictureCallbacks.add(pictureCallback)
    }

    /** Registers a callback for manual picture capturing */
    override fun addTakePictureCallback(cameraTakePictureCallback: PictureCallback) {
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        /* NOP */
    }

    override fun continuousFocus() {
        /* NOP */
    }

    /**
     * Scales so the longer side equals maxImageSideSize: 4000x3000 gives factor 1920/4000 = 0.48
     * and a 1920x1440 copy. Bitmaps with both sides at or below the limit are returned as the same
     * instance.
     */
    fun downscaleBitmap(bitmap: Bitmap, maxImageSideSize: Int = 1920): Bitmap {
        val imageW = bitmap.width
        val imageH = bitmap.height
        val matrix = Matrix()
        if (imageW > maxImageSideSize || imageH > maxImageSideSize) {
            val currentImageSize = max(imageW.toFloat(), imageH.toFloat()).toInt()
            val downscaleFactor = maxImageSideSize / currentImageSize.toFloat()
            matrix.postScale(downscaleFactor, downscaleFactor)
        }
        return if (imageW > maxImageSideSize || imageH > maxImageSideSize) {
            Bitmap.createBitmap(bitmap, 0, 0, imageW, imageH, matrix, false)
        } else {
            bitmap
        }
    }

    /**
     * Matches the exact runtime class only, so a subclass of clazz is not found; the first match
     * in registration order wins.
     */
    override fun <T : FrameProcessor> getAttachedFrameHandler(clazz: Class<T>): T? {
        return frameHandlers.firstOrNull { it.javaClass == clazz } as? T
    }

    override val finderViewId: Int
        get() = finderHandler.finderViewId

    /**
     * Lookup order: an explicitly set owner, then one unwrapped from the context, then the view
     * tree's owner. Setting a value also registers this view as its lifecycle observer.
     */
    override var lifecycleOwner: LifecycleOwner? = null
        get() = field
            ?: context.unwrapLifecycleOwner()
            ?: findViewTreeLifecycleOwner()
        set(value) {
            field = value
            value?.lifecycle?.addObserver(this)
        }

    /**
     * Pinch zoom is not simulated: reads always give null and writes are ignored.
     */
    override var pinchToZoomListener: GalleroCameraXView.PinchToZoomCallback?
        get() = null
        set(value) {
            /* NOP */
        }

    /** Returns the current flash state. */
    override fun isFlashEnabled(): Boolean {
        /* NOP */
        return false
    }

    override fun isSnapAnimationEnabled(enabled: Boolean) {
        /* NOP */
    }

    /**
     * Waits for the file to exist and be non-empty, decodes it with encryption disabled,
     * downscales it, derives the preview size, then shows and delivers the frame on the main
     * thread. Any failure goes to reportError, after which later calls return at once.
     */
    suspend fun loadFrameImage(path: String) {
        if (errorShown) {
            return
        }

        // A var because each retry builds a fresh File for the same path.
        var frameFile = File(path)

        /**
         * Retries reading the frame image file until it exists and is not empty
         * or the maximum number of attempts is reached.
         */
        while (readAttempts < maxReadAttempts && !(frameFile.exists() && frameFile.length() > 0L)) {
            // Wait some millis
            delay(retryDelayMs)

            // Counts toward the shared maxReadAttempts budget; the warning below shows the running
            // total.
            ++readAttempts

            logger.w(TAG, "Attempt $readAttempts to re-read frame image file: " + frameFile.absolutePath)

            // (Re)init frame file
            frameFile = File(path)
        }

        // Reached either with a ready file or with the attempt budget spent; the latter ends with
        // an error.
        if (!frameFile.exists() || frameFile.length() == 0L) {
            reportError("Frame image file (" + frameFile.absolutePath + ") not found or is of zero length.")
            return
        }

        // Recorded before decoding, so a file that fails to decode still counts as seen for reload
        // checks.
        frameFileLength = frameFile.length()

        var bitmap: Bitmap? = null
        // The ImageRef is closed right after toBitmap; a failed decode or null ImageRef leaves
        // bitmap null and ends in the error below.
        ImageRef.fromPath(
            frameFile.absolutePath,
            PathImageLoadOptions(encryptionMode = EncryptionMode.DISABLED)
        )?.also {
            bitmap = it.toBitmap().getOrNull()
            it.close()
        }

        bitmap = bitmap?.let {
            downscaleBitmap(it, maxImageSideSize = 1920)
        }

        previewBitmap = bitmap

        if (previewBitmap == null) {
            reportError("Failed to decode bitmap from file: " + frameFile.absolutePath)
            return
        }

        // Local copies of the measured view size used by the sizing branches; integer division
        // truncates and the setters then round odd results down to even.
        val vh = viewHeight
        val vw = viewWidth

        // set the actual preview size
        when (previewMode) {
            // FILL_IN matches the view's longer axis: a 1080x1920 view with a 1440x1920 bitmap
            // gives 1440 wide and 1920 high; a 1920x1080 view with a 1920x1440 bitmap gives 1920
            // wide and 1440 high.
            PreviewMode.FILL_IN -> if (vh <= vw) {
                setPreviewWidth(vw)
                setPreviewHeight(previewBitmap!!.height * viewWidth / previewBitmap!!.width)
            } else {
                setPreviewWidth(previewBitmap!!.width * vh / previewBitmap!!.height)
                setPreviewHeight(vh)
            }

            // FIT_IN matches the view's shorter axis: a 1920x1080 view with a 1920x1440 bitmap
            // gives 1920*1080/1440 = 1440 wide and 1080 high.
            PreviewMode.FIT_IN -> if (vh <= vw) {
                setPreviewWidth(previewBitmap!!.width * vh / previewBitmap!!.height)
                setPreviewHeight(vh)
            } else {
                setPreviewWidth(vw)
                setPreviewHeight(previewBitmap!!.height * viewWidth / previewBitmap!!.width)
            }
        }

        // Captured as a non-null local so the posted lambda shows this frame even if previewBitmap
        // changes later.
        val bitmapToFrame = previewBitmap!!

        post { showFrameBitmap(bitmapToFrame) }

        // Resizing sibling views and running handlers touch views and measured sizes, so they run
        // on the main dispatcher.
        withContext(Dispatchers.Main) {
            adjustNestedViewsSize()
            previewBitmap?.let { deliverFrame(it) }
        }
    }

    /**
     * Shows the frame in the image view, sized to the preview.
     */
    internal fun showFrameBitmap(bitmap: Bitmap) {
        // The image view takes the preview size; with FIT_XY set in calculatePreviewSize the
        // bitmap is stretched to exactly these bounds.
        viewBinding.imageView.updateLayoutParams {
            width = previewWidth
            height = previewHeight
        }
        viewBinding.imageView.setImageBitmap(bitmap)
    }

    /**
     * Gives the finder math the preview size, then resizes the first polygon view found among this
     * view's children or, failing that, its siblings, and centers it. Returns early when neither
     * holds one.
     */
    private fun adjustNestedViewsSize() {
        val previewSize = Size(previewWidth, previewHeight)
        (finderCoreMath ?: finderView?.finderCoreMath)
            ?.setCameraParameters(previewSize.width, previewSize.height, previewMode)

        val polygonSize = Size(previewWidth, previewHeight)
        val polygonView = children.firstOrNull { it is BasePolygonView }
            ?: (parent as? ViewGroup)?.children?.firstOrNull { it is BasePolygonView }
            ?: return

        val scale = when (previewMode) {
            PreviewMode.FIT_IN -> ScaleTypeTransform.getFitScaleWithBufferAspectRatio(this, polygonSize)
            PreviewMode.FILL_IN -> ScaleTypeTransform.getFillScaleWithBufferAspectRatio(this, polygonSize)
        }

        // ScaleTypeTransform yields per-axis fractions of this view's size: with a 1080-wide view
        // and a width fraction of 0.8, the polygon is 864 wide and shifted right by (1080-864)/2 =
        // 108.
        val viewW = measuredWidth.toFloat()
        val polygonW = scale.first.toFloat() * viewW
        val viewH = measuredHeight.toFloat()
        val polygonH = scale.second.toFloat() * viewH

        val params = polygonView.layoutParams as FrameLayout.LayoutParams
        params.width = polygonW.toInt()
        params.height = polygonH.toInt()
        polygonView.layoutParams = params
        polygonView.translationX = (viewW - polygonW) / 2.0f
        polygonView.translationY = (viewH - polygonH) / 2.0f
    }

    private fun checkFileSchema(path: String): String {
        val uri = Uri.parse(path)
        if (uri.scheme == "file") {
            return uri.path ?: ""
        }
        return path
    }

    /**
     * Builds the finder rectangle and the visible part of the frame in 0..1 units, crops the frame
     * once per cropping mode that handlers ask for, then offers it to handlers in order until one
     * returns true.
     */
    private fun deliverFrame(bitmap: Bitmap) {
        frameImage = ImageRef.fromBitmap(bitmap)
        RectF(0.0f, 0.0f, 1.0f, 1.0f)

        val width = bitmap.width
        val height = bitmap.height
        val currentPreviewWidth = previewWidth
        val currentPreviewHeight = previewHeight
        val currentPreviewMode = previewMode
        val finderOverlay = finderView as? FinderOverlayView

        // Finder area relative to the preview, in 0..1 coordinates
        val finderRect: RectF? = if (finderCoreMath != null || finderOverlay != null) run {
            val drawingRect = Rect()
            val coreMath = finderCoreMath
            val parentWidth: Int
            val parentHeight: Int
            val finderBounds: Rect
            // With finderCoreMath the bounds are this view's measured size minus the paddings;
            // otherwise they come from the overlay's drawing rect in its parent's coordinates, and
            // a missing or non-visible overlay yields no finder rect.
            if (coreMath != null) {
                parentWidth = measuredWidth
                parentHeight = measuredHeight
                finderBounds = Rect(
                    coreMath.overlayLeftPadding,
                    coreMath.overlayTopPadding,
                    parentWidth - coreMath.overlayRightPadding,
                    parentHeight - coreMath.overlayBottomPadding
                )
            } else {
                val overlayMath = finderOverlay?.finderCoreMath
                if (finderOverlay == null || overlayMath == null || finderOverlay.visibility != View.VISIBLE) {
                    return@run null
                }
                val group = finderOverlay.parent as ViewGroup
                parentWidth = group.measuredWidth
                parentHeight = group.measuredHeight
                finderOverlay.getDrawingRect(drawingRect)
                group.offsetDescendantRectToMyCoords(finderOverlay, drawingRect)
                finderBounds = Rect(
                    drawingRect.left + overlayMath.overlayLeftPadding,
                    drawingRect.top + overlayMath.overlayTopPadding,
                    drawingRect.right - overlayMath.overlayRightPadding,
                    drawingRect.bottom - overlayMath.overlayBottomPadding
                )
            }

            // Maps parent pixels onto the scaled preview. Example in FILL_IN: parent 1080x1920,
            // preview 1080x1440 gives heightRatio 1.333 over widthRatio 1.0, so the else branch
            // scales to 1440x1920; offsetX is 180 and a finder left of 100 maps to (100+180)/1440
            // = 0.194.
            val heightRatio = parentHeight / currentPreviewHeight.toDouble()
            val widthRatio = parentWidth / currentPreviewWidth.toDouble()
            val scaledWidth: Int
            val scaledHeight: Int
            if (if (currentPreviewMode == PreviewMode.FILL_IN) !(heightRatio > widthRatio) else heightRatio > widthRatio) {
                scaledHeight = (currentPreviewHeight * widthRatio).toInt()
                scaledWidth = parentWidth
            } else {
                scaledWidth = (currentPreviewWidth * heightRatio).toInt()
                scaledHeight = parentHeight
            }
            // Offsets are negative when the scaled preview is smaller than the parent, so
            // fractions can leave 0..1 and clampToUnit bounds them.
            val offsetX = (scaledWidth - parentWidth) / 2
            val offsetY = (scaledHeight - parentHeight) / 2
            val top = clampToUnit((finderBounds.top + offsetY) / scaledHeight.toFloat())
            val left = clampToUnit((finderBounds.left + offsetX) / scaledWidth.toFloat())
            val bottom = clampToUnit((offsetY + finderBounds.bottom) / scaledHeight.toFloat())
            val right = clampToUnit((offsetX + finderBounds.right) / scaledWidth.toFloat())
            RectF(left, top, right, bottom)
        } else null

        // Part of the frame that is visible in the view, in 0..1 coordinates
        val visibleRect: RectF
        // FIT_IN shows the whole frame. FILL_IN crops it: a 1080x1920 view over a 1440x1080 frame
        // gives heightRatio 1.78, scaled size 2560x1920, offsetX 740, so the visible span runs
        // from 740/2560 = 0.289 to 1820/2560 = 0.711 horizontally.
        if (previewMode == PreviewMode.FIT_IN) {
            visibleRect = RectF(0.0f, 0.0f, 1.0f, 1.0f)
        } else {
            val viewW = measuredWidth
            val viewH = measuredHeight
            val heightRatio = viewH / height.toDouble()
            val widthRatio = viewW / width.toDouble()
            val scaledWidth: Int
            val scaledHeight: Int
            if (heightRatio > widthRatio) {
                scaledWidth = (width * heightRatio).toInt()
                scaledHeight = viewH
            } else {
                scaledHeight = (height * widthRatio).toInt()
                scaledWidth = viewW
            }
            val offsetX = (scaledWidth - viewW) / 2
            val offsetY = (scaledHeight - viewH) / 2
            val top = clampToUnit(offsetY / scaledHeight.toFloat())
            val left = clampToUnit(offsetX / scaledWidth.toFloat())
            val bottom = clampToUnit((scaledHeight - offsetY) / scaledHeight.toFloat())
            val right = clampToUnit((scaledWidth - offsetX) / scaledWidth.toFloat())
            visibleRect = RectF(left, top, right, bottom)
        }

        // Finder rect converted to pixel coordinates of the frame bitmap; used as the base for
        // every handler's crop.
        val frameRect: Rect?
        if (finderRect != null) {
            val frameWidth = width.toFloat()
            val frameHeight = height.toFloat()
            frameRect = Rect(
                (finderRect.left * frameWidth).toInt(),
                (finderRect.top * frameHeight).toInt(),
                (frameWidth * finderRect.right).toInt(),
                (frameHeight * finderRect.bottom).toInt()
            )
            // A rect outside the frame or with no area is logged and the whole frame is skipped,
            // so no handler sees it.
            if (frameRect.left < 0 || frameRect.left > width ||
                frameRect.top < 0 || frameRect.top > height ||
                frameRect.right < 0 || frameRect.right > width ||
                frameRect.bottom < 0 || frameRect.bottom > height ||
                frameRect.width() <= 0 || frameRect.height() <= 0
            ) {
                logger.e("Camera", "Finder overlay layout does not fit to the Camera preview frame.")
                return
            }
            listOf(
                PointF(finderRect.left, finderRect.top),
                PointF(finderRect.right, finderRect.top),
                PointF(finderRect.right, finderRect.bottom),
                PointF(finderRect.left, finderRect.bottom)
            )
        } else {
            frameRect = null
        }

        // Keyed by cropping mode. KeepFull always starts with the full image. A mode with no
        // crop rect, or whose crop fails, gets the same full image rather than a copy.
        val images = LinkedHashMap<FrameCroppingMode, ImageRef>()
        // Holds only modes that really got a crop; handlers of other modes receive a null crop
        // rect.
        val croppedRects = LinkedHashMap<FrameCroppingMode, Rect>()
        // Non-null because it is assigned at the top of this method.
        val image = frameImage!!
        images[KeepFull] = image

        // Each handler with a non-KeepFull mode gets an entry for that mode; the crop rect comes
        // from CameraImageUtils using the image's own width and height.
        for (handler in frameHandlers) {
            val croppingMode = handler.frameCroppingMode
            if (croppingMode != KeepFull) {
                val cropRect: Rect? = if (frameRect != null) {
                    CameraImageUtils.calculateModifiedRect(
                        croppingMode,
                        frameRect,
                        image.info().getOrThrow().width,
                        image.info().getOrThrow().height,
                        0
                    )
                } else {
                    null
                }
                // A failed crop or a success with null data falls back to the uncropped image.
                val croppedImage: ImageRef = if (cropRect != null) {
                    val result = GalleroSdkImageManipulator.create().cropRect(image, RectF(cropRect))
                    if (result is Result.Success) result.data ?: image else image
                } else {
                    image
                }
                images[croppingMode] = croppedImage
                if (cropRect != null) {
                    croppedRects[croppingMode] = cropRect
                }
            }
        }

        // The uncropped image is only kept if some handler asks for it
        if (frameRect != null) {
            // The full image is dropped only when a finder exists and no handler asked for
            // KeepFull.
            if (frameHandlers.none { it.frameCroppingMode == KeepFull }) {
                // Closed before removal so the full frame is released when no handler will receive
                // it.
                images[KeepFull]?.close()
                images.remove(KeepFull)
            }
        }

        // Handlers run on a copy taken under the lock, so adding or removing handlers during
        // processing does not disturb this loop.
        val handlers = synchronized(frameHandlers) {
            frameHandlers.toList()
        }

        // The first handler returning true ends delivery; later handlers are skipped for this
        // frame, and one whose mode has no image is passed over.
        var frameHandled = false
        for (handler in handlers) {
            if (frameHandled) {
                continue
            }
            val handlerImage = images[handler.frameCroppingMode] ?: continue
            val cropRect = croppedRects[handler.frameCroppingMode]
            frameHandled = handler.processFrame(
                ScanCallback(
                    handlerImage,
                    previewBitmap?.width!!,
                    previewBitmap?.height!!,
                    0,
                    cropRect,
                    visibleRect,
                    0,
                    0,
                    CameraModule.BACK,
                    false
                )
            )
        }

        // Closes every image prepared for this frame, the full one included, once handlers have
        // returned.
        images.values.forEach { it.close() }
        images.clear()
    }

    /**
     * Throws CancellationException so the calling coroutine ends as cancelled rather than failing
     * with an error.
     */
    private fun CoroutineScope.ensureNoError() {
        if (errorShown) {
            throw CancellationException("Cancelled due to error shown.")
        }
    }

    /**
     * Returns null when no captured image path is configured or the file is missing or empty; the
     * missing-file case also reports an error, which stops later previews and pictures.
     */
    private fun loadTakenPictureImage(): ImageRef? {
        val capturedImagePath = configuration.params.capturedImagePath
        if (capturedImagePath != null) {
            val file = File(checkFileSchema(capturedImagePath))
            if (!isFrameFileMissing(file)) {
                return ImageRef.fromPath(file.absolutePath)
            }
        }
        return null
    }

    /**
     * Reloads only when reloadOnFileChange is on and the byte length differs; a rewrite of the
     * same length is not detected, while a vanished file (length 0) triggers a reload and its
     * retry loop.
     */
    private fun shouldReloadFrame(path: String): Boolean {
        if (!configuration.reloadOnFileChange) {
            return false
        }
        return frameFileLength != File(path).length()
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        /* NOP */
    }

    /**
     * Orientation is only requested when the context itself is an Activity.
     */
    override fun lockToLandscape(lockPicture: Boolean) {
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        if (lockPicture) {
            pictureOrientation = 0
        }
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        if (lockPicture) {
            pictureOrientation = 90
        }
    }

    /**
     * Observing the lifecycle lets onPause and onResume stop and restart the mock preview.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner?.lifecycle?.addObserver(this)
        startPreview()
    }

    override fun onCreate(owner: LifecycleOwner) {
        /* NOP */
    }

    override fun onDestroy(owner: LifecycleOwner) {
        /* NOP */
    }

    /**
     * Stops observing and cancels all jobs before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        stopPreview()
        super.onDetachedFromWindow()
    }

    override fun onPause(owner: LifecycleOwner) {
        stopPreview()
    }

    /**
     * After an error the preview stays stopped on every later resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (errorShown) {
            return
        }
        startPreview()
    }

    override fun onStart(owner: LifecycleOwner) {
        /* NOP */
    }

    override fun onStop(owner: LifecycleOwner) {
        /* NOP */
    }

    /**
     * Matches by identity, removing every wrapper made for the same listener object.
     */
    override fun removeCameraStateCallback(cameraStateCallback: LifecycleListener) {
        val wrappers = cameraStateCallbacks.filter { it.stateCallback === cameraStateCallback }
        wrappers.forEach {
            lifecycleOwner?.lifecycle?.removeObserver(it)
            cameraStateCallbacks.remove(it)
        }
    }

    override fun removeFrameHandler(frameHandler: FrameProcessor) {
        synchronized(frameHandlers) {
            frameHandlers.remove(frameHandler)
        }
    }

    override fun removePictureCallback(pictureCallback: PictureTakenListener) {
        pictureCallbacks.remove(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: PictureCallback) {
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    override fun setAnalyzerFpsLimit(fps: Float) {
        /* NOP */
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        /* NOP */
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        /* NOP */
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    override fun setCaptureCallback(captureCallback: ImageCaptureListener?) {
        this.captureCallback = captureCallback
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        /* NOP */
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        /* NOP */
    }

    override fun setLiveScannerResolution(scannerResolution: CameraLiveScannerResolution) {
        /* NOP */
    }

    override fun setPhysicalZoom(zoomLevel: Float) {
        /* NOP */
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        /* NOP */
    }

    override fun setPreviewMode(mode: PreviewMode) {
        previewMode = mode
    }

    override fun setShutterSound(enabled: Boolean) {
        /* NOP */
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        /* NOP */
    }

    override fun setSquareFrameSizeEnabled(enabled: Boolean) {
        /* NOP */
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        /* NOP */
    }

    /**
     * calculatePreviewSize is not suspending, so previewJob finishes at once; the polling runs in
     * placeholderJob, which only stopPreview or a new showPreview cancels. No owner means nothing
     * starts.
     */
    override fun startPreview() {
        previewJob?.cancel()
        previewJob = viewLifecycleScope?.launch {
            calculatePreviewSize()
        }
    }

    override fun stopPreview() {
        placeholderJob?.cancel()
        placeholderJob = null

        takePictureJob?.cancel()
        takePictureJob = null

        previewJob?.cancel()
        previewJob = null
    }

    /**
     * Manually starts the picture capturing process
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        // With no lifecycle owner the view is treated as started; otherwise it captures only in
        // STARTED or RESUMED.
        val atLeastStarted = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: true

        if (atLeastStarted.not()) {
            return
        }

        // A new capture replaces the stored job reference without cancelling a previous capture
        // still running.
        takePictureJob = viewLifecycleScope?.launch {
            ensureNoError()
            val image = loadTakenPictureImage() ?: return@launch
            // The same ImageRef is passed to every picture callback in registration order, and
            // this method does not close it.
            pictureCallbacks.forEach { it.onPictureTakenInternal(image, pictureOrientation, emptyList<Any>(), false) }
        }
    }

    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    override fun unlockOrientation() {
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Unlocking also resets the picture rotation to 90 degrees.
        pictureOrientation = 90
    }

    override fun useFlash(useFlash: Boolean) {
        /* NOP */
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        /* NOP */
    }

    /**
     * Records the view size and, once it is nonzero, starts the polling loop; in every case it
     * also hides the first finder and polygon siblings on the first call.
     */
    fun calculatePreviewSize() {
        if (errorShown) {
            return
        }

        // Cancels any earlier poll before starting a new one; each iteration checks for errors,
        // loads the frame on the first pass, and reloads only when shouldReloadFrame reports a
        // change.
        val showPreview: () -> Unit = {
            placeholderJob?.cancel()
            viewBinding.imageView.setBackgroundColor(Color.CYAN)
            viewBinding.imageView.scaleType = ImageView.ScaleType.FIT_XY
            if (!errorShown) {
                viewBinding.imageView.visibility = View.VISIBLE
                placeholderJob = viewLifecycleScope?.launch {
                    var frameLoaded = false
                    while (true) {
                        ensureNoError()
                        // An unset preview path ends the loop quietly, without an error.
                        val path = checkFileSchema(configuration.params.previewImagePath ?: return@launch)
                        if (!frameLoaded || shouldReloadFrame(path)) {
                            loadFrameImage(path)
                            frameLoaded = true
                        }
                        delay(pollIntervalMs)
                    }
                }
            }
        }

        viewWidth = measuredWidth
        viewHeight = measuredHeight

        // With no size yet, waits for a layout pass. A pass that still has a zero side reports an
        // error, so a later sized pass only removes the listener and skips polling because
        // errorShown is set.
        if (viewWidth != 0 && viewHeight != 0) {
            showPreview()
        } else {
            var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
            globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewWidth = measuredWidth
                    viewHeight = measuredHeight

                    if (viewWidth != 0 && viewHeight != 0) {
                        showPreview()
                        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    } else {
                        reportError("Camera view size is invalid: ${viewWidth}x${viewHeight}")
                    }
                }
            }
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        // Scans siblings, this view included, and hides the first FinderViewLike; the flag keeps
        // later calls from scanning again.
        if (!finderViewHidden) {
            val parent = parent
            if (parent is ViewGroup) {
                val parentView: ViewGroup = parent
                val it = 0 until parentView.childCount

                for (i in it) {
                    val childView = parentView.getChildAt(i)
                        ?: throw IndexOutOfBoundsException()

                    if (childView is FinderViewLike) {
                        childView.visibility = GONE
                        finderViewHidden = true
                        break
                    }
                }
            }
        }

        // The polygon view is hidden here even though adjustNestedViewsSize keeps resizing it for
        // each frame.
        if (!polygonViewHidden) {
            val parent = parent
            if (parent is ViewGroup) {
                val parentView: ViewGroup = parent
                val it = 0 until parentView.childCount

                for (i in it) {
                    val childView = parentView.getChildAt(i)
                        ?: throw IndexOutOfBoundsException()

                    if (childView is BasePolygonView) {
                        childView.visibility = GONE
                        polygonViewHidden = true
                        break
                    }
                }
            }
        }
    }

    /**
     * Searches the parent, then the grandparent, for finderViewId; a view found there that is not
     * a FinderViewLike yields null.
     */
    private val finderView: FinderViewLike?
        get() {
            val parentView = parent as? ViewGroup ?: return null

            val finderView = parentView.findViewById<View>(finderViewId)
                ?: ((parent as? ViewGroup)?.parent as? ViewGroup)?.findViewById<View>(finderViewId)
                ?: return null

            return finderView as? FinderViewLike
        }

    /**
     * Bounds mapped coordinates to 0..1: -0.1 becomes 0 and 1.2 becomes 1.
     */
    private fun clampToUnit(value: Float): Float {
        if (value < 0.0f) {
            return 0.0f
        }
        if (value > 1.0f) {
            return 1.0f
        }
        return value
    }

    /**
     * Reports an error as a side effect, so a missing capture file also disables the preview.
     */
    private fun isFrameFileMissing(file: File): Boolean {
        if (file.exists() && file.length() != 0L) {
            return false
        }
        reportError(" image file (" + file.absolutePath + ") not found or is of zero length.")
        return true
    }

    /**
     * errorShown is set synchronously, while the hint text is shown from a coroutine; without a
     * lifecycle scope only the log and the flag remain.
     */
    private fun reportError(s: String) {
        logger.e(TAG, s)
        viewLifecycleScope?.launch {
            viewBinding.errorHint.text = s
            viewBinding.errorHint.visibility = View.VISIBLE
        }
        errorShown = true
    }

    /**
     * Rounds odd values down to even, so 1441 becomes 1440.
     */
    private fun setPreviewHeight(value: Int) {
        previewHeight = if (value % 2 != 0) {
            value - 1
        } else {
            value
        }
    }

    private fun setPreviewWidth(value: Int) {
        previewWidth = if (value % 2 != 0) {
            value - 1
        } else {
            value
        }
    }

    /**
     * Focus and zoom are not simulated; the zoom range is fixed at exactly 1.0.
     */
    override var delayAfterFocusCompleteMs: Long = -1L

    override var supportedZoomRange: ZoomRange = ZoomRange(1.0f, 1.0f)

    companion object {
        private const val TAG = "GalleroMockCameraView"
    }
}
