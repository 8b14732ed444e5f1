package io.gallero.sdk.flutter.camera.config

import androidx.annotation.Keep
import io.gallero.sdk.geometry.AspectRatio

/**
 * The finder of the camera view, from the creation parameters' "finder" map. A null field leaves
 * that part of the finder as it is.
 */
@Keep
data class FinderConfig(
    val finderAspectRatio: AspectRatio? = null,
    val finderInsets: FinderInsets? = null,
)

/** Finder insets in dp; a side left null is passed on as null. */
@Keep
data class FinderInsets(
    val left: Double? = null,
    val top: Double? = null,
    val right: Double? = null,
    val bottom: Double? = null,
)
