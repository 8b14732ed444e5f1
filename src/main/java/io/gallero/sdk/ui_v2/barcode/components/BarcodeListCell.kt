/*
 * Draws the list rows of the barcode sheets. ShowBarcodeCell builds a plain row and
 * BarcodeListCellContent builds a find-and-pick row with a coloured state bar; both reuse the
 * private image and text pieces and the shared counter control. Each counter callback closes over
 * data.uuid, so the caller gets the id of the row that was tapped and not its position. Every
 * colour goes through colorOrPalette, and every visible text style is the theme typography merged
 * with the text's own settings by textStyleFor. SwipeToDeleteBackground is a separate row that
 * shows only a spinner.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.GalleroColor
import unnamed.LocalBarcodeTheme

/** The barcode image of a list item, when there is one and the sheet shows images. */
@Composable
private fun BarcodeListImage(content: SheetContent, data: BarcodeFormattedData) {
    // The bitmap is copied into a local because a property of another class cannot be smart-cast;
    // the null check then lets asImageBitmap be called on a non-null value.
    val bitmap = data.barcodeImageBitmap
    if (content.barcodeItemImageVisible && bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(4.dp)),
        )
        // The gap is only added together with the image, so when there is no image the texts start
        // right at the row's padding instead of 12dp in.
        Spacer(modifier = Modifier.width(12.dp))
    }
}

/** Title and subtitle of a list item, one line each. */
@Composable
private fun BarcodeListTexts(modifier: Modifier, content: SheetContent, title: String, subtitle: String) {
    // The typography comes from the theme, and the BarcodeTheme.typography getter returns the same
    // default styles for every theme.
    val typography = LocalBarcodeTheme.current.typography
    Column(modifier = modifier) {
        // A hidden title takes no space, so the subtitle moves up into its place. With both texts
        // hidden the column is empty but still takes its weighted width.
        if (content.barcodeItemTitle.visible) {
            Text(
                text = title,
                color = content.barcodeItemTitle.color.colorOrPalette(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyleFor(typography.title, content.barcodeItemTitle),
            )
        }
        if (content.barcodeItemSubtitle.visible) {
            Text(
                text = subtitle,
                color = content.barcodeItemSubtitle.color.colorOrPalette(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyleFor(typography.subtitle, content.barcodeItemSubtitle),
            )
        }
    }
}

/**
 * The manual count control: minus, the count (a tap opens the count editor) and plus. Minus is
 * off at a count of 1.
 */
@Composable
fun BarcodeListItemCounter(
    highlightColor: GalleroColor,
    outlineColor: GalleroColor,
    count: Int,
    onDecrement: () -> Unit,
    onCountClick: () -> Unit,
    onIncrement: () -> Unit,
) {
    // The same rounded shape is used for the border, and the colour is resolved once and shared by
    // all three texts.
    val shape = RoundedCornerShape(4.dp)
    val color = highlightColor.colorOrPalette()
    Row(
        modifier = Modifier
            .height(32.dp)
            .border(1.dp, outlineColor.colorOrPalette(), shape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // At a count of 1 or less, minus can't be clicked and is drawn at 40% of the colour's
        // alpha, so an alpha of 1.0 becomes 0.4. This control can never lower the count below 1.
        Text(
            text = "-",
            color = if (count > 1) color else color.copy(alpha = color.alpha * 0.4f),
            modifier = Modifier
                .clickable(enabled = count > 1, onClick = onDecrement)
                .padding(horizontal = 12.dp),
        )
        // The count can always be tapped, even when minus is off, so the editor is still a way to
        // set any value.
        Text(
            text = count.toString(),
            color = color,
            modifier = Modifier
                .clickable(onClick = onCountClick)
                .padding(horizontal = 8.dp),
        )
        Text(
            text = "+",
            color = color,
            modifier = Modifier
                .clickable(onClick = onIncrement)
                .padding(horizontal = 12.dp),
        )
    }
}

/**
 * One row of the multiple-scanning sheet: image, title, subtitle and, in counting mode, either
 * the count or the manual count control.
 */
@Composable
fun ShowBarcodeCell(
    config: SheetContent,
    data: BarcodeFormattedData,
    showCounter: Boolean,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    // Unlike the find-and-pick row, this row has no fixed height; it wraps its content inside 12dp
    // of vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(config.sheetColor.colorOrPalette())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BarcodeListImage(config, data)
        // The weight makes the texts take all width left over by the image and the counter, which
        // pushes the counter to the end and lets long titles ellipsize.
        BarcodeListTexts(Modifier.weight(1f), config, data.title, data.subtitle)
        // Manual counting takes precedence: when both flags are true, only the control is shown
        // and the "x" count text is not.
        if (manualCountChangeEnabled) {
            BarcodeListItemCounter(
                manualCountChangeColor,
                config.manualCountOutlineColor,
                data.count,
                { onCounterMinus(data.uuid) },
                { onCounterManual(data.uuid) },
                { onCounterPlus(data.uuid) },
            )
        } else if (showCounter) {
            // A count of 3 shows as "x3". It uses the title colour with the raw title style, so
            // the title's shadow setting is not applied here.
            Text(
                text = "x${data.count}",
                color = config.barcodeItemTitle.color.colorOrPalette(),
                style = LocalBarcodeTheme.current.typography.title,
            )
        }
    }
}

/** Stands in a row while its data loads or after loading failed. */
@Composable
fun SwipeToDeleteBackground(config: SheetContent, manualCountChangeEnabled: Boolean) {
    // The placeholder is 80dp tall with manual counting and 72dp without it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (manualCountChangeEnabled) 80.dp else 72.dp)
            .background(config.sheetColor.colorOrPalette()),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = config.dividerColor.colorOrPalette(),
            strokeWidth = 2.dp,
        )
    }
}

