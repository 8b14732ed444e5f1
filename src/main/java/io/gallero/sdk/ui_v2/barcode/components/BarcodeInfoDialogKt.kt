/*
 * Draws the card shown for a single scanned barcode in three states: a result with an image, a
 * title, a subtitle and two buttons; an error message with cancel and retry buttons; and a loading
 * state with placeholder bars and a spinner. Each public entry point fills the private
 * BarcodeInfoDialogSkeleton with a top slot and a bottom slot. It also passes the two button
 * configs, which the skeleton uses to decide whether to draw the divider and the bottom zone. The
 * skeleton hands each slot a Modifier with full width and padding already set, and each slot
 * builds its own layout inside it. Colours and text styles come from the current LocalBarcodeTheme
 * and from the configuration objects, and sizes come from the constants near the end of the file.
 */
package io.gallero.sdk.ui_v2.barcode.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemErrorState
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.GalleroColor
import unnamed.LocalBarcodeTheme

/**
 * Shows a scanned barcode's details. The skeleton receives the same cancel and submit configs that
 * BottomBarcodeInfo draws, so hiding both buttons in the config also removes the divider and the
 * bottom zone.
 */
@Composable
fun BarcodeInfoDialog(
    modifier: Modifier = Modifier.fillMaxWidth(),
    config: SingleScanningMode,
    barcodeFormattedData: BarcodeFormattedData,
    secondaryButtonAction: () -> Unit,
    primaryButtonAction: () -> Unit,
) {
    BarcodeInfoDialogSkeleton(
        modifier = modifier,
        secondaryButtonConfig = config.cancelButton,
        primaryButtonConfig = config.submitButton,
        topContent = {
            TopBarcodeInfo(
                modifier = it,
                sessionItemInfoConfig = config,
                barcodeFormattedData = barcodeFormattedData,
            )
        },
        bottomContent = {
            BottomBarcodeInfo(
                modifier = it,
                config = config,
                cancelBtnAction = secondaryButtonAction,
                primaryButtonAction = primaryButtonAction,
            )
        },
        dividerColor = config.dividerColor,
        hideBottomZoneWithoutButtons = true,
    )
}

/**
 * Error state card. Its top shows the title and subtitle from config.errorState, and its bottom
 * shows cancel and retry, whose visibility also decides whether the bottom zone is drawn at all.
 */
@Composable
fun BarcodeInfoDialogError(
    modifier: Modifier = Modifier.fillMaxWidth(),
    config: BarcodeInfoMapping,
    cancelAction: () -> Unit,
    retryAction: () -> Unit,
) {
    BarcodeInfoDialogSkeleton(
        modifier = modifier,
        secondaryButtonConfig = config.errorState.cancelButton,
        primaryButtonConfig = config.errorState.retryButton,
        topContent = {
            ErrorTop(
                modifier = it,
                config = config,
            )
        },
        bottomContent = {
            ErrorBottom(
                modifier = it,
                config = config.errorState,
                cancelBtnAction = cancelAction,
                primaryButtonAction = retryAction,
            )
        },
        dividerColor = config.dividerColor,
        hideBottomZoneWithoutButtons = true,
    )
}

/**
 * Loading state card. It passes false for hideBottomZoneWithoutButtons, so the divider and the
 * progress row are drawn whatever the button visibility, and the button configs passed here only
 * feed the skeleton's check. The divider colour and button configs come from
 * singleMode.barcodeInfoMapping, while the progress row reads barcodeInfoConfig.
 */
@Composable
fun BarcodeInfoDialogLoading(
    modifier: Modifier = Modifier.fillMaxWidth(),
    barcodeInfoConfig: BarcodeInfoMapping,
    singleMode: SingleScanningMode,
) {
    BarcodeInfoDialogSkeleton(
        modifier = modifier,
        secondaryButtonConfig = singleMode.barcodeInfoMapping.errorState.cancelButton,
        primaryButtonConfig = singleMode.barcodeInfoMapping.errorState.retryButton,
        topContent = {
            ProgressTop(it)
        },
        bottomContent = {
            ProgressBottom(
                modifier = it,
                barcodeInfoConfig,
            )
        },
        dividerColor = singleMode.barcodeInfoMapping.dividerColor,
        hideBottomZoneWithoutButtons = false,
    )
}

