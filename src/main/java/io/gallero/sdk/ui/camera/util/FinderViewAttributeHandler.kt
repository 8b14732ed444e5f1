package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dratezo.csmanager.R

/**
 * A camera view that finds its finder view by id.
 */
interface FinderViewAttributeHandler {
    val finderViewId: Int
}

/**
 * Reads the finder view id from the camera view's XML attributes; [View.NO_ID] when none is given.
 */
class FinderViewAttributeHandlerImpl(context: Context, attrs: AttributeSet?) : FinderViewAttributeHandler {
    override val finderViewId: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GalleroCameraView)
        try {
            finderViewId = typedArray.getResourceId(R.styleable.GalleroCameraView_finder_view_id, View.NO_ID)
        } finally {
            typedArray.recycle()
        }
    }
}