/**
 * One row of the find-and-pick sheet. A bar at its start shows the state: notScanned while the
 * count is 0, partial below the expected count, completed at it. The subtitle is formatted with
 * count and expected count.
 */
@Composable
fun BarcodeListCellContent(
    data: BarcodeFormattedData,
    notScannedColor: GalleroColor,
    partiallyScannedColor: GalleroColor,
    completedColor: GalleroColor,
    content: SheetContent,
    manualCountEnabled: Boolean,
    counterColor: GalleroColor,
    onIncrement: (String) -> Unit,
    onDecrement: (String) -> Unit,
    onCountEdit: (String) -> Unit,
) {
    // The order of the branches matters. A count of 0 is notScanned even when expectedCount is 0,
    // and a negative count is notScanned too. With expectedCount 5, a count of 3 is partial, and 5
    // or 7 is completed.
    val stateColor = when {
        data.count <= 0 -> notScannedColor
        data.count < data.expectedCount -> partiallyScannedColor
        else -> completedColor
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 4dp strip that fills the row's fixed 80dp height at its start.
        Box(
            modifier = Modifier
                .width(4.dp)
                .fillMaxHeight()
                .background(stateColor.colorOrPalette())
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BarcodeListImage(content, data)
            // The resolved subtitle goes through String.format with count and expectedCount:
            // "%d/%d" with 2 and 5 gives "2/5". A text with no placeholders comes back unchanged
            // because extra arguments are ignored, but more than two placeholders throw.
            BarcodeListTexts(
                Modifier.weight(1f),
                content,
                data.title,
                content.barcodeItemSubtitle.resolveText().format(data.count, data.expectedCount),
            )
            // With manual counting off this row shows no count text; the count appears only
            // through the subtitle.
            if (manualCountEnabled) {
                BarcodeListItemCounter(
                    counterColor,
                    content.manualCountOutlineColor,
                    data.count,
                    { onDecrement(data.uuid) },
                    { onCountEdit(data.uuid) },
                    { onIncrement(data.uuid) },
                )
            }
        }
    }
}