/**
 * Two placeholder bars where the title and subtitle would go: a 22dp bar, a 4dp gap and a 16dp
 * bar, 42dp in total inside the padding. The boxes have no colour of their own, so the tint comes
 * from the background that ShimmerEffect draws behind the whole column.
 */
@Composable
fun ProgressTop(
    modifier: Modifier,
) {
    ShimmerEffect(LocalBarcodeTheme.current.palette.sbColorOutline.colorOrPalette()) {
        Column(modifier = modifier) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(placeholderHeaderTextHeight)
            )
            Spacer(modifier = Modifier.height(placeholderHeaderTextSpacer))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(placeholderTextHeight)
            )
        }
    }
}

@Composable
fun ProgressBottom(
    modifier: Modifier,
    barcodeInfoConfig: BarcodeInfoMapping,
) {
    // The spinner and the optional message are centred as a group, and with the message hidden the
    // spinner sits alone in the middle. The message uses the spinner's colour, is cut to two lines
    // with an ellipsis, and adds the 6dp gap only when it is shown.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(progressSize),
            color = barcodeInfoConfig.loadingMessage.color.colorOrPalette()
        )
        if (barcodeInfoConfig.loadingMessage.visible) {
            Spacer(modifier = Modifier.width(progressPadding))
            Text(
                text = barcodeInfoConfig.loadingMessage.resolveText(),
                color = barcodeInfoConfig.loadingMessage.color.colorOrPalette(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyleFor(LocalBarcodeTheme.current.typography.label, barcodeInfoConfig.loadingMessage),
            )
        }
    }
}

/**
 * Shared 4dp corner shape for the card outline, the image clip and the placeholder backgrounds.
 */
val roundedCornersShape = RoundedCornerShape(4.dp)

/**
 * Cancel and submit buttons side by side. Each has weight 1f, so they split the row width left
 * after the 8dp spacer evenly; for example, a 300dp row gives 146dp each.
 */
@Composable
fun BottomBarcodeInfo(
    modifier: Modifier,
    config: SingleScanningMode,
    cancelBtnAction: () -> Unit,
    primaryButtonAction: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        ButtonComponent(
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            buttonConfiguration = config.cancelButton,
            onClick = cancelBtnAction,
        )
        Spacer(modifier = Modifier.width(buttonSpacer))
        ButtonComponent(
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            buttonConfiguration = config.submitButton,
            onClick = primaryButtonAction
        )
    }
}

@Composable
fun TopBarcodeInfo(
    modifier: Modifier,
    sessionItemInfoConfig: SingleScanningMode,
    barcodeFormattedData: BarcodeFormattedData,
) {
    // Optional image on the left, then a text column with weight 1f that takes all the remaining
    // width, so long titles wrap or end in an ellipsis instead of pushing the image aside.
    Row(
        modifier = modifier,
    ) {
        // Barcode Image
        if (sessionItemInfoConfig.barcodeImageVisible) {
            val barcodeImage = barcodeFormattedData.barcodeImage
            // Chooses the image source. Any non-empty value other than the marker string
            // "BARCODE_IMAGE" is handed to Coil as the data to load. The marker means the picture
            // is carried in barcodeImageBitmap instead. Anything else falls through to an empty
            // box.
            if (!barcodeImage.isNullOrEmpty() && barcodeFormattedData.barcodeImage != "BARCODE_IMAGE") {
                // Image loaded from its address, with a tinted placeholder while loading
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(barcodeFormattedData.barcodeImage)
                    .placeholder(
                        ColorDrawable(
                            LocalBarcodeTheme.current.palette.sbColorOutline.colorOrPalette()
                                .copy(alpha = 0.9f)
                                .toArgb()
                        )
                    )
                    .build()
                // With contentDescription set to null, accessibility services skip the image.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageSize)
                        .clip(roundedCornersShape),
                )
            } else if (barcodeFormattedData.barcodeImage == "BARCODE_IMAGE" && barcodeFormattedData.barcodeImageBitmap != null) {
                val barcodeImageBitmap = barcodeFormattedData.barcodeImageBitmap!!
                Image(
                    bitmap = barcodeImageBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageSize)
                        .clip(roundedCornersShape),
                )
            } else {
                // Same 70dp size as a real image, so the text column keeps its place when there is
                // no source, for example an empty value or the marker without a bitmap.
                Box(
                    modifier = Modifier
                        .size(imageSize)
                        .clip(roundedCornersShape)
                        .background(
                            LocalBarcodeTheme.current.palette.sbColorSurfaceLow.colorOrPalette(),
                            roundedCornersShape
                        )
                )
            }
            // With the image shown, this 16dp spacer and the imageMargin spacer below add up to a
            // 32dp gap. With it hidden, only the 16dp imageMargin comes before the text.
            Spacer(modifier = Modifier.width(16.dp))
        }
        Spacer(modifier = Modifier.width(imageMargin))
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // Barcode Title
            if (sessionItemInfoConfig.barcodeTitle.visible) {
                // The title is capped at two lines and then cut with an ellipsis.
                Text(
                    text = barcodeFormattedData.title,
                    style = textStyleFor(LocalBarcodeTheme.current.typography.title, sessionItemInfoConfig.barcodeTitle),
                    color = sessionItemInfoConfig.barcodeTitle.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = dialogTitleMaxLines,
                )
            }

            // Barcode Subtitle
            if (sessionItemInfoConfig.barcodeSubtitle.visible) {
                // The 6dp gap belongs to the subtitle, so hiding the subtitle leaves no trailing
                // space under the title.
                Spacer(modifier = Modifier.height(titleSubtitleSpacer))
                Text(
                    text = barcodeFormattedData.subtitle,
                    style = textStyleFor(LocalBarcodeTheme.current.typography.subtitle, sessionItemInfoConfig.barcodeSubtitle),
                    color = sessionItemInfoConfig.barcodeSubtitle.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = dialogSubtitleMaxLines,
                )
            }
        }
    }
}

