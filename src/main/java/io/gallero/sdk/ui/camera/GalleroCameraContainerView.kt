/*
 * Hosts one camera implementation chosen by frame configuration and forwards camera calls to it
 * through the base wrapper. At construction, and on each createCameraView call, any previous
 * camera view and its lifecycle observer are torn down. A new view is then built for the
 * configuration, stored as galleroCameraView and inserted at child index 0 to fill the frame. A
 * first-generation camera view also gets an observer on its owner's lifecycle, which is remembered
 * so the next teardown can unregister it. freezePreview lays a bitmap snapshot of the camera view
 * over it at index 1 until unfreezePreview removes it.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import unnamed.Camera1FrameConfig
import unnamed.Camera1CameraView
import unnamed.Camera1LifecycleListener
import unnamed.DefaultFrameConfig
import unnamed.FrameConfig
import unnamed.IllegalStateLogger
import unnamed.MockFrameSource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.FrameProcessor
import unnamed.CameraOpenCallback
import unnamed.CameraConfigHolder

class GalleroCameraContainerView(context: Context, attrs: AttributeSet) :
    GalleroCameraWrapper(context, attrs) {

    /**
     * Read once from CameraConfigHolder when the view is built; it decides which implementation
     * init creates.
     */
    private var cameraViewType: FrameConfig = CameraConfigHolder.cameraViewType

    /** The lifecycle and observer registered for the current first-generation camera view. */
    private var camera1Observer: Pair<Lifecycle, Camera1LifecycleListener>? = null

    init {
        // Runs during construction, so galleroCameraView is normally set before any caller can
        // reach the forwarding methods of the base class; an unmatched configuration leaves it
        // null.
        createCameraView(cameraViewType)
    }

    private fun setCameraViewType(frameConfig: FrameConfig) {
        if (cameraViewType != frameConfig) {
            cameraViewType = frameConfig

            createCameraView(frameConfig)
        } else {
            cameraViewType = frameConfig
        }
    }

    fun createCameraView(frameConfig: FrameConfig) {
        // Teardown comes first so the container never holds two camera views and no observer stays
        // registered on the previous view's lifecycle.
        removeCamera()
        val galleroCameraFrameLayout: FrameLayout
        val galleroCameraView: IGalleroCameraView
        when (frameConfig) {
            Camera1FrameConfig -> {
                val camera1View = Camera1CameraView(context)
                galleroCameraFrameLayout = camera1View
                galleroCameraView = camera1View
                // The new view's own lifecycle owner (the activity of its context) drives it.
                camera1View.lifecycleOwner?.lifecycle?.let { lifecycle ->
                    val observer = Camera1LifecycleListener(camera1View)
                    lifecycle.addObserver(observer)
                    // Kept so removeCamera can unregister exactly this observer; when the view has
                    // no lifecycle owner nothing is registered and the pair stays null.
                    camera1Observer = lifecycle to observer
                }
            }
            is DefaultFrameConfig -> {
                val cameraXView = GalleroCameraXView(context)

                galleroCameraFrameLayout = cameraXView
                galleroCameraView = cameraXView
            }
            is MockFrameSource -> {
                val galleroMockCameraView = GalleroMockCameraView(context)

                galleroCameraFrameLayout = galleroMockCameraView
                galleroCameraView = galleroMockCameraView
            }
            else -> {
                // Returns before galleroCameraView is reassigned and before any new view is added.
                IllegalStateLogger.noWhenBranchMatched()
                return
            }
        }

        this.galleroCameraView = galleroCameraView
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            // Index 0 keeps the camera view beneath any other children, which freezePreview relies
            // on when it reads the first child and stacks its snapshot at index 1.
            addView(galleroCameraFrameLayout, 0, it)
        }
    }

    /** The picture held on screen by [freezePreview], or null while the preview is live. */
    private var frozenPreview: ImageView? = null

    /**
     * Holds the current picture on screen over the camera view; frames keep reaching the frame
     * handlers.
     */
    fun freezePreview() {
        val cameraView = children.firstOrNull() ?: return
        // A second freeze is skipped so only one snapshot is ever stacked. A view with zero width
        // or height has not been laid out, and drawToBitmap requires a laid-out view, so that case
        // is skipped too.
        if (frozenPreview != null || cameraView.width == 0 || cameraView.height == 0) return
        // The snapshot goes to index 1, directly above the camera view and beneath any later
        // children.
        frozenPreview = ImageView(context).apply { setImageBitmap(cameraView.drawToBitmap()) }
            .also { addView(it, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    /** Shows the live preview again. */
    fun unfreezePreview() {
        // When nothing is frozen, the null check makes this a no-op.
        frozenPreview?.let { removeView(it) }
        frozenPreview = null
    }

    private fun removeCamera() {
        camera1Observer?.let { (lifecycle, observer) -> lifecycle.removeObserver(observer) }
        camera1Observer = null
        // Only the three camera view types are removed; a frozen snapshot or other children stay
        // in place.
        for (childView in children) {
            if (childView is GalleroCameraXView || childView is GalleroMockCameraView || childView is Camera1CameraView) {
                removeView(childView)
            }
        }
    }

    override fun <T : FrameProcessor> getAttachedFrameHandler(clazz: Class<T>): T? {
        return galleroCameraView?.getAttachedFrameHandler(clazz)
    }

    /**
     * Unlike the base class, these property overrides never call ensureCameraViewSet. With no
     * camera view they read defaults (a 0 ms delay, a null owner and listener, a 0.0 to 0.0 zoom
     * range) and drop writes instead of throwing.
     */
    override var delayAfterFocusCompleteMs: Long
        get() = galleroCameraView?.delayAfterFocusCompleteMs ?: 0L
        set(value) {
            galleroCameraView?.delayAfterFocusCompleteMs = value
        }

    override var lifecycleOwner: LifecycleOwner?
        get() = galleroCameraView?.lifecycleOwner
        set(value) {
            galleroCameraView?.lifecycleOwner = value
        }

    override var pinchToZoomListener: GalleroCameraXView.PinchToZoomCallback?
        get() = galleroCameraView?.pinchToZoomListener
        set(value) {
            galleroCameraView?.pinchToZoomListener = value
        }

    override var supportedZoomRange: ZoomRange
        get() = galleroCameraView?.supportedZoomRange ?: ZoomRange(0.0f, 0.0f)
        set(value) {
            galleroCameraView?.supportedZoomRange = value
        }

    /**
     * These plain forwarding overrides likewise do nothing without a camera view, whereas the base
     * versions of setAnalyzerFpsLimit and setPhysicalZoom would throw.
     */
    override fun isSnapAnimationEnabled(enabled: Boolean) {
        galleroCameraView?.isSnapAnimationEnabled(enabled)
    }

    override fun setAnalyzerFpsLimit(fps: Float) {
        galleroCameraView?.setAnalyzerFpsLimit(fps)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        // The caller's callback is wrapped together with this container before it reaches the base
        // implementation, which still throws when no camera view is set.
        super.setCameraOpenCallback(CameraOpenCallbackWrapper(
            this,
            cameraOpenCallback
        ))
    }

    override fun setLiveScannerResolution(frameResolution: CameraLiveScannerResolution) {
        galleroCameraView?.setLiveScannerResolution(frameResolution)
    }

    override fun setPhysicalZoom(zoomRatio: Float) {
        galleroCameraView?.setPhysicalZoom(zoomRatio)
    }

    override fun setSquareFrameSizeEnabled(enabled: Boolean) {
        galleroCameraView?.setSquareFrameSizeEnabled(enabled)
    }
}
