package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.view.PolygonViewHelper
import unnamed.BarcodeArOverlayState
import unnamed.CameraModule
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.Path as PathOutput

/**
 * Draws a polygon for each barcode of [state]'s latest frame, mapped from frame to view
 * coordinates, puts each barcode's item info next to it, and calls [onClick] for the barcode whose
 * polygon a tap hits. [styleFn] gives each barcode's look from the default style.
 */
@Composable
fun <T> GalleroBarcodesArOverlay(
    state: BarcodeArOverlayState,
    highlight: (BarcodeItem) -> Boolean,
    dataFn: (BarcodeItem) -> T,
    itemInfo: @Composable (BarcodeItem, PathOutput) -> Unit,
    styleFn: (BarcodePolygonStyle, BarcodeItem) -> BarcodePolygonStyle,
    onClick: (BarcodeItem) -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val width = constraints.maxWidth.toFloat()
        val height = constraints.maxHeight.toFloat()
        val polygons = state.barcodes.map { barcode ->
            // Asks for each barcode's data as it shows, so the model learns of the barcode.
            dataFn(barcode)
            val points = mapBarcodePolygonToPointsArray(
                barcode, state.frameHeight, state.frameWidth, state.frameOrientation, Rect.Zero,
                state.cameraModule, state.frameMirrored,
            )
            // The preview fills the overlay with the frame's visible area, as the classic polygon view sits on the preview.
            val shown = state.visibleArea ?: RectF(0f, 0f, 1f, 1f)
            barcode to updatePath(points.flatMap { listOf((it.x - shown.left) / shown.width() * width, (it.y - shown.top) / shown.height() * height) }.toFloatArray())
        }
        val currentPolygons = rememberUpdatedState(polygons)
        val currentOnClick = rememberUpdatedState(onClick)
        val defaultStyle = with(LocalDensity.current) { defaultPolygonStyle(this.density) }
        Canvas(
            Modifier.fillMaxSize().pointerInput(Unit) {
                detectTapGestures { offset ->
                    currentPolygons.value.lastOrNull { it.second.getBounds().contains(offset) }
                        ?.let { currentOnClick.value(it.first) }
                }
            }
        ) {
            polygons.forEach { (barcode, path) ->
                val style = styleFn(defaultStyle, barcode)
                if (!style.drawPolygon) return@forEach
                val selected = highlight(barcode)
                if (if (selected) style.useFillHighlighted else style.useFill) {
                    drawPath(path, if (selected) style.fillHighlightedColor else style.fillColor)
                }
                drawPath(path, if (selected) style.strokeHighlightedColor else style.strokeColor,
                    style = Stroke(if (selected) style.strokeHighlightedWidth else style.strokeWidth))
            }
        }
        Box(Modifier.fillMaxSize()) {
            polygons.forEach { (barcode, path) -> itemInfo(barcode, path) }
        }
    }
}

private fun defaultPolygonStyle(density: Float) = BarcodePolygonStyle(
    true, true, true, 0f, 2f * density, 0f, 2f * density,
    Color.White, Color.Green, Color.Transparent, Color.Transparent, false,
)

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