/**
 * Same layout as BottomBarcodeInfo, but wired to the error state's cancel and retry buttons.
 */
@Composable
fun ErrorBottom(
    modifier: Modifier,
    config: BarcodeItemErrorState,
    cancelBtnAction: () -> Unit,
    primaryButtonAction: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        ButtonComponent(
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            buttonConfiguration = config.cancelButton,
            onClick = cancelBtnAction,
        )
        Spacer(modifier = Modifier.width(buttonSpacer))
        ButtonComponent(
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            buttonConfiguration = config.retryButton,
            onClick = primaryButtonAction
        )
    }
}

@Composable
fun ErrorTop(
    modifier: Modifier,
    config: BarcodeInfoMapping,
) {
    // The texts are centred both horizontally and vertically inside the padded top slot.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Title
        if (config.errorState.title.visible) {
            Text(
                text = config.errorState.title.resolveText(),
                style = textStyleFor(LocalBarcodeTheme.current.typography.title, config.errorState.title),
                color = config.errorState.title.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = dialogTitleMaxLines,
            )
        }

        // This gap is drawn whatever the visibility of the texts, so a hidden title still leaves
        // 6dp above the subtitle.
        Spacer(modifier = Modifier.height(titleSubtitleSpacer))

        // Subtitle
        if (config.errorState.subtitle.visible) {
            Text(
                text = config.errorState.subtitle.resolveText(),
                style = textStyleFor(LocalBarcodeTheme.current.typography.subtitle, config.errorState.subtitle),
                color = config.errorState.subtitle.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = dialogSubtitleMaxLines,
            )
        }
    }
}

/**
 * Common frame for all three states: the top slot, then, unless cut short, a 1dp divider and a
 * 72dp bottom slot. Both slots get full width and 16dp padding, and the whole column is clipped to
 * the rounded shape so slot backgrounds follow its corners.
 */
@Composable
private fun BarcodeInfoDialogSkeleton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    secondaryButtonConfig: ButtonConfiguration,
    primaryButtonConfig: ButtonConfiguration,
    topContent: @Composable (Modifier) -> Unit,
    bottomContent: @Composable (Modifier) -> Unit,
    dividerColor: GalleroColor,
    hideBottomZoneWithoutButtons: Boolean = false,
) {
    Column(
        modifier = modifier.clip(roundedCornersShape),
    ) {
        topContent(
            Modifier
                .fillMaxWidth()
                .padding(dialogPadding),
        )
        // When asked to, the divider and the bottom zone are left out if no button is visible
        if (hideBottomZoneWithoutButtons && !secondaryButtonConfig.visible && !primaryButtonConfig.visible) {
            // Returns from the composable partway through the column, so nothing after the top
            // slot is emitted in this composition. A later recomposition with a visible button
            // brings the divider and the bottom zone back.
            return
        }
        // Separator line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomZoneDividerHeight)
                .background(dividerColor.colorOrPalette(), RectangleShape)
        )
        // The bottom slot's height is fixed at 72dp, with the 16dp padding applied inside that
        // height rather than added to it.
        bottomContent(
            Modifier
                .height(bottomZoneHeight)
                .fillMaxWidth()
                .padding(dialogPadding),
        )
    }
}

