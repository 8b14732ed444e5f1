/*
 * Draws the overlay pieces shown on top of tracked barcodes: round badges, an info card with an
 * image, a title, a subtitle and a chevron, and a loading placeholder of that card. Each badge
 * measures itself and then moves its placement so that its centre, or for stacked badges its
 * bottom, lines up with the bounds centre of the anchor path it is given. The card and the
 * placeholder both choose their text, background, border and corner styling from the selected or
 * deselected half of a BarcodeItemConfiguration. Both also share the dp constants declared at the
 * top. The preview functions build default configurations from the scanning modes and change
 * single flags to show each layout case.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayFindAndPickConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.barcode.components.textStyleFor
import io.gallero.sdk.ui_v2.barcode.components.typography
import unnamed.LocalBarcodeTheme

/**
 * These sizes are stored as plain Float dp numbers and only wrapped with .dp where they are used,
 * so they can be combined in arithmetic such as the text column's maximum width.
 */
internal val chevronSize: Float = 24.dp.value
private val imageSizeBig: Float = 42.dp.value
private val imageSizeSmall: Float = 24.dp.value
internal val itemPadding: Float = 8.dp.value
private val spacer: Float = 8.dp.value

/**
 * Round badge showing data.count, placed at the anchor's centre or stacked above it; a tap reports
 * the given item to onItemClick.
 */
@Composable
internal fun ArOverlayCounterBadge(
    style: BadgeStyle,
    anchor: Path,
    stackingMode: BarcodeItemInfoPosition,
    onItemClick: (BarcodeItem) -> Unit,
    item: BarcodeItem,
    data: BarcodeFormattedData,
    counterStyle: BadgeStyle,
) {
    // A border is drawn only when the stroke has a positive width and a colour that is not
    // transparent; otherwise the Surface gets no border at all.
    val borderStroke = if (style.background.strokeWidth > 0.0 && !style.background.strokeColor.isTransparent()) {
        BorderStroke(style.background.strokeWidth.dp, style.background.strokeColor.colorOrPalette())
    } else {
        null
    }
    val sizeBuffer = 40.dp

    // The badge is a fixed 40dp circle; its size does not grow with the length of the count text.
    Surface(
        modifier = Modifier
            .size(sizeBuffer)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                val (width, height) = Pair(placeable.width, placeable.height)

                // centered horizontally on the barcode; stacked badges sit above it
                val center = anchor.getBounds().center
                // width / 2 is integer division, so an odd pixel width such as 81 shifts the badge
                // by 40 pixels, not 40.5.
                val x = center.x - width / 2
                // Example at density 2 (the badge is 80px) with the anchor centre at (200, 110): x
                // is 160; stacked gives y = 110 - 80 - 16 = 14, so the badge's bottom edge sits
                // 8dp above the centre; otherwise y is 70.
                val y = if (stackingMode == BarcodeItemInfoPosition.STACKED) {
                    center.y - height - 8.dp.toPx()
                } else {
                    center.y - height / 2
                }

                // The reported size is the measured size. The offset applies only at placement,
                // relative to this node's own slot, so the anchor coordinates must be in that
                // slot's space.
                layout(width, height) {
                    // place uses absolute coordinates, so the offset is not mirrored in
                    // right-to-left layouts.
                    placeable.place(x.toInt(), y.toInt())
                }
            }
            .clickable { onItemClick(item) },
        shape = CircleShape,
        color = style.background.fillColor.colorOrPalette(),
        border = borderStroke,
    ) {
        Text(text = data.count.toString())
    }
}

/**
 * Find-and-pick badge showing progress as "scanned/expected", for example "5/10", centred on the
 * anchor.
 */
