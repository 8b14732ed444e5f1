/*
 * Renders a find-and-pick bottom sheet that lists scanned barcodes with their counts and offers
 * clear-all and submit actions. FindAndPickBottomSheet stacks a drag handle, a header and a
 * divider, then shows either the empty view or BarcodeList, depending on whether the item list is
 * empty. BarcodeList turns each item into a swipeable FindAndPickBarcodeListCell and hands every
 * user action back as a callback carrying the item's uuid. The sheet only reads the State values
 * passed in; changing the list or counts is left to whoever owns those states. Both preview
 * functions build sample configurations to show the sheet and the cells.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.GalleroColor

/**
 * Lists the items in a lazy column, deletes an item when it is swiped from end to start, and
 * scrolls to the first item that is new or has changed since the last list it showed. The opt-ins
 * cover the experimental swipe-to-dismiss state and the test-tag-as-resource-id semantics.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
private fun BarcodeList(
    mode: FindAndPickScanningMode,
    manualCountChangeEnabled: Boolean,
    counterColor: GalleroColor,
    items: State<List<BarcodeFormattedData>>,
    onItemDelete: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    // Kept across recompositions so each list change can be compared with the one before; null
    // means no list has been shown yet.
    val previousItems = remember { mutableStateOf<List<BarcodeFormattedData>?>(null) }
    // Scrolls to the first entry that differs from the previously shown list.
    LaunchedEffect(items.value) {
        val current = items.value
        val previous = previousItems.value
        if (previous != null) {
            // Uses equality, so an item whose count changed counts as new. For example, previous
            // [A, B] and current [A, B', C] gives index 1. A pure removal finds nothing, gives -1
            // and does not scroll.
            val changedIndex = current.indexOfFirst { item -> previous.none { it == item } }
            if (changedIndex >= 0) {
                listState.animateScrollToItem(changedIndex)
            }
        }
        // Recorded after the comparison, so the next change is diffed against this list; on the
        // first run this only sets the baseline and does not scroll.
        previousItems.value = current
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                testTag = "SHEET_BARCODE_ITEM_LIST"
                // Exposes the test tag as a resource id so UI automation tools outside Compose can
                // find the list.
                testTagsAsResourceId = true
            },
        state = listState,
    ) {
        // Keying by uuid ties each row's dismiss state and item animation to the item, not its
        // position, so uuids must be unique within the list.
        items(items.value, key = { it.uuid }) { data ->
            val dismissState = rememberDismissState()
            // Only the end-to-start direction counts as a delete.
            val dismissed = dismissState.isDismissed(DismissDirection.EndToStart)
            // Removes the item once it has been swiped away.
            LaunchedEffect(dismissed) {
                // The effect also runs once with false when the row first appears; this guard
                // keeps that run from deleting anything.
                if (dismissed) {
                    onItemDelete(data.uuid)
                }
            }
            Column(
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
            ) {
                // The dismiss state is created and passed even when swiping is disabled, so the
                // flag decides whether the gesture applies.
                MaybeSwipeToDismiss(
                    dismissible = mode.sheetContent.swipeToDelete.enabled,
                    item = data,
                    config = mode.sheetContent.swipeToDelete,
                    state = dismissState,
                    content = {
                        FindAndPickBarcodeListCell(
                            content = mode.sheetContent,
                            manualCountEnabled = manualCountChangeEnabled,
                            color = counterColor,
                            color1 = mode.scanningNotScannedColor,
                            color2 = mode.scanningPartiallyColor,
                            color3 = mode.scanningCompletedColor,
                            data = data,
                            onIncrement = onCounterPlus,
                            onDecrement = onCounterMinus,
                            onCountEdit = onCounterManual
                        )
                    },
                    dismissPlaceholder = null,
                )
                // A 1dp divider in the configured divider color sits under every row.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(mode.sheetContent.dividerColor.colorOrPalette(), RectangleShape)
                )
            }
        }
        item {
            // Trailing padding lets the last row scroll clear of the navigation bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

@Preview
@Composable
private fun BottomSheetPreview() {
    val config = FindAndPickScanningMode()
    config.sheetContent.clearAllButton.text = "Reset"
    config.sheetContent.submitButton.text = "Submit"
    // The header fills this pattern with the count and total, so this preview reads "7/16
    // scanned".
    config.sheetContent.title.text = "%d/%d scanned"
    val items = remember {
        mutableStateOf(
            listOf<BarcodeFormattedData>(
                BarcodeFormattedData(
                    uuid = "1",
                    title = "title1",
                    subtitle = "%d/%d added",
                    count = 3,
                    expectedCount = 5
                ),
                BarcodeFormattedData(
                    uuid = "2",
                    title = "title2",
                    subtitle = "%d/%d added",
                    count = 0,
                    expectedCount = 5
                ),
                BarcodeFormattedData(
                    uuid = "3",
                    title = "title3",
                    subtitle = "%d/%d added",
                    count = 5,
                    expectedCount = 5
                )
            )
        )
    }
    val submitEnabled = remember { mutableStateOf(true) }
    val count = remember { mutableStateOf(7) }
    val total = remember { mutableStateOf(16) }
    FindAndPickBottomSheet(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape),
        mode = config,
        items = items,
        count = count,
        submitEnabled = submitEnabled,
        total = total,
        onClearAll = {},
        onSubmit = {},
        onClose = {},
        onItemDelete = {},
        onCounterPlus = {},
        onCounterMinus = {},
        onCounterManual = {},
    )
}

/**
 * Draws one list row on a Surface in the sheet color and forwards everything to
 * BarcodeListCellContent. Callers pass the not-scanned, partially scanned and completed colors as
 * color1, color2 and color3. The callbacks are passed on unchanged.
 */
