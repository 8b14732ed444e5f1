/*
 * Lets a barcode list cell be swiped from end to start to delete it, with a colored strip and
 * trash icon shown behind the cell during the swipe. MaybeSwipeToDismiss picks between the bare
 * content and the swipe container. Inside the container, ListCellOrPlaceholder can replace the
 * cell with a placeholder, and CellBackgroundForDismiss paints the strip. The caller owns the
 * DismissState and handles a finished dismiss.
 */
@file:JvmName("GalleroSwipeDoDismissKt")

package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SwipeToDelete
import io.gallero.sdk.ui_v2.common.GalleroColor

@Composable
public fun CellBackgroundForDismiss(
    delete: SwipeToDelete,
) {
    // The end padding shrinks the area the icon is centered in, so the icon sits slightly toward
    // the start side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(114.dp)
            .background(delete.backgroundColor.colorOrPalette())
            .padding(end = 29.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = delete.iconColor.colorOrPalette(),
        )
    }
}

@Composable
public fun ListCellOrPlaceholder(
    data: BarcodeFormattedData,
    content: @Composable () -> Unit,
    placeholder: (@Composable () -> Unit)?,
) {
    // A placeholder replaces the cell only when one is supplied and the item is loading or in
    // error; with a null placeholder those items show the normal content.
    if (placeholder != null && (data.isLoading || data.isError)) placeholder()
    else content()
}

/**
 * A container to add swiping to delete/dismiss functionality.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun MaybeSwipeToDismiss(
    dismissible: Boolean,
    item: BarcodeFormattedData,
    config: SwipeToDelete,
    state: DismissState,
    content: @Composable () -> Unit,
    dismissPlaceholder: (@Composable () -> Unit)?,
) {
    // When not dismissible, content is shown as is, without the placeholder check, and state goes
    // unused.
    if (dismissible) {
        // Only EndToStart is allowed, so a swipe toward the end edge does nothing.
        SwipeToDismiss(
            state = state,
            directions = setOf(DismissDirection.EndToStart),
            modifier = Modifier.fillMaxWidth(),
            background = { CellBackgroundForDismiss(config) },
            dismissContent = {
                ListCellOrPlaceholder(
                    item,
                    content,
                    dismissPlaceholder,
                )
            }
        )
    } else content()
}

@Preview
@Composable
@ExperimentalMaterialApi
private fun SwipeToDismissPreview() {
    CellBackgroundForDismiss(
        MultipleScanningMode()
            .sheetContent
            .swipeToDelete.apply {
                iconColor = GalleroColor("#AA0000")
                backgroundColor = GalleroColor("#009999")
            }
    )
}