@Composable
internal fun FindAndPickArOverlayCounterBadge(
    style: BadgeStyle,
    anchor: Path,
    scannedCount: Int,
    expectedCount: Int,
    onClick: () -> Unit = {},
) {
    // Unlike ArOverlayCounterBadge, this badge draws a border whenever the width is positive, even
    // when the stroke colour is transparent.
    val borderStroke = if (style.background.strokeWidth > 0.0) {
        BorderStroke(style.background.strokeWidth.dp, style.background.strokeColor.colorOrPalette())
    } else {
        null
    }
    // the stroke is added to the minimum size so it does not shrink the content
    val minSize = (48.0f + style.background.strokeWidth.toFloat()).dp
    // The ripple and the click share this source. The clickable passes indication = null, so the
    // only visible feedback is the ripple from the indication modifier in the surface colour.
    val interactionSource = remember { MutableInteractionSource() }
    val rippleColor = remember { GalleroColor("?sbColorSurfaceLow") }

    // wrapContentSize followed by a minimum size lets the circle grow past the minimum when the
    // counter text is wider, while short counts still get at least minSize.
    Surface(
        modifier = Modifier
            .wrapContentSize()
            .sizeIn(minWidth = minSize, minHeight = minSize)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                // centered on the barcode
                val center = anchor.getBounds().center
                // Both axes are centred on the anchor's bounds centre, with the same integer
                // halving of the measured size used in ArOverlayCounterBadge.
                val x = center.x - placeable.width / 2
                val y = center.y - placeable.height / 2

                layout(placeable.width, placeable.height) {
                    placeable.place(x.toInt(), y.toInt())
                }
            }
            .indication(interactionSource, ripple(color = rippleColor.colorOrPalette()))
            .clickable(interactionSource = interactionSource, indication = null, enabled = true, onClick = onClick),
        shape = CircleShape,
        color = style.background.fillColor.colorOrPalette(),
        border = borderStroke,
    ) {
        Text(text = "$scannedCount/$expectedCount")
    }
}

/**
 * Fixed 48dp circle holding an icon, centred on the anchor; it uses the same border, ripple and
 * click handling as the counter badge.
 */
@Composable
internal fun FindAndPickArOverlayStateBadge(
    style: BadgeStyle,
    anchor: Path,
    icon: Painter,
    onClick: () -> Unit = {},
) {
    val borderStroke = if (style.background.strokeWidth > 0.0) {
        BorderStroke(style.background.strokeWidth.dp, style.background.strokeColor.colorOrPalette())
    } else {
        null
    }
    val interactionSource = remember { MutableInteractionSource() }
    val rippleColor = remember { GalleroColor("?sbColorSurfaceLow") }

    Surface(
        modifier = Modifier
            .size(48.dp)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                // centered on the barcode
                val center = anchor.getBounds().center
                val x = center.x - placeable.width / 2
                val y = center.y - placeable.height / 2

                layout(placeable.width, placeable.height) {
                    placeable.place(x.toInt(), y.toInt())
                }
            }
            .indication(interactionSource, ripple(color = rippleColor.colorOrPalette()))
            .clickable(interactionSource = interactionSource, indication = null, enabled = true, onClick = onClick),
        shape = CircleShape,
        color = style.background.fillColor.colorOrPalette(),
        border = borderStroke,
    ) {
        // The icon has no content description, so accessibility services get no label from this
        // badge.
        Icon(painter = icon, contentDescription = null)
    }
}

/**
 * Info card for one barcode. Every style value is chosen from the selected or the deselected
 * configuration according to isSelected, and the card's width is capped at 232dp.
 */
