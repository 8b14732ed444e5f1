/*
 * Wraps a FrameLayout around the inflated gallero_wrapper layout and exposes its camera view.
 */
package io.gallero.sdk.flutter.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.flutter.R
import io.gallero.sdk.ui.camera.GalleroCameraXView

class ScanWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        init()
    }

    /**
     * Initialized only after the init block above has inflated the layout, so findViewById can
     * find the child; getCameraXView throws if it is absent.
     */
    private var cameraView: GalleroCameraXView? = findViewById(R.id.cameraView)

    private fun init() {
        View.inflate(context, R.layout.gallero_wrapper, this)
    }

    fun getCameraXView(): GalleroCameraXView {
        return cameraView!!
    }
}
