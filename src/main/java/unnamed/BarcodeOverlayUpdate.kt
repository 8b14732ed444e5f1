/*
 * Refreshes the barcode overlay for one frame. It does nothing until both a width and a height are
 * known. Otherwise it runs processNewFrame on the item map and builds the element list from the
 * map's keys, reusing an element that compareBarcodeItems matches or creating one with
 * defaultStyle. Each element's polygon is recomputed from the shared size, scale, transform, clip
 * and frame values. Four actions per element then run in parallel on Dispatchers.Default, and the
 * shared element list is replaced only after every element's actions have finished.
 */
package unnamed

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodePolygonStyle
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.compareBarcodeItems
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.mapBarcodePolygonToPointsArray
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.processNewFrame
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * The Ref boxes are read when invoke runs, so values the caller changes between frames take effect
 * on the next run. overlayElements is both searched for reusable elements and overwritten with the
 * new list.
 */
class BarcodeOverlayUpdate(
    private val widthRef: Ref.IntRef,
    private val heightRef: Ref.IntRef,
    private val barcodeItems: List<BarcodeItem>?,
    private val itemPolygonMap: Map<BarcodeItem, Any?>,
    private val overlayElements: Ref.ObjectRef<List<BarcodeElement<*>>>,
    private val defaultStyle: BarcodePolygonStyle,
    private val scaleRef: Ref.IntRef,
    private val transformRef: Ref.ObjectRef<OverlayTransform>,
    private val clipRef: Ref.ObjectRef<OverlayClip>,
    private val frameRef: FrameRef,
    private val elementActionFinal: (BarcodeElement<*>) -> Unit,
    private val strokeActionFinal: (BarcodeElement<*>, BarcodePolygonStyle?) -> Unit,
    private val fillActionFinal: (BarcodeElement<*>, BarcodePolygonStyle) -> Unit,
    private val polygonHelperFinal: PolygonViewHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A zero dimension returns before any polygon is mapped or the element list changes.
        if (widthRef.element == 0) return
        if (heightRef.element == 0) return

        val currentItems = barcodeItems ?: emptyList()
        processNewFrame(currentItems, itemPolygonMap)

        // Keys are read after processNewFrame has run on the map, and a new BarcodeElement is made
        // only when no existing element compares equal to the item.
        val updatedElements = itemPolygonMap.keys.toList().map { item ->
            // Find existing element or create new one
            val element = overlayElements.element.firstOrNull { existing ->
                compareBarcodeItems(existing.barcodeItem, item)
            } ?: BarcodeElement(item, defaultStyle)

            // Update polygon points
            element.polygon = mapBarcodePolygonToPointsArray(
                item,
                heightRef.element,
                widthRef.element,
                scaleRef.element,
                transformRef.element,
                clipRef.element,
                frameRef.value
            )

            // Make sure barcodeItem is set
            element.barcodeItem = item

            element
        }

        // Find disappeared elements
        val removedElements = overlayElements.element.filter { existing ->
            !updatedElements.contains(existing)
        }

        scope.launch(Dispatchers.Main) {
            removedElements.forEach { element -> }
        }

        // Each element's tasks run in parallel; elements are handled one after another
        updatedElements.forEachIndexed { _, element ->
            awaitAll(
                scope.async(Dispatchers.Default) { elementActionFinal(element) },
                scope.async(Dispatchers.Default) { strokeActionFinal(element, null) },
                scope.async(Dispatchers.Default) { fillActionFinal(element, defaultStyle) },
                scope.async(Dispatchers.Default) { element to polygonHelperFinal }
            )
        }

        // Update the overlay elements
        overlayElements.element = updatedElements
    }
}