@Composable
internal fun ArTrackingBarcodeView(
    modifier: Modifier = Modifier,
    configuration: BarcodeItemConfiguration,
    data: BarcodeFormattedData,
    isSelected: Boolean,
) {
    val subtitleConfig = if (isSelected) {
        configuration.subtitleSelected
    } else {
        configuration.subtitleDeselected
    }

    val titleConfig = if (isSelected) {
        configuration.titleSelected
    } else {
        configuration.titleDeselected
    }

    // The image is 24dp when exactly one text line is visible and 42dp when both or neither are.
    // The remember is keyed on both visibilities, so the size follows the current state.
    val imageSize = remember(subtitleConfig.visible, titleConfig.visible) {
        if (subtitleConfig.visible xor titleConfig.visible) {
            imageSizeSmall
        } else {
            imageSizeBig
        }
    }

    // The fill, stroke colour, stroke width and corner radius all come from the same background
    // configuration, so switching selection changes all four together.
    val backgroundColor = if (isSelected) {
        configuration.backgroundSelected.fillColor.colorOrPalette()
    } else {
        configuration.backgroundDeselected.fillColor.colorOrPalette()
    }

    val borderColor = if (isSelected) {
        configuration.backgroundSelected.strokeColor.colorOrPalette()
    } else {
        configuration.backgroundDeselected.strokeColor.colorOrPalette()
    }

    val borderWidth = (if (isSelected) {
        configuration.backgroundSelected.strokeWidth
    } else {
        configuration.backgroundDeselected.strokeWidth
    }).dp

    val cornerRadius = RoundedCornerShape((if (isSelected) {
        configuration.backgroundSelected.cornerRadius
    } else {
        configuration.backgroundDeselected.cornerRadius
    }).dp)

    // The image radius is the card radius minus 2, floored at 0. A radius of 10 gives 8, and a
    // radius of 1 gives 0. This value is remembered per selection state.
    val imageCornerRadius = remember(isSelected) {
        RoundedCornerShape((if (isSelected) {
            configuration.backgroundSelected.cornerRadius
        } else {
            configuration.backgroundDeselected.cornerRadius
        }).let {
            val radius = it - 2
            if (radius < 0.0) 0.0 else radius
        }.dp)
    }

    // Modifier order matters here: the shadow is drawn outside the card because clip is false, and
    // the maximum width is applied before the background. The background and the border share the
    // corner shape. The clip after the border cuts the children to the rounded shape, and the
    // padding last keeps the content 8dp inside the border.
    Row(
        modifier = modifier
            // only opaque backgrounds cast a shadow
            .then(
                if (backgroundColor.alpha == 1.0f) {
                    Modifier.shadow(elevation = 8.dp, shape = cornerRadius, clip = false)
                } else {
                    Modifier
                }
            )
            .sizeIn(maxWidth = 232.dp)
            .wrapContentWidth()
            .background(backgroundColor, cornerRadius)
            .border(width = borderWidth, color = borderColor, shape = cornerRadius)
            .clip(cornerRadius)
            .padding(itemPadding.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (configuration.imageVisible) {
            Row {
                if (configuration.imageVisible) {
                    // Image source choice: a non-empty value other than the literal BARCODE_IMAGE
                    // is treated as a URL or path and loaded asynchronously with a
                    // surface-coloured placeholder. The literal together with a bitmap shows the
                    // in-memory bitmap. Anything else, including a null or empty value or the
                    // literal without a bitmap, shows an empty surface-coloured box of the same
                    // size.
                    if (!data.barcodeImage.isNullOrEmpty() && data.barcodeImage != "BARCODE_IMAGE") {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(data.barcodeImage)
                                .placeholder(ColorDrawable(LocalBarcodeTheme.current.palette.sbColorSurfaceLow.colorOrPalette().toArgb()))
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(imageSize.dp)
                                .clip(imageCornerRadius),
                            contentScale = ContentScale.Crop,
                        )
                    } else if (data.barcodeImage == "BARCODE_IMAGE" && data.barcodeImageBitmap != null) {
                        Image(
                            bitmap = data.barcodeImageBitmap!!.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(imageSize.dp)
                                .clip(imageCornerRadius),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Box(
                            modifier = Modifier
                                .size(imageSize.dp)
                                .clip(imageCornerRadius)
                                .background(LocalBarcodeTheme.current.palette.sbColorSurfaceLow.colorOrPalette(), imageCornerRadius)
                        )
                    }

                    // The gap after the image appears only when some text follows it, so an
                    // image-only card has no trailing space.
                    if (subtitleConfig.visible || titleConfig.visible) {
                        Spacer(modifier = Modifier.width(spacer.dp))
                    }
                }
            }
        }

        // The text column's maximum width is 232 - 2*8 - imageSize - 24 - 8 dp: 142dp with the
        // 42dp image and 160dp with the 24dp image. Longer text is cut off by the ellipsis
        // settings below.
        Column(
            modifier = Modifier
                .sizeIn(maxWidth = (232.0f - 2.0f * itemPadding - imageSize - chevronSize - spacer).dp)
        ) {
            // The title and the subtitle are each limited to one unwrapped line and end in an
            // ellipsis when they overflow the column.
            if (titleConfig.visible) {
                Text(
                    text = data.title,
                    modifier = Modifier,
                    color = titleConfig.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyleFor(LocalBarcodeTheme.current.typography.captionRegularM, titleConfig),
                )
            }

            if (subtitleConfig.visible) {
                // A 4dp gap separates the subtitle from the title, and it appears only when both
                // are visible.
                if (titleConfig.visible) {
                    Spacer(modifier = Modifier.height(spacer.dp / 2))
                }
                Text(
                    text = data.subtitle,
                    color = subtitleConfig.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyleFor(LocalBarcodeTheme.current.typography.captionLabelS, subtitleConfig),
                )
            }
        }

        // The chevron appears when any text is visible. It always takes the title's colour, even
        // when only the subtitle is shown.
        if (titleConfig.visible || subtitleConfig.visible) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(chevronSize.dp),
                tint = titleConfig.color.colorOrPalette()
            )
        }
    }
}