/**
 * Default config with the sample data below. remember keeps the no-op lambdas identical across
 * recompositions.
 */
@Composable
@Preview
private fun BarcodeInfoDialogPreview() {
    Box(modifier = Modifier.background(Color.White, RectangleShape)) {
        val config = SingleScanningMode()
        BarcodeInfoDialog(
            config = config,
            barcodeFormattedData = barcodeFormattedData,
            secondaryButtonAction = remember { {} },
            primaryButtonAction = remember { {} },
        )
    }
}

@Preview
@Composable
private fun BarcodeInfoDialogPreviewNoButtons() {
    Box(modifier = Modifier.background(Color.White, RectangleShape)) {
        val config = SingleScanningMode()
        // Both buttons are hidden, so the skeleton stops after the top content and draws no
        // divider or bottom zone.
        config.submitButton.visible = false
        config.cancelButton.visible = false

        BarcodeInfoDialog(
            config = config,
            barcodeFormattedData = barcodeFormattedData,
            secondaryButtonAction = remember { {} },
            primaryButtonAction = remember { {} },
        )
    }
}

@Preview
@Composable
private fun BarcodeInfoDialogPreviewOneButton() {
    Box(modifier = Modifier.background(Color.White, RectangleShape)) {
        val config = SingleScanningMode()
        // Only submit is visible, so the skeleton's check does not stop it, and the divider and
        // bottom zone are still drawn.
        config.submitButton.visible = true
        config.cancelButton.visible = false

        BarcodeInfoDialog(
            config = config,
            barcodeFormattedData = barcodeFormattedData,
            secondaryButtonAction = remember { {} },
            primaryButtonAction = remember { {} },
        )
    }
}

@Composable
@Preview
private fun BarcodeInfoDialogLoadingPreview() {
    Box(modifier = Modifier.background(Color.White, RectangleShape)) {
        BarcodeInfoDialogLoading(
            barcodeInfoConfig = (BarcodeScannerScreenConfiguration().useCase as SingleScanningMode).barcodeInfoMapping,
            singleMode = SingleScanningMode(),
        )
    }
}

@Composable
@Preview
private fun BarcodeInfoDialogErrorPreview() {
    val config = BarcodeScannerScreenConfiguration()
    Box(modifier = Modifier.background(Color.White, RectangleShape)) {
        // Same cast as in the loading preview, with the same failure if the default use case is
        // another type.
        BarcodeInfoDialogError(
            config = (config.useCase as SingleScanningMode).barcodeInfoMapping,
            cancelAction = remember { {} },
            retryAction = remember { {} },
        )
    }
}

/**
 * Sample data shared by the previews of the result state.
 */
private val barcodeFormattedData = BarcodeFormattedData(
    "uid",
    "Very important barcode",
    "Some not very long barcode text",
    "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
    null,
)

/**
 * Padding on every side of both slots. Inside the 72dp bottom zone it leaves 40dp of height for
 * the row.
 */
private val dialogPadding = 16.dp
val imageMargin = 16.dp
val imageSize = 70.dp
val placeholderHeaderTextHeight = 22.dp
val placeholderHeaderTextSpacer = 4.dp
val placeholderTextHeight = 16.dp
private val progressSize = 21.dp
private val progressPadding = 6.dp
val titleSubtitleSpacer = 6.dp
/**
 * Fixed height of the bottom zone, padding included.
 */
private val bottomZoneHeight = 72.dp
private val bottomZoneDividerHeight = 1.dp
private val buttonSpacer = 8.dp
/**
 * Line caps for titles and subtitles, shared by the result and error states.
 */
private const val dialogTitleMaxLines = 2
private const val dialogSubtitleMaxLines = 5

/** Placeholder bars of a loading dialog, drawn in the given colour. */
@Composable
private fun ShimmerEffect(color: Color, content: @Composable () -> Unit) {
    // The colour at half its alpha fills the whole area behind the content, gaps included, with
    // rounded corners.
    Box(Modifier.background(color.copy(alpha = 0.5f), roundedCornersShape)) { content() }
}
