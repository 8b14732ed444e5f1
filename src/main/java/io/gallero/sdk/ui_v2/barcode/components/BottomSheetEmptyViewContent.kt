/*
 * Draws what the barcode sheet shows when its list is empty: a vertically scrolling, centred
 * column of an optional round icon, a one-line title and a subtitle of up to five lines, with the
 * start-scanning button always last. Each optional part is controlled by its own visible flag in
 * SheetContent and brings its trailing spacer with it. Texts pass through resolveText, so "?key"
 * values are looked up in the theme's strings. The only action is the button, which calls
 * onClickCallback.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import unnamed.LocalBarcodeTheme

/**
 * Shows the empty state of the sheet: an optional icon, title and subtitle, then the
 * start-scanning button. Hiding the icon, title or subtitle also drops the gap after it (24, 12
 * and 24).
 */
@Composable
fun BottomSheetEmptyView(
    modifier: Modifier = Modifier,
    content: SheetContent,
    onClickCallback: () -> Unit = {},
) {
    val typography = LocalBarcodeTheme.current.typography
    // The 40dp padding comes before verticalScroll, so the content scrolls inside the padded area
    // and the padding stays fixed around it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .sizeIn(maxWidth = 280.dp)
            .padding(40.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (content.placeholderIcon.visible) {
            // A 100dp circle filled with placeholderIconBackground. It is clipped and given a
            // circle background so the fill does not bleed into square corners.
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .background(content.placeholderIconBackground.colorOrPalette(), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The drawable is tinted with placeholderIcon.color, so its own colours are
                // replaced by one tint.
                Icon(
                    painter = painterResource(R.drawable.ic_multiple_barcodes_empty),
                    contentDescription = null,
                    tint = content.placeholderIcon.color.colorOrPalette(),
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
        if (content.placeholderTitle.visible) {
            // The title has only one line and is ellipsized when too long. The subtitle below is
            // centred and can wrap to five lines.
            Text(
                text = content.placeholderTitle.resolveText(),
                color = content.placeholderTitle.color.colorOrPalette(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyleFor(typography.title, content.placeholderTitle),
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        if (content.placeholderSubtitle.visible) {
            // The subtitle uses the body style, not the subtitle style, merged with its own colour
            // and shadow.
            Text(
                text = content.placeholderSubtitle.resolveText(),
                color = content.placeholderSubtitle.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = textStyleFor(typography.body, content.placeholderSubtitle),
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // ButtonComponent draws nothing when startScanningButton is invisible. The 24dp spacer
        // after a visible subtitle then stays as empty space at the bottom.
        ButtonComponent(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            buttonConfiguration = content.startScanningButton,
            onClick = onClickCallback,
        )
    }
}