/**
 * Rounded block filled with the given brush; the clip and the background use the same shape so the
 * fill does not leak past the corners.
 */
@Composable
private fun PlaceholderObject(
    modifier: Modifier = Modifier,
    brush: Brush,
    cornerRadius: androidx.compose.ui.unit.Dp = 4.dp,
) {
    val shape = RoundedCornerShape(cornerRadius)
    Box(
        modifier = modifier
            .clip(shape)
            .background(brush, shape)
    )
}

/**
 * Loading form of ArTrackingBarcodeView: the same card styling, but with brush-painted blocks in
 * place of the image and the text.
 */
@Composable
internal fun ArTrackingBarcodeViewPlaceholder(
    modifier: Modifier = Modifier,
    configuration: BarcodeItemConfiguration,
    isSelected: Boolean,
) {
    val subtitleConfig = if (isSelected) {
        configuration.subtitleSelected
    } else {
        configuration.subtitleDeselected
    }

    val titleConfig = if (isSelected) {
        configuration.titleSelected
    } else {
        configuration.titleDeselected
    }

    // Unlike the real card, this remember has no keys, so the size is chosen once on the first
    // composition and keeps that value if visibility changes later.
    val imageSize = remember {
        if (subtitleConfig.visible xor titleConfig.visible) {
            imageSizeSmall
        } else {
            imageSizeBig
        }
    }
    // The chevron size depends only on subtitleSelected, whatever isSelected is: 22dp when that
    // subtitle is visible and 24dp when it is not. It is also fixed after the first composition.
    val titleDp = remember {
        (if (configuration.subtitleSelected.visible) {
            22.0f
        } else {
            24.0f
        }).dp
    }

    val backgroundColor = if (isSelected) {
        configuration.backgroundSelected.fillColor.colorOrPalette()
    } else {
        configuration.backgroundDeselected.fillColor.colorOrPalette()
    }

    val borderColor = if (isSelected) {
        configuration.backgroundSelected.strokeColor.colorOrPalette()
    } else {
        configuration.backgroundDeselected.strokeColor.colorOrPalette()
    }

    val borderWidth = (if (isSelected) {
        configuration.backgroundSelected.strokeWidth
    } else {
        configuration.backgroundDeselected.strokeWidth
    }).dp

    // Kept across recompositions and rebuilt only when isSelected changes.
    val cornerRadius = remember(isSelected) {
        RoundedCornerShape((if (isSelected) {
            configuration.backgroundSelected.cornerRadius
        } else {
            configuration.backgroundDeselected.cornerRadius
        }).dp)
    }

    // The image corner radius uses the same rule as the real card: the radius minus 2, floored at
    // 0. Here it is recomputed on every composition.
    val imageCornerRadius = (if (isSelected) {
        configuration.backgroundSelected.cornerRadius
    } else {
        configuration.backgroundDeselected.cornerRadius
    }).let {
        val radius = it - 2
        if (radius < 0.0) 0.0 else radius
    }.dp

    // Every placeholder block in the card is painted with the single brush that Shimmer hands in,
    // which is the theme's outline colour.
    Shimmer(LocalBarcodeTheme.current.palette.sbColorOutline.colorOrPalette()) { brush ->
        Card(
            modifier = modifier,
            shape = cornerRadius,
            backgroundColor = backgroundColor,
            border = BorderStroke(width = borderWidth, color = borderColor),
        ) {
            Row(
                modifier = Modifier
                    .padding(itemPadding.dp)
            ) {
                if (configuration.imageVisible) {
                    PlaceholderObject(
                        modifier = Modifier
                            .size(imageSize.dp),
                        brush = brush,
                        cornerRadius = imageCornerRadius,
                    )
                    Spacer(modifier = Modifier.width(spacer.dp))
                }

                Column {
                    if (titleConfig.visible) {
                        Row {
                            // The title bar takes the remaining row width through weight(1f), is
                            // at least 8dp tall, and is inset 4dp on every side.
                            PlaceholderObject(
                                modifier = Modifier
                                    .defaultMinSize(minHeight = 8.dp)
                                    .padding(spacer.dp / 2)
                                    .fillMaxWidth()
                                    .weight(1.0f),
                                brush = brush,
                            )
                        }
                        Spacer(modifier = Modifier
                            .height(6.dp)
                        )
                    }

                    if (subtitleConfig.visible) {
                        // The subtitle bar is a fixed 40dp wide, at least 6dp tall, and has 2dp
                        // corners, so it reads as shorter than the title bar.
                        PlaceholderObject(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 6.dp)
                                .width(40.dp),
                            brush = brush,
                            cornerRadius = 2.dp,
                        )
                    }
                }

                if (titleConfig.visible || subtitleConfig.visible) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(titleDp),
                        tint = titleConfig.color.colorOrPalette()
                    )
                }
            }
        }
    }
}

