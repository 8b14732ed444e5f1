package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.StyledText
import unnamed.BarcodeTheme
import unnamed.LocalBarcodeTheme

/**
 * The text styles of the ready-to-use screens. Each StyledText of the configuration is drawn with
 * one of them, merged with its own settings by [textStyleFor].
 */
class BarcodeTypography(
    val title: TextStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold),
    val subtitle: TextStyle = TextStyle(fontSize = 14.sp),
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val label: TextStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium),
    val captionRegularM: TextStyle = TextStyle(fontSize = 12.sp),
    val captionLabelS: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium),
)

private val defaultTypography = BarcodeTypography()

/** The typography of the screen's theme; every screen uses the default styles. */
val BarcodeTheme.typography: BarcodeTypography
    get() = defaultTypography

/** A "?key" text is looked up in the theme's strings; an unknown key gives the key itself. */
@Composable
fun resolveText(text: String): String =
    if (text.startsWith("?")) {
        val key = text.replace("?", "")
        LocalBarcodeTheme.current.strings.map[key] ?: key
    } else text

@Composable
fun StyledText.resolveText(): String = resolveText(text)

/** The theme style with the text's own colour and, when asked for, a shadow. */
@Composable
fun textStyleFor(style: TextStyle, text: StyledText): TextStyle =
    style.merge(
        TextStyle(
            color = text.color.colorOrPalette(),
            shadow = if (text.useShadow) Shadow(Color.Black.copy(alpha = 0.5f), blurRadius = 4f) else null,
        )
    )

/**
 * A button drawn from its configuration: fill and stroke of the background style, the
 * foreground colour for the text. An invisible button takes no space.
 */
@Composable
fun ButtonComponent(
    modifier: Modifier = Modifier,
    buttonConfiguration: ButtonConfiguration,
    isEnabled: Boolean = true,
    testTag: String? = null,
    onClick: () -> Unit,
) {
    if (!buttonConfiguration.visible) return
    val shape = RoundedCornerShape(8.dp)
    val background = buttonConfiguration.background
    val description = resolveText(buttonConfiguration.accessibilityDescription)
    val foreground = buttonConfiguration.foreground.color.colorOrPalette()
    Box(
        modifier = modifier
            .clip(shape)
            .background(background.fillColor.colorOrPalette(), shape)
            .border(background.strokeWidth.toFloat().dp, background.strokeColor.colorOrPalette(), shape)
            .clickable(enabled = isEnabled, onClick = onClick)
            .semantics {
                if (description.isNotEmpty()) contentDescription = description
                if (testTag != null) this.testTag = testTag
            }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = resolveText(buttonConfiguration.text),
            color = if (isEnabled) foreground else foreground.copy(alpha = foreground.alpha * 0.4f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = LocalBarcodeTheme.current.typography.label,
        )
    }
}

/** The grab handle on top of a sheet, on the given background. */
@Composable
fun SheetDragHandle(color: Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(width = 32.dp, height = 4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Gray.copy(alpha = 0.5f))
        )
    }
}

/** The loading indicator next to the sheet title, in the title's colour. */
@Composable
fun SheetHeaderIndicator(sheetContent: SheetContent) {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(end = 8.dp)
            .size(16.dp),
        color = sheetContent.title.color.colorOrPalette(),
        strokeWidth = 2.dp,
    )
}