@Composable
public fun FindAndPickBarcodeListCell(
    modifier: Modifier = Modifier,
    content: SheetContent,
    manualCountEnabled: Boolean,
    color: GalleroColor,
    color1: GalleroColor,
    color2: GalleroColor,
    color3: GalleroColor,
    data: BarcodeFormattedData,
    onIncrement: (String) -> Unit,
    onDecrement: (String) -> Unit,
    onCountEdit: (String) -> Unit
) {
    val sheetColor = content.sheetColor.colorOrPalette()
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = sheetColor,
    ) {
        // Arguments are positional, so their order must match BarcodeListCellContent's parameter
        // order.
        BarcodeListCellContent(
            data,
            color1,
            color2,
            color3,
            content,
            manualCountEnabled,
            color,
            onIncrement,
            onDecrement,
            onCountEdit
        )
    }
}

/**
 * Shows the same long-titled item twice, once with manual count change on and once off, to compare
 * the two layouts and the title truncation.
 */
@Preview
@Composable
private fun FindAndPickBarcodeListCellPreview() {
    val config = FindAndPickScanningMode()
    val data = BarcodeFormattedData(
        uuid = "uuid",
        title = "title long title should be truncated title long title should be truncated lol 1",
        subtitle = "%d/%d added",
        barcodeImage = "https://media.example/wp-content/uploads/2023/08/home-section-products-document-img-updated.png",
        count = 3,
        expectedCount = 5
    )
    Column {
        FindAndPickBarcodeListCell(
            content = config.sheetContent,
            manualCountEnabled = true,
            color = config.sheetContent.manualCountChangeColor,
            color1 = config.scanningNotScannedColor,
            color2 = config.scanningPartiallyColor,
            color3 = config.scanningCompletedColor,
            data = data,
            onIncrement = {},
            onDecrement = {},
            onCountEdit = {}
        )
        FindAndPickBarcodeListCell(
            content = config.sheetContent,
            manualCountEnabled = false,
            color = config.sheetContent.manualCountChangeColor,
            color1 = config.scanningNotScannedColor,
            color2 = config.scanningPartiallyColor,
            color3 = config.scanningCompletedColor,
            data = data,
            onIncrement = {},
            onDecrement = {},
            onCountEdit = {}
        )
    }
}

/**
 * Public entry point for the sheet; the caller owns all states and acts on every callback, for
 * example by removing the item named in onItemDelete.
 */
@Composable
public fun FindAndPickBottomSheet(
    modifier: Modifier = Modifier.fillMaxSize(),
    mode: FindAndPickScanningMode,
    items: State<List<BarcodeFormattedData>>,
    count: State<Int>,
    submitEnabled: State<Boolean>,
    total: State<Int>,
    onClearAll: () -> Unit,
    onSubmit: () -> Unit,
    onClose: () -> Unit,
    onItemDelete: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // The drag handle is drawn with a transparent color.
        SheetDragHandle(Color.Transparent)
        // Count and total are read here and passed as plain ints, while submitEnabled stays a
        // State and is read inside the header.
        SheetHeader(
            content = mode.sheetContent,
            submitEnabled = submitEnabled,
            count = count.value,
            total = total.value,
            onClearAll = onClearAll,
            onSubmit = onSubmit
        )
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(mode.sheetContent.dividerColor.colorOrPalette(), RectangleShape)
        )
        // Reading items.value here means the sheet switches between the empty view and the list
        // whenever the list becomes empty or gains items.
        if (items.value.isEmpty()) {
            BottomSheetEmptyView(
                Modifier,
                mode.sheetContent,
                onClose,
            )
        } else {
            // Whether counts can be edited by hand, and the color for that, come from the sheet
            // content configuration.
            BarcodeList(
                mode = mode,
                manualCountChangeEnabled = mode.sheetContent.manualCountChangeEnabled,
                counterColor = mode.sheetContent.manualCountChangeColor,
                items = items,
                onItemDelete = onItemDelete,
                onCounterPlus = onCounterPlus,
                onCounterMinus = onCounterMinus,
                onCounterManual = onCounterManual,
            )
        }
    }
}

/**
 * Lays out a 34dp header row: clear-all on the left, the title in the middle and submit on the
 * right.
 */
@Composable
private fun SheetHeader(
    content: SheetContent,
    submitEnabled: State<Boolean>,
    count: Int,
    total: Int,
    onClearAll: () -> Unit,
    onSubmit: () -> Unit,
) {
    // The side boxes take equal weight and share the width left after the unweighted title, so the
    // title stays centred between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Clear-all is enabled only when the scanned count is above zero.
            ButtonComponent(
                buttonConfiguration = content.clearAllButton,
                isEnabled = count > 0,
                onClick = onClearAll,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (content.title.visible) {
                // The resolved title is filled in order with count and total, so it needs two
                // integer placeholders, e.g. "%d/%d scanned" with 7 and 16 gives "7/16 scanned".
                // The title stays on one line and is cut off with an ellipsis.
                Text(
                    text = content.title.resolveText().format(count, total),
                    color = content.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyleFor(MaterialTheme.typography.subtitle1, content.title)
                )
            }
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Submit's enabled state comes from the caller's submitEnabled state, and the button
            // is tagged for UI tests.
            ButtonComponent(
                buttonConfiguration = content.submitButton,
                isEnabled = submitEnabled.value,
                onClick = onSubmit,
                testTag = "SUBMIT_BUTTON",
            )
        }
    }
}
