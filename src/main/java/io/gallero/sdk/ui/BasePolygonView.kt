package io.gallero.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view that draws polygons (and may host views for them) over the camera preview; camera views
 * size it to the preview.
 */
abstract class BasePolygonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