/**
 * Default single-scanning card in the deselected state with an image, a title and a subtitle.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewFull() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    ArTrackingBarcodeView(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        data = BarcodeFormattedData(
            uuid = "uid",
            title = "Title",
            subtitle = "Subtitle",
            barcodeImage = "https://cdn.example/uploads/app-mockup.jpg"
        ),
        isSelected = false,
    )
}

/**
 * The same data as the full preview, rendered with the selected styling.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewFullSelected() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    ArTrackingBarcodeView(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        data = BarcodeFormattedData(
            uuid = "uid",
            title = "Title",
            subtitle = "Subtitle",
            barcodeImage = "https://cdn.example/uploads/app-mockup.jpg"
        ),
        isSelected = true,
    )
}

/**
 * Hides every text line. The image then uses the 42dp size, because neither line is visible. The
 * deselected corner radius of 0 gives an image radius of 0, since 0 - 2 is floored to 0.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewImageNoText() {
    // apply changes the configuration object returned by a new SingleScanningMode, so these
    // changes do not reach other previews, which each build their own.
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration.apply {
        imageVisible = true
        backgroundDeselected.cornerRadius = 0.0
        titleDeselected.visible = false
        subtitleDeselected.visible = false
        titleSelected.visible = false
        subtitleSelected.visible = false
    }
    ArTrackingBarcodeView(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        data = BarcodeFormattedData(
            uuid = "uid",
            title = "Title",
            subtitle = "Subtitle",
            barcodeImage = "https://cdn.example/uploads/app-mockup.jpg"
        ),
        isSelected = false,
    )
}

/**
 * Turns off imageVisible, so the card shows only the text column and the chevron.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewNoImage() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration.apply {
        imageVisible = false
    }
    ArTrackingBarcodeView(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        data = BarcodeFormattedData(
            uuid = "uid",
            title = "Title",
            subtitle = "Subtitle",
            barcodeImage = "https://cdn.example/uploads/app-mockup.jpg"
        ),
        isSelected = false,
    )
}

/**
 * Hides subtitleSelected while the preview renders deselected.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewNoSubtitle() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration.apply {
        subtitleSelected.visible = false
    }
    ArTrackingBarcodeView(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        data = BarcodeFormattedData(
            uuid = "uid",
            title = "Title",
            subtitle = "Subtitle",
            barcodeImage = "https://cdn.example/uploads/app-mockup.jpg"
        ),
        isSelected = false,
    )
}

/**
 * Placeholder of the default configuration, deselected.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewFull() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    ArTrackingBarcodeViewPlaceholder(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        isSelected = false,
    )
}

/**
 * Placeholder of the default configuration, selected.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewFullSelected() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    ArTrackingBarcodeViewPlaceholder(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        isSelected = true,
    )
}

/**
 * Placeholder without the image block or the gap that follows it.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewNoImage() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration.apply {
        imageVisible = false
    }
    ArTrackingBarcodeViewPlaceholder(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        isSelected = false,
    )
}

/**
 * Hiding subtitleSelected also changes this placeholder's chevron from 22dp to 24dp, because
 * titleDp reads that flag.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewNoSubtitle() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration.apply {
        subtitleSelected.visible = false
    }
    ArTrackingBarcodeViewPlaceholder(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        isSelected = false,
    )
}

/**
 * Placeholder with only the image block; the chevron is left out because no text line is visible.
 */
