/*
 * Draws the bottom sheet for scanning several barcodes: a drag handle, a header with clear and
 * submit buttons around a count title, a divider, and then either an empty view or a scrolling
 * list of barcode cells. The public composable holds no state of its own. Data and count come from
 * the caller, and every user action goes back out through callbacks, most of them keyed by the
 * barcode's uuid string. BarcodeList remembers the scroll position and the last list size, so it
 * can jump to the top when the list grows. It also turns an end-to-start swipe into an
 * onItemDelete call.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.GalleroColor
import unnamed.LocalBarcodeTheme

/**
 * Count and data are independent inputs, so the header may show a count that does not match
 * data.size.
 */
@Composable
fun MultipleBarcodesBottomSheet(
    modifier: Modifier = Modifier.fillMaxSize(),
    mode: MultipleScanningMode,
    data: List<BarcodeFormattedData>,
    count: Int,
    allowDecrement: Boolean,
    allowIncrement: Boolean,
    onEmptyViewAction: () -> Unit,
    onCancelClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onItemDelete: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // The handle is drawn with a transparent color.
        SheetDragHandle(Color.Transparent)

        // Header
        SheetHeader(
            sheetContent = mode.sheetContent,
            count = count,
            allowDecrement = allowDecrement,
            allowIncrement = allowIncrement,
            onCancelClick = onCancelClick,
            onSaveClick = onSubmitClick,
        )

        // A one-dp full-width line separates the header from the content, using the configured
        // divider color.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(mode.sheetContent.dividerColor.colorOrPalette()),
        )

        // The empty list alone decides between the empty view and the list; count plays no part in
        // this choice.
        if (data.isEmpty()) {
            BottomSheetEmptyView(
                Modifier,
                mode.sheetContent,
                onEmptyViewAction,
            )
        } else {
            // The two flags below never both hold. Each requires COUNTING mode, and
            // manualCountChangeEnabled picks which one is on. COUNTING with manual change enabled
            // gives showCounter false and manual true. COUNTING without it gives showCounter true.
            // Any other mode leaves both false.
            BarcodeList(
                config = mode.sheetContent,
                showCounter = !mode.sheetContent.manualCountChangeEnabled
                        && mode.mode == MultipleBarcodesScanningMode.COUNTING,
                manualCountChangeEnabled = mode.sheetContent.manualCountChangeEnabled
                        && mode.mode == MultipleBarcodesScanningMode.COUNTING,
                manualCountChangeColor = mode.sheetContent.manualCountChangeColor,
                data = data,
                onItemDelete = onItemDelete,
                onCounterPlus = onCounterPlus,
                onCounterMinus = onCounterMinus,
                onCounterManual = onCounterManual,
            )
        }
    }

}

/**
 * The count of 324 differs from the single preview item, because the header reads count rather
 * than the list size.
 */
@Preview(showBackground = true)
@Composable
private fun BottomSheetPreview() {
    val modeMultibarcode = MultipleScanningMode()
    val previewData = listOf(
        BarcodeFormattedData(
            uuid = "",
            title = "title",
            subtitle = "subtitle",
        )
    )
    MultipleBarcodesBottomSheet(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        mode = modeMultibarcode,
        data = previewData,
        count = 324,
        allowDecrement = true,
        allowIncrement = true,
        onEmptyViewAction = { },
        onCancelClick = { },
        onSubmitClick = { },
        onItemDelete = { },
        onCounterPlus = { },
        onCounterMinus = { },
        onCounterManual = { },
    )
}

/**
 * Shows one swipeable cell per barcode with a divider under each, followed by a final spacer for
 * the navigation bar.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
private fun BarcodeList(
    config: SheetContent,
    showCounter: Boolean,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    data: List<BarcodeFormattedData>,
    onItemDelete: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    // Kept across recompositions and starting at 0, so the first non-empty data also triggers a
    // scroll.
    val previousItemCount = remember { mutableIntStateOf(0) }

    // Brings newly added barcodes into view
    LaunchedEffect(data) {
        // Going from 3 to 4 items scrolls to index 0, while a drop from 4 to 2 does not scroll.
        // New entries are only brought into view if they are placed at the front.
        if (data.size > previousItemCount.intValue) {
            listState.animateScrollToItem(0)
        }
        // The size is stored after the comparison, so the next run compares against the previous
        // list.
        previousItemCount.intValue = data.size
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Exposed as a resource id so UI tests can find the list by this tag.
                testTag = "SHEET_BARCODE_ITEM_LIST"
                testTagsAsResourceId = true
            },
        state = listState,
    ) {
        // Keying by uuid ties each row's remembered dismiss state and its animation to the
        // barcode, not its position. LazyColumn requires these keys to be unique.
        items(
            items = data,
            key = { item -> item.uuid },
        ) { item ->
            val dismissState = rememberDismissState()
            val isDismissed = dismissState.isDismissed(DismissDirection.EndToStart)
            // The effect reruns only when isDismissed changes, so a swipe calls onItemDelete once.
            // The row goes away only after the caller drops it from data.
            LaunchedEffect(isDismissed) {
                if (isDismissed) {
                    onItemDelete(item.uuid)
                }
            }
            // animateItem animates the row when items are inserted, removed or reordered.
            Column(
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth(),
            ) {
                // Receives the swipe-to-delete enabled flag and its configuration, the shared
                // dismiss state, the cell content and the background to show behind it.
                MaybeSwipeToDismiss(
                    config.swipeToDelete.enabled,
                    item,
                    config.swipeToDelete,
                    dismissState,
                    {
                        ShowBarcodeCell(
                            config = config,
                            data = item,
                            showCounter = showCounter,
                            manualCountChangeEnabled = manualCountChangeEnabled,
                            manualCountChangeColor = manualCountChangeColor,
                            onCounterPlus = onCounterPlus,
                            onCounterMinus = onCounterMinus,
                            onCounterManual = onCounterManual,
                        )
                    },
                    {
                        // The background is also given manualCountChangeEnabled.
                        SwipeToDeleteBackground(config, manualCountChangeEnabled)
                    },
                )
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(config.dividerColor.colorOrPalette()),
                )
            }
        }
        // This trailing item takes the height of the navigation bar inset, so the last barcode can
        // scroll above the system bar.
        item {
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

/**
 * The two side boxes share the leftover width equally, which keeps the middle indicator and title
 * centred between the buttons.
 */
@Composable
private fun SheetHeader(
    sheetContent: SheetContent = MultipleScanningMode().sheetContent,
    count: Int,
    allowDecrement: Boolean,
    allowIncrement: Boolean,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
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
            ButtonComponent(
                buttonConfiguration = sheetContent.clearAllButton,
                isEnabled = count > 0,
                onClick = onCancelClick,
                testTag = "CLEAN_BUTTON",
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The indicator fades in and out as allowDecrement changes.
            AnimatedVisibility(
                visible = allowDecrement,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                SheetHeaderIndicator(sheetContent)
            }
            if (sheetContent.title.visible) {
                Text(
                    text = String.format(sheetContent.title.resolveText(), count),
                    color = sheetContent.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyleFor(
                        LocalBarcodeTheme.current.typography.title,
                        sheetContent.title,
                    ),
                )
            }
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            ButtonComponent(
                buttonConfiguration = sheetContent.submitButton,
                isEnabled = allowIncrement,
                onClick = onSaveClick,
                testTag = "SUBMIT_BUTTON",
            )
        }
    }
}
