/*
 * Draws the round button that stands in for the sheet when it is collapsed, inside a full-width
 * box of fixed height anchored at its bottom centre. A badge at the button's top-right corner
 * shows the value of totalBarcodeCount. That value is read from State during composition, so the
 * badge follows changes to the count. Tapping the circle calls onClickCallback.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.common.BadgedButton
import unnamed.LocalBarcodeTheme

/**
 * Fixed height of the outer box, which also takes full width and buttonBottomPadding (40).
 */
val BottomSheetToggleButtonLayoutHeight: Dp = 130.dp

/**
 * Of the 130dp box, 40dp is bottom padding. That leaves 90dp, and with the 66dp button aligned to
 * the bottom there is 24dp free above it.
 */
private val buttonBottomPadding = 40.dp

/**
 * Diameter of the circular button.
 */
private val buttonSize = 66.dp

/** A badge with more than one digit is an oval instead of a circle. */
private val OvalShape = RoundedCornerShape(50)

/**
 * Draws the round list button (SheetMode.BUTTON) with a badge counting the barcodes in the list;
 * the badge shows only while the count is above 0.
 */
@Composable
fun BottomSheetToggleButton(
    modifier: Modifier = Modifier,
    button: BadgedButton,
    totalBarcodeCount: State<Int>,
    onClickCallback: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth().height(BottomSheetToggleButtonLayoutHeight).padding(bottom = buttonBottomPadding),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // This wrapping box is exactly the button's size, so the badge aligned TopEnd sits on the
        // button's corner and not on the corner of the wide outer box.
        Box(contentAlignment = Alignment.Center) {
            // When the button is invisible the badge is hidden too, but the outer box still takes
            // its full 130dp height.
            if (button.visible) {
                Box(
                    modifier = Modifier.size(buttonSize).clip(CircleShape)
                        .background(button.backgroundColor.colorOrPalette(), CircleShape)
                        .clickable(onClick = onClickCallback),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painterResource(R.drawable.ic_multiple_barcodes_empty), null, Modifier.size(24.dp), tint = button.foregroundColor.colorOrPalette())
                }
                if (totalBarcodeCount.value > 0) {
                    // 9 is the largest count in a circle; at 10 or more the badge becomes an oval
                    // with 50% corners so the wider text fits.
                    val shape = if (totalBarcodeCount.value > 9) OvalShape else CircleShape
                    // The badge is drawn after the button, so it lies on top of it. Its width
                    // comes from the text plus 6.5dp on each side.
                    Box(
                        modifier = Modifier.align(Alignment.TopEnd).clip(shape)
                            .background(button.badgeBackgroundColor.colorOrPalette(), shape).padding(horizontal = 6.5.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            totalBarcodeCount.value.toString(),
                            color = button.badgeForegroundColor.colorOrPalette(),
                            maxLines = 1,
                            style = LocalBarcodeTheme.current.typography.captionLabelS,
                        )
                    }
                }
            }
        }
    }
}