@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewImageNoText() {
    val barcodeItemConfiguration = SingleScanningMode().arOverlay.barcodeItemConfiguration.apply {
        imageVisible = true
        titleDeselected.visible = false
        subtitleDeselected.visible = false
        titleSelected.visible = false
        subtitleSelected.visible = false
    }
    ArTrackingBarcodeViewPlaceholder(
        modifier = Modifier,
        configuration = barcodeItemConfiguration,
        isSelected = false,
    )
}

/**
 * Shows the two state badges and one counter badge against the same anchor.
 */
@Preview
@Composable
private fun FindAndPickArOverlayCounterBadgePreview() {
    val arOverlay: ArOverlayFindAndPickConfiguration = FindAndPickScanningMode().arOverlay
    Column {
        // The path runs through (0,0), (200,0) and (200,220), so its bounds centre is (100,110)
        // pixels. Each badge offsets to that point inside its own Column slot.
        val anchor = Path().apply {
            lineTo(200.0f, 0.0f)
            lineTo(200.0f, 220.0f)
            lineTo(200.0f, 0.0f)
        }
        FindAndPickArOverlayStateBadge(
            arOverlay.badge.rejected,
            anchor,
            painterResource(R.drawable.baseline_close_24),
        )
        FindAndPickArOverlayStateBadge(
            arOverlay.badge.completed,
            anchor,
            painterResource(R.drawable.ic_retry),
        )
        // The badge shows "5/10" and keeps the default no-op click handler.
        FindAndPickArOverlayCounterBadge(arOverlay.badge.partiallyScanned, anchor, 5, 10)
    }
}

/** Hands the placeholder blocks of a loading item the brush they are painted with: the given colour. */
@Composable
private fun Shimmer(color: Color, content: @Composable (Brush) -> Unit) {
    // The brush is one flat colour, so every block it paints has exactly the same fill.
    content(SolidColor(color))
}
