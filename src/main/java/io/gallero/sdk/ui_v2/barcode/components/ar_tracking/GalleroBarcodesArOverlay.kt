package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.view.PolygonViewHelper
import unnamed.CameraModule
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.Path as PathOutput

@Composable
fun <T> GalleroBarcodesArOverlay(
    modifier: Modifier,
    dataProvider: (barcode: BarcodeItem) -> T?,
    previewModule: @Composable () -> Unit,
    barcodeItemClick: @Composable (barcodeElement: BarcodeElement<T>) -> Boolean,
    barcodeProcessing: suspend (image: Bitmap?) -> List<BarcodeItem>?,
    onBarcodeClick: (barcode: BarcodeItem) -> Unit,
) {
    val polygonHelper = remember { PolygonViewHelper() }
    var barcodeElements = remember { emptyList<BarcodeElement<T>>() }
    val mapBarcodeValues = remember {
        mutableStateOf(emptyMap<BarcodeItem, Long>())
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        previewModule()

        LaunchedEffect(barcodeProcessing) {
            // Runs again whenever the barcodeProcessing lambda changes; a null result leaves the
            // retained barcodes untouched.
            val barcodes = barcodeProcessing(null) ?: return@LaunchedEffect
            // The map is copied, changed and assigned back because the state notifies readers only
            // when a new value is assigned.
            val expirations = mapBarcodeValues.value.toMutableMap()
            processNewFrame(barcodes, expirations)
            mapBarcodeValues.value = expirations
        }

        val frameAnimator = remember { ValueAnimator.ofFloat(0f, 1f) }
        // Cancelling on dispose stops the animator once the overlay leaves composition.
        DisposableEffect(frameAnimator) {
            frameAnimator.start()
            onDispose {
                frameAnimator.cancel()
            }
        }

        // Keep only the elements whose barcodes are still retained
        barcodeElements = barcodeElements.filter { element ->
            mapBarcodeValues.value.keys.any { compareBarcodeItems(it, element.barcodeItem) }
        }

        Box(modifier = modifier) {
            barcodeElements.forEach { barcodeElement ->
                barcodeElement.data = dataProvider(barcodeElement.barcodeItem)
                animateToPolygon(barcodeElement, polygonHelper)
                if (barcodeItemClick(barcodeElement)) {
                    onBarcodeClick(barcodeElement.barcodeItem)
                }
            }
        }
    }
}

fun <T> animateToPolygon(
    barcodeElement: BarcodeElement<T>,
    polygonHelper: PolygonViewHelper,
) {
    // Make a copy of initial animation array on polygon detection:
    if (!barcodeElement.shouldDrawPolygon) {
        polygonHelper.polygonToPoints(barcodeElement.polygon, barcodeElement.points)
    }
    barcodeElement.shouldDrawPolygon = true

    // Animate the points towards the current polygon:
    polygonHelper.polygonToPoints(barcodeElement.polygon, barcodeElement.animationPoints)

    // Each animator pairs with the float at the same index, so there must be no more animators
    // than floats in animationPoints.
    barcodeElement.animators.forEachIndexed { index, snapAnimator ->
        snapAnimator.snapTo(barcodeElement.animationPoints[index])
    }
}

const val retainBarcodeTimeoutMs = 700L
/**
 * Only globalIndex is compared, so a re-detected barcode with new corners counts as the same
 * barcode.
 */
fun compareBarcodeItems(key: BarcodeItem, item: BarcodeItem): Boolean {
    return key.globalIndex == item.globalIndex
}

/**
 * Map a barcode polygon points into the view
 */
public fun mapBarcodePolygonToPointsArray(
    barcode: BarcodeItem,
    frameHeight: Int,
    frameWidth: Int,
    orientation: Int,
    finderRect: Rect,
    cameraModule: CameraModule,
    analyticFrameMirrored: Boolean,
): List<PointF> {
    return barcode.extendedQuad.mapIndexed { index, point ->
        val imageRect = RectF(0F, 0F, 0F, 0F)
        val rotationMatrix = Matrix()
        rotationMatrix.setRotate(orientation.toFloat(), 0f, 0f)
        // The rotated frame's bounding box gives the normalizing size, e.g. 1920x1080 rotated 90
        // degrees gives width 1080 and height 1920.
        rotationMatrix.mapRect(
            imageRect,
            RectF(0F, 0F, frameWidth.toFloat(), frameHeight.toFloat())
        )
        val yOffset = finderRect.top
        val xOffset = finderRect.left

        val xCord = point.x + xOffset
        val xValue = PolygonHelper.imageToNormalizedCoordinates(xCord, imageRect.width())
        val yValue = PolygonHelper.imageToNormalizedCoordinates(
            point.y + yOffset, imageRect.height()
        )

        // Unmirrored front-camera points are flipped with x' = 1 - x, so 0.2 becomes 0.8 and y is
        // unchanged.
        when ((cameraModule == CameraModule.FRONT) && !analyticFrameMirrored) {
            true -> {
                val matrix = Matrix()
                // Flip horizontally around x = 0.5
                matrix.setScale(-1f, 1f, 0.5f, 0.5f)

                // Transform the coordinates into a separate array.
                val pts = FloatArray(2)
                matrix.mapPoints(pts, floatArrayOf(xValue, yValue))
                PointF(pts[0], pts[1])
            }

            false -> PointF(xValue, yValue)
        }
    }
}

fun processNewFrame(
    barcodes: List<BarcodeItem>,
    mapBarcodeValues: MutableMap<BarcodeItem, Long>,
) {
    // One timestamp serves the whole pass, so the entries just added, at currentTime + 700, are
    // never removed in the same pass.
    val currentTime = System.currentTimeMillis()
    // Drop entries for barcodes of the current frame, so they are replaced by the new items
    mapBarcodeValues.entries.removeAll { entry ->
        barcodes.any { compareBarcodeItems(entry.key, it) }
    }

    // Add/update the current barcodes with a new expiration time
    barcodes.forEach { barcodeItem ->
        val expirationTime = currentTime + retainBarcodeTimeoutMs
        mapBarcodeValues[barcodeItem] = expirationTime
    }

    // Remove entries whose retention time has expired
    mapBarcodeValues.entries.removeAll { entry ->
        entry.value < currentTime
    }
}

/**
 * points holds x/y pairs and must contain at least one pair; an empty array throws.
 */
fun updatePath(points: FloatArray): PathOutput {
    val path = PathOutput()
    val path1: Path = path.asAndroidPath()
    path1.reset()
    path.moveTo(
        points[0],
        points[1],
    )
    val polygon = mutableListOf<PointF>()
    for (i in 2 until points.size step 2) {
        val point = PointF(
            points[i],
            points[i + 1],
        )
        polygon.add(point)
        path.lineTo(
            points[i],
            points[i + 1],
        )
    }

    val point = PointF(
        points[points.size - 2],
        points[points.size - 1],
    )
    polygon.add(point)

    path1.close()
    return path
}
