/*
 * Lays out the barcode scanner screen in Compose, plus the layout arithmetic around it.
 * BarcodeScannerContent first checks camera permission. It then stacks the top bar, the camera
 * preview with an optional AR overlay, the guidance hint, the action bar and the use case's sheet,
 * and draws the dialogs last so they cover everything. The runtime type of the view model (single,
 * multiple or find-and-pick) decides which sheet and dialogs appear, and the configuration's use
 * case is cast to the matching mode, so the two must agree. State reaches the UI through
 * collectAsState on the model's flows, and user actions go back to the model as method references.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.background
import android.view.LayoutInflater
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.dratezo.csmanager.R as AppR
import io.gallero.common.Result
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialog
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogError
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogLoading
import io.gallero.sdk.ui_v2.barcode.components.BottomSheetToggleButton
import io.gallero.sdk.ui_v2.barcode.components.ButtonComponent
import io.gallero.sdk.ui_v2.barcode.components.CheckPermissionStatus
import io.gallero.sdk.ui_v2.barcode.components.FindAndPickBottomSheet
import io.gallero.sdk.ui_v2.barcode.components.MultipleBarcodesBottomSheet
import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialog
import io.gallero.sdk.ui_v2.barcode.components.resolveText
import io.gallero.sdk.ui_v2.barcode.components.textStyleFor
import io.gallero.sdk.ui_v2.barcode.components.typography
import io.gallero.sdk.ui_v2.barcode.configuration.Sheet
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import java.util.Locale
import unnamed.BarcodeArOverlayState
import unnamed.CameraColors
import unnamed.CameraFacing
import unnamed.LocalBarcodeTheme
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import io.gallero.sdk.ui_v2.barcode.components.BottomSheetToggleButtonLayoutHeight
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.CollapsedVisibleHeight
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode

/**
 * Upper bound, in dp, for calculateBottomHintMinSize; it is also the base that the screen's aspect
 * ratio scales.
 */
private const val MIN_SCREEN_SIZE_MAX_VALUE = 60f

/**
 * Lower bound, in dp, for calculateBottomHintMinSize, so a wide (landscape) screen never shrinks
 * the hint below 40dp.
 */
private const val MIN_SCREEN_SIZE_MIN_VALUE = 40f

/**
 * Space, in dp, kept for the AR action buttons. getActionBarBottomPadding and
 * calculateFinderBottomSafeArea add it, and calculateFabScreenBottomPadding subtracts it from the
 * single-mode peek height.
 */
private const val AR_ACTION_BUTTON_OFFSET = 56f

/**
 * Margin, in dp, kept below the finder when the AR overlay shares the screen with a collapsed
 * sheet, or in single mode when there is no bottom sheet.
 */
private const val SINGLE_AR_ACTION_BUTTON_MARGIN = 72f

/**
 * Gap, in dp, between the floating buttons and whatever sits below them; it is added on top of the
 * bottom safe-area inset.
 */
private const val FABS_OFFSET = 16f

/**
 * Scales 60dp by height divided by width and clamps the result to 40..60dp, so taller screens get
 * the larger minimum.
 */
@Composable
internal fun calculateBottomHintMinSize(scope: BoxWithConstraintsScope): Dp {
    // Dividing Dp by Dp gives a plain Float ratio. For example, a 360dp-wide, 300dp-tall box gives
    // 60 × 0.833 = 50dp; a 400×800 box gives 120, which is clamped to 60; an 800×400 box gives 30,
    // which is raised to 40.
    return max(
            MIN_SCREEN_SIZE_MIN_VALUE.dp,
            min(MIN_SCREEN_SIZE_MAX_VALUE.dp, MIN_SCREEN_SIZE_MAX_VALUE.dp * (scope.maxHeight / scope.maxWidth)))
}

/**
 * Bottom padding for the action bar: the bottom safe-area inset plus 16dp. Only single mode
 * differs: it uses 56dp when the sheet fits in the remaining height. With a 24dp inset, a 500dp
 * sheet over 400dp remaining gives 40dp, and a sheet that fits gives 80dp. The when has no else,
 * so any new use case type needs its own branch here.
 */
@Composable
internal fun getActionBarBottomPadding(bottomSheetHeight: Dp, remainingHeight: Dp, useCase: BarcodeUseCase): Dp {
    // Bottom of the safe-drawing insets, which covers the navigation bar and anything else that
    // the window insets report there.
    val bottomNavigationPadding: Dp = safeAreaPaddings().bottom
    return when (useCase) {
        is SingleScanningMode -> bottomNavigationPadding + if (bottomSheetHeight > remainingHeight) FABS_OFFSET.dp else AR_ACTION_BUTTON_OFFSET.dp
        is MultipleScanningMode -> bottomNavigationPadding + FABS_OFFSET.dp
        is FindAndPickScanningMode -> bottomNavigationPadding + FABS_OFFSET.dp
    }
}

/**
 * Height of the collapsed sheet that shows above the bottom edge. It is zero for single mode and
 * for BUTTON sheets, where nothing peeks. Otherwise it is the bottom inset plus the peek height.
 */
@Composable
internal fun calculateSheetPickHeight(bottomSheetHeight: Dp, remainingHeight: Dp, configuration: BarcodeScannerScreenConfiguration): Dp {
    val bottomNavigationPadding = safeAreaPaddings().bottom
    return when (val useCase = configuration.useCase) {
        is SingleScanningMode -> 0.dp
        is MultipleScanningMode -> when (useCase.sheet.mode) {
            SheetMode.BUTTON -> 0.dp
            // Same peek formula as ScannerSheet uses, plus the inset; keep the two in step. With
            // 700dp remaining and a 24dp inset, SMALL gives min(100, 70) + 24 = 94dp and LARGE
            // gives min(300, 210) + 24 = 234dp; with 1200dp remaining, SMALL is capped at 100 +
            // 24.
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + when (useCase.sheet.collapsedVisibleHeight) {
                CollapsedVisibleHeight.SMALL -> min(100.dp, remainingHeight * 0.1f)
                CollapsedVisibleHeight.LARGE -> min(300.dp, remainingHeight * 0.3f)
            }
        }
        is FindAndPickScanningMode -> when (useCase.sheet.mode) {
            SheetMode.BUTTON -> 0.dp
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + when (useCase.sheet.collapsedVisibleHeight) {
                CollapsedVisibleHeight.SMALL -> min(100.dp, remainingHeight * 0.1f)
                CollapsedVisibleHeight.LARGE -> min(300.dp, remainingHeight * 0.3f)
            }
        }
    }
}

/**
 * Space that must stay free below the AR finder. Without AR it is a fixed 120dp and no inset is
 * added. With AR it reserves room for the toggle button (BUTTON mode), for the action button
 * margin (collapsed sheet), or in single mode for either the action buttons or the result peek
 * area.
 */
@Composable
internal fun calculateFinderBottomSafeArea(bottomSheetHeight: Dp, remainingHeight: Dp, useCase: BarcodeUseCase, arEnabled: Boolean): Dp {
    val bottomNavigationPadding = safeAreaPaddings().bottom
    // A "bottom sheet" here means the sheet is taller than the space left, so it cannot sit beside
    // the finder.
    val isBottomSheet = bottomSheetHeight > remainingHeight
    if (!arEnabled) {
        return 120.dp
    }
    return when (useCase) {
        is MultipleScanningMode -> bottomNavigationPadding + when (useCase.sheet.mode) {
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight + AR_ACTION_BUTTON_OFFSET.dp + FABS_OFFSET.dp
            SheetMode.COLLAPSED_SHEET -> SINGLE_AR_ACTION_BUTTON_MARGIN.dp
        }

        is FindAndPickScanningMode -> bottomNavigationPadding + when (useCase.sheet.mode) {
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight + AR_ACTION_BUTTON_OFFSET.dp + FABS_OFFSET.dp
            SheetMode.COLLAPSED_SHEET -> SINGLE_AR_ACTION_BUTTON_MARGIN.dp
        }

        is SingleScanningMode -> {
            // Without a bottom sheet the finder also keeps clear of the result sheet peek area
            val sheetOffset = if (isBottomSheet) 0.dp else min(100.dp, remainingHeight * 0.1f)
            // Worked example with a 24dp inset and 600dp remaining: without a bottom sheet the
            // result is 24 + 72 + min(100, 60) = 156dp; with one it is 24 + 56 + 0 = 80dp.
            bottomNavigationPadding + if (isBottomSheet) AR_ACTION_BUTTON_OFFSET.dp + sheetOffset else SINGLE_AR_ACTION_BUTTON_MARGIN.dp + sheetOffset
        }

        else -> bottomNavigationPadding + SINGLE_AR_ACTION_BUTTON_MARGIN.dp
    }
}

/**
 * Extra bottom padding for the floating buttons. In single mode, when the sheet fits, they are
 * lifted by however much the peek height exceeds the 56dp already reserved. Sheet modes use either
 * the toggle button's layout height or the inset plus 16dp.
 */
@Composable
internal fun calculateFabScreenBottomPadding(bottomSheetHeight: Dp, remainingHeight: Dp, useCase: BarcodeUseCase): Dp {
    val bottomNavigationPadding = safeAreaPaddings().bottom
    return when (useCase) {
        is SingleScanningMode -> if (bottomSheetHeight < remainingHeight) {
            // Floored at zero because small screens have a peek smaller than 56dp. With 800dp
            // remaining: 80 − 56 = 24dp. With 400dp remaining: 40 − 56 < 0, which becomes 0. The
            // comparison is strict, so equal heights take the 0dp branch.
            max(0.dp, min(100.dp, remainingHeight * 0.1f) - AR_ACTION_BUTTON_OFFSET.dp)
        } else {
            0.dp
        }
        is MultipleScanningMode -> when (useCase.sheet.mode) {
            // BUTTON mode returns the toggle button's layout height on its own, with no inset
            // added; the collapsed sheet adds the inset.
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + FABS_OFFSET.dp
        }
        is FindAndPickScanningMode -> when (useCase.sheet.mode) {
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + FABS_OFFSET.dp
        }
    }
}

// Dialogs

@Composable
internal fun Hint(
        modifier: Modifier,
        configuration: BarcodeScannerScreenConfiguration,
) {
    // All three values come from the configuration's userGuidance; HintText itself returns early
    // when either flag hides the text.
    val visible = configuration.userGuidance.visible
    val background = configuration.userGuidance.background
    val textStyle = configuration.userGuidance.title
    Box(
            modifier = modifier.padding(top = 16.dp).padding(horizontal = 24.dp).fillMaxWidth().wrapContentHeight(),
            contentAlignment = Alignment.Center,
    ) {
        // Passes no icon and no click action, so the top hint is plain and cannot be tapped.
        HintText(
                Modifier.padding(horizontal = 16.dp).wrapContentSize(),
                visible,
                background,
                textStyle,
                null,
                null,
        )
    }
}

/**
 * Shows single scanning's dialog for the model's current step. Loading and mapping-failure steps
 * use the barcodeInfoMapping colours; the result step and any other step use the use case's own
 * colours. Whether the sheet shows at all is a separate flag, showConfirmationDialog.
 */
@Composable
internal fun SingleUseCaseDialogs(
        model: SingleScanningUseCaseViewModel,
        configuration: BarcodeScannerScreenConfiguration,
) {
    val step by model.uiSteps.collectAsState()
    // Throws ClassCastException unless the configuration is in single mode. BarcodeScannerContent
    // calls this only for a SingleScanningUseCaseViewModel, so the model and the configuration
    // must be built together.
    val useCaseConfiguration = configuration.useCase as SingleScanningMode
    val overlayColor = when (step) {
        is SingleScanningStep.LoadingData -> useCaseConfiguration.barcodeInfoMapping.modalOverlayColor
        is SingleScanningStep.MappingFailure -> useCaseConfiguration.barcodeInfoMapping.modalOverlayColor
        is SingleScanningStep.PresentingResult -> useCaseConfiguration.modalOverlayColor
        else -> useCaseConfiguration.modalOverlayColor
    }
    val sheetColor = when (step) {
        is SingleScanningStep.LoadingData -> useCaseConfiguration.barcodeInfoMapping.sheetColor
        is SingleScanningStep.MappingFailure -> useCaseConfiguration.barcodeInfoMapping.sheetColor
        is SingleScanningStep.PresentingResult -> useCaseConfiguration.sheetColor
        else -> useCaseConfiguration.sheetColor
    }
    val showDialogInput by model.showConfirmationDialog.collectAsState()
    // Both colours are resolved to Compose Colors here, because SheetDialog takes Color values.
    val resolvedOverlayColor = overlayColor.colorOrPalette()
    val resolvedSheetColor = sheetColor.colorOrPalette()
    // With a no-op dismiss, a tap on the overlay is swallowed, so the step can only change through
    // the buttons inside the content.
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            visible = showDialogInput,
            sheetColor = resolvedSheetColor,
            overlayColor = resolvedOverlayColor,
            onDismissRequest = {}, // should not be dismissed
    ) {
        // The content is chosen again from the same step value, so the colours and the content
        // always belong to the same step.
        SingleScanningStepDialogContent(step, useCaseConfiguration, configuration, model)
    }
}

/**
 * Multiple scanning has two independent dialogs: the count editor and the mapping-error dialog.
 * Each has its own visibility flow. A tap on either overlay calls onCancelBarcodeCounter.
 */
@Composable
internal fun MultipleUseCaseDialogs(
        model: MultipleScanningUseCaseViewModel,
        configuration: BarcodeScannerScreenConfiguration,
) {
    // Throws ClassCastException unless the configuration is in multiple mode; the caller matches
    // it to the model type.
    val useCaseConfiguration = configuration.useCase as MultipleScanningMode
    val dialogInput by model.showCountEditDialog.collectAsState()
    val sheetColor = useCaseConfiguration.manualCountEditDialog.sheetColor.colorOrPalette()
    val overlayColor = useCaseConfiguration.manualCountEditDialog.modalOverlayColor.colorOrPalette()
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            alignment = Alignment.BottomCenter,
            visible = dialogInput,
            sheetColor = sheetColor,
            overlayColor = overlayColor,
            onDismissRequest = model::onCancelBarcodeCounter,
    ) {
        // While visible, the editor content still needs model.countEditDialog to be non-null, or
        // the sheet stays empty.
        ManualCountEditDialogContent(model, configuration)
    }
    val isErrorDialogVisible by model.showErrorDialog.collectAsState()
    // No colours are passed, so the error sheet uses SheetDialog's defaults from the theme
    // palette. Because it is composed after the editor, it draws on top if both are visible.
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            visible = isErrorDialogVisible,
            onDismissRequest = model::onCancelBarcodeCounter,
    ) {
        CountErrorDialogContent(useCaseConfiguration, model)
    }
}

/**
 * Find and pick keeps a single dialog state. That state picks both the content and the colour
 * pair: the count editor, the confirmation or the partial-scan alert. Any other value falls back
 * to the count editor's colours. Visibility comes separately from showDialog.
 */
@Composable
internal fun FindAndPickUseCaseDialogs(
        model: FindAndPickUseCaseViewModel,
        configuration: BarcodeScannerScreenConfiguration,
) {
    // Read once and shared by the colour choice and by FindAndPickDialogContent, so both always
    // see the same dialog.
    val dialog by model.dialog.collectAsState()
    // Throws ClassCastException unless the configuration is in find and pick mode; the caller
    // matches it to the model type.
    val useCase = configuration.useCase as FindAndPickScanningMode
    val sheetColor = when (dialog) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> useCase.manualCountEditDialog.sheetColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> useCase.confirmationAlertDialog.sheetColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> useCase.partialScannedAlertDialog.sheetColor
        else -> useCase.manualCountEditDialog.sheetColor
    }.colorOrPalette()
    val overlayColor = when (dialog) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> useCase.manualCountEditDialog.modalOverlayColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> useCase.confirmationAlertDialog.modalOverlayColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> useCase.partialScannedAlertDialog.modalOverlayColor
        else -> useCase.manualCountEditDialog.modalOverlayColor
    }.colorOrPalette()
    val dialogInput by model.showDialog.collectAsState()
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            alignment = Alignment.BottomCenter,
            visible = dialogInput,
            sheetColor = sheetColor,
            overlayColor = overlayColor,
            onDismissRequest = model::onCancelBarcodeCounter,
    ) {
        FindAndPickDialogContent(dialog, configuration, model, useCase)
    }
}

/**
 * Renders the partial-scan alert from a default FindAndPickScanningMode on white, with no-op
 * callbacks and no action button.
 */
@Composable
private fun BarcodeInfoDialogPreviewOneButton() {
    Box(modifier = Modifier.background(Color.White)) {
        val partialScannedAlertDialog = FindAndPickScanningMode().partialScannedAlertDialog
        AlertDialogContent(null, partialScannedAlertDialog, {}, null, {})
    }
}

/**
 * Renders the confirmation alert from a default FindAndPickScanningMode on white, with no-op
 * callbacks and no action button.
 */
@Composable
private fun BarcodeInfoDialogPreviewNoButtons() {
    Box(modifier = Modifier.background(Color.White)) {
        val confirmationAlertDialog = FindAndPickScanningMode().confirmationAlertDialog
        AlertDialogContent(null, confirmationAlertDialog, {}, null, {})
    }
}

/** The insets of the system bars and cutouts, which the screen keeps its controls clear of. */
internal class SafeAreaPaddings(val top: Dp, val bottom: Dp)

/**
 * Reads the safe-drawing insets (system bars, display cutout and IME) as padding. It must run in
 * composition because the window insets are read from there. Left and right insets are not kept.
 */
@Composable
internal fun safeAreaPaddings(): SafeAreaPaddings {
    val paddings = WindowInsets.safeDrawing.asPaddingValues()
    /**
     * Top and bottom padding do not depend on layout direction, so no LayoutDirection is needed.
     */
    return SafeAreaPaddings(paddings.calculateTopPadding(), paddings.calculateBottomPadding())
}

/**
 * The scanner screen: top bar, then the camera (or the permission screen while the camera is not
 * allowed) with the user guidance hint, the action bar and the use case's sheet over it, and the
 * use case's dialogs over everything. Back and the top bar's cancel button close the screen with
 * OperationCanceledError through [editCallback] unless the model takes the back itself (it closes
 * a dialog first).
 */
@Composable
internal fun BarcodeScannerContent(
    modifier: Modifier,
    model: BaseBarcodeViewModel,
    isEnabled: Boolean,
    editCallback: (Result.Failure) -> Unit,
    configuration: BarcodeScannerScreenConfiguration,
) {
    // Remembered across recompositions. Its status is observable, so granting or revoking the
    // camera recomposes this screen.
    val scanRequest = rememberPermissionState(android.Manifest.permission.CAMERA)
    // Copies the grant status into model.permissionEnabled, so the model sees the same status the
    // UI branches on.
    CheckPermissionStatus(scanRequest) {
        model.permissionEnabled.value = scanRequest.status.isGranted
    }
    // The same lambda serves system back, the top bar's cancel button and the permission screen's
    // close button, so all three behave the same way.
    val cancel = { if (model.goBack()) editCallback(Result.OperationCanceledError("Canceled by user")) }
    // Only intercepts back while isEnabled; otherwise the back press goes on to the next handler
    // in the dispatcher.
    BackHandler(enabled = isEnabled) { cancel() }
    val granted = scanRequest.status.isGranted
    // Column and dialogs share this Box; the dialogs are composed after the Column, so they draw
    // over the top bar as well.
    Box(modifier.background(configuration.backgroundColor.colorOrPalette())) {
        Column(Modifier.fillMaxSize()) {
            TopBar(configuration.topBar, LocalBackButtonPresent.current, cancel)
            // weight(1f) gives the camera area all the height below the top bar; the sheets and
            // the hint are laid out inside this box.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                if (granted) {
                    Box(Modifier.fillMaxSize().background(CameraColors.background)) {
                        // The factory runs only when the view is created, so model.frameHandler is
                        // read and attached at that moment only; a handler set later is not added
                        // to this view.
                        AndroidView(
                            factory = { context ->
                                (LayoutInflater.from(context).inflate(AppR.layout.gallero_sdk_camera_preview, null) as GalleroCameraContainerView)
                                    .also { view -> model.frameHandler?.let { view.addFrameHandler(it) } }
                            },
                            modifier = Modifier.fillMaxSize(),
                        )
                        // Exhaustive over the three modes, so each mode must configure its own
                        // arOverlay flag.
                        val arOverlayVisible = when (val useCase = configuration.useCase) {
                            is SingleScanningMode -> useCase.arOverlay.visible
                            is MultipleScanningMode -> useCase.arOverlay.visible
                            is FindAndPickScanningMode -> useCase.arOverlay.visible
                        }
                        if (arOverlayVisible) {
                            // remember keeps one overlay state for as long as the overlay stays in
                            // composition.
                            val arOverlayState = remember { BarcodeArOverlayState() }
                            // Keyed on the frame handler, so a new handler instance gets the
                            // result handler and the old one loses it. Leaving composition, for
                            // example when the overlay is hidden or the permission is revoked,
                            // also removes it.
                            DisposableEffect(model.frameHandler) {
                                // Captured locally so onDispose removes the result handler from
                                // the same frame handler it was added to, even if
                                // model.frameHandler has changed since.
                                val frameHandler = model.frameHandler
                                frameHandler?.addResultHandler(arOverlayState.resultHandler)
                                onDispose { frameHandler?.removeResultHandler(arOverlayState.resultHandler) }
                            }
                            // Only find and pick has its own AR view; single and multiple scanning
                            // share the default one.
                            when (model) {
                                is FindAndPickUseCaseViewModel -> FindAndPickArView(arOverlayState, model, configuration, LocalDensity.current)
                                else -> DefaultArView(arOverlayState, model, configuration, LocalDensity.current)
                            }
                        }
                    }
                    // The hint and the action bar exist only while the camera is allowed; they are
                    // aligned within the weighted box, over the preview.
                    Hint(Modifier.align(Alignment.TopCenter), configuration)
                    // navigationBarsPadding comes before the 16dp, so the buttons stay 16dp clear
                    // of the navigation bar.
                    ActionBar(Modifier.align(Alignment.BottomEnd).navigationBarsPadding().padding(16.dp), configuration, model)
                } else {
                    // The enable button asks the system for permission again; the result flows
                    // back through scanRequest's status.
                    PermissionContent(Modifier.align(Alignment.Center), configuration.cameraPermission, scanRequest::launchPermissionRequest, cancel)
                }
                // Sheets are composed in both branches, after the camera content, so they draw
                // above it; single scanning has no sheet.
                when (model) {
                    is MultipleScanningUseCaseViewModel -> MultipleSheet(model, configuration.useCase as MultipleScanningMode)
                    is FindAndPickUseCaseViewModel -> FindAndPickSheet(model, configuration.useCase as FindAndPickScanningMode)
                    else -> Unit
                }
            }
        }
        // Used as a statement without else, so a model of any other type shows no dialogs.
        when (model) {
            is SingleScanningUseCaseViewModel -> SingleUseCaseDialogs(model, configuration)
            is MultipleScanningUseCaseViewModel -> MultipleUseCaseDialogs(model, configuration)
            is FindAndPickUseCaseViewModel -> FindAndPickUseCaseDialogs(model, configuration)
        }
    }
}

/** The top bar: the cancel button (when the screen has a back button) and the title, below the status bar. */
@Composable
private fun TopBar(topBar: TopBarConfiguration, backButtonPresent: Boolean, onCancel: () -> Unit) {
    // Modifier order matters here. The background is set before statusBarsPadding, so the colour
    // also fills behind the status bar. The 56dp height applies only below it.
    Box(
        Modifier.fillMaxWidth().background(topBar.backgroundColor.colorOrPalette()).statusBarsPadding().height(56.dp).padding(horizontal = 8.dp),
    ) {
        // LocalBackButtonPresent comes from the caller's composition; without it the bar shows
        // only the title.
        if (backButtonPresent) {
            ButtonComponent(Modifier.align(Alignment.CenterStart), topBar.cancelButton, onClick = onCancel)
        }
        if (topBar.title.visible) {
            // Centred on the whole bar, not on the space beside the button, and cut to one line
            // with an ellipsis.
            Text(
                topBar.title.resolveText(),
                Modifier.align(Alignment.Center),
                color = topBar.title.color.colorOrPalette(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyleFor(LocalBarcodeTheme.current.typography.title, topBar.title),
            )
        }
    }
}

/** The flash, zoom and camera-flip buttons; each shows its active colours while its state is on. */
@Composable
private fun ActionBar(modifier: Modifier, configuration: BarcodeScannerScreenConfiguration, model: BaseBarcodeViewModel) {
    // Flash, zoom and camera state are collected separately, so a change in one recomposes only
    // what reads it.
    val actionBar = configuration.actionBar
    val torchEnabled by model.torchEnabled.collectAsState()
    val flashButtonEnabled by model.flashButtonEnabled.collectAsState()
    val zoomFactor by model.zoomFactorUi.collectAsState()
    val cameraModule by model.cameraModule.collectAsState()
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The flash button is left out entirely when the model reports it unavailable, even if the
        // configuration makes it visible.
        if (flashButtonEnabled) {
            RoundActionButton(actionBar.flashButton, torchEnabled, { Icon(Icons.Filled.Star, null) }, model::toggleFlashState)
        }
        // Locale.US keeps the decimal point a dot whatever the device language: 1.5 shows "1.5x"
        // and 2 shows "2.0x". The zoom button never uses its active colours.
        RoundActionButton(actionBar.zoomButton, false, { Text(String.format(Locale.US, "%.1fx", zoomFactor)) }, model::toggleZoomState)
        // The flip button counts as active while the front camera is in use.
        RoundActionButton(actionBar.flipCameraButton, cameraModule == CameraFacing.FRONT, { Icon(Icons.Filled.Refresh, null) }, model::toggleCameraMode)
    }
}

@Composable
private fun RoundActionButton(button: RoundButton, active: Boolean, icon: @Composable () -> Unit, onClick: () -> Unit) {
    // A hidden button composes nothing, so spacedBy leaves no gap for it in the column.
    if (!button.visible) return
    val description = resolveText(button.accessibilityDescription)
    // Clipping comes before clickable, so the ripple and the touch area follow the circle. An
    // empty accessibility description adds no contentDescription.
    Box(
        Modifier.size(48.dp).clip(CircleShape)
            .background((if (active) button.activeBackgroundColor else button.backgroundColor).colorOrPalette(), CircleShape)
            .clickable(onClick = onClick)
            .semantics { if (description.isNotEmpty()) contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        // Provides the foreground colour as LocalContentColor, which the Icon and Text inside use
        // by default.
        CompositionLocalProvider(LocalContentColor provides (if (active) button.activeForegroundColor else button.foregroundColor).colorOrPalette()) {
            icon()
        }
    }
}

/** Shown while the camera is not allowed: icon, title, explanation, the enable button (asks again) and the close button. */
@Composable
private fun PermissionContent(modifier: Modifier, screen: CameraPermissionScreen, onEnableCamera: () -> Unit, onClose: () -> Unit) {
    // Width capped at 500dp so the content stays readable on tablets. Each optional element brings
    // its spacer only when visible, so hidden parts leave no gaps.
    Column(
        modifier.widthIn(max = 500.dp).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (screen.icon.visible) {
            Box(Modifier.size(100.dp).background(screen.iconBackground.colorOrPalette(), CircleShape), contentAlignment = Alignment.Center) {
                Icon(painterResource(AppR.drawable.ic_permission), null, Modifier.size(45.dp), tint = screen.icon.color.colorOrPalette())
            }
            Spacer(Modifier.height(24.dp))
        }
        if (screen.enableCameraTitle.visible) {
            Text(
                screen.enableCameraTitle.resolveText(), color = screen.enableCameraTitle.color.colorOrPalette(), textAlign = TextAlign.Center, maxLines = 2,
                style = textStyleFor(LocalBarcodeTheme.current.typography.title, screen.enableCameraTitle),
            )
            Spacer(Modifier.height(12.dp))
        }
        if (screen.enableCameraExplanation.visible) {
            Text(
                screen.enableCameraExplanation.resolveText(), color = screen.enableCameraExplanation.color.colorOrPalette(), textAlign = TextAlign.Center, maxLines = 5,
                style = textStyleFor(LocalBarcodeTheme.current.typography.body, screen.enableCameraExplanation),
            )
            Spacer(Modifier.height(24.dp))
        }
        if (screen.enableCameraButton.visible) {
            ButtonComponent(Modifier.fillMaxWidth().height(48.dp), screen.enableCameraButton, onClick = onEnableCamera)
            Spacer(Modifier.height(15.dp))
        }
        // The close button is composed without a visibility check here, so the user can always
        // leave this screen.
        ButtonComponent(Modifier.fillMaxWidth().height(48.dp), screen.closeButton, onClick = onClose)
    }
}

/** The user guidance text on its background; nothing when hidden. */
@Composable
internal fun HintText(modifier: Modifier, visible: Boolean, background: BackgroundStyle, title: StyledText, icon: Painter?, onClick: (() -> Unit)?) {
    // Both the caller's flag and the title's own visible flag must be true.
    if (!visible || !title.visible) return
    val shape = RoundedCornerShape(4.dp)
    // Clip, background and border share one 4dp rounded shape. The click modifier is added only
    // when onClick exists, so a hint without an action has no ripple or click semantics. The
    // padding comes last, so it falls inside the border and the click area.
    Row(
        modifier.clip(shape).background(background.fillColor.colorOrPalette(), shape)
            .border(background.strokeWidth.toFloat().dp, background.strokeColor.colorOrPalette(), shape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 4dp end padding sits inside the 16dp size, so the drawn icon is smaller than 16dp.
        if (icon != null) Icon(icon, null, Modifier.size(16.dp).padding(end = 4.dp), tint = title.color.colorOrPalette())
        Text(title.resolveText(), color = title.color.colorOrPalette(), textAlign = TextAlign.Center, style = textStyleFor(LocalBarcodeTheme.current.typography.body, title))
    }
}

/** A sheet over a modal overlay at the bottom (or where aligned) of the screen while [visible]; a tap on the overlay dismisses it. */
@Composable
internal fun SheetDialog(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomCenter,
    visible: Boolean,
    sheetColor: Color = LocalBarcodeTheme.current.palette.sbColorSurface.colorOrPalette(),
    overlayColor: Color = LocalBarcodeTheme.current.palette.sbColorModalOverlay.colorOrPalette(),
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Returns before composing anything, so a hidden dialog leaves no overlay to catch taps.
    if (!visible) return
    // A tap anywhere on the overlay calls onDismissRequest, with no ripple. navigationBarsPadding
    // comes after the clickable, so the overlay covers the navigation bar while the sheet stays
    // above it.
    Box(
        Modifier.fillMaxSize().background(overlayColor)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest)
            .navigationBarsPadding(),
        contentAlignment = alignment,
    ) {
        // The empty clickable consumes taps on the sheet itself, so they do not fall through to
        // the overlay and dismiss it.
        Box(
            modifier.widthIn(max = 500.dp).fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(sheetColor)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        ) { content() }
    }
}

/** An alert dialog from its configuration: title, subtitle, then the cancel, action and OK buttons (each when visible). */
@Composable
internal fun AlertDialogContent(modifier: Modifier?, dialog: GalleroAlertDialog, onOk: () -> Unit, onAction: (() -> Unit)?, onCancel: () -> Unit) {
    // A null modifier falls back to a plain Modifier.
    Column((modifier ?: Modifier).fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (dialog.title.visible) {
                Text(dialog.title.resolveText(), color = dialog.title.color.colorOrPalette(), style = textStyleFor(LocalBarcodeTheme.current.typography.title, dialog.title))
                Spacer(Modifier.height(8.dp))
            }
            if (dialog.subtitle.visible) {
                Text(dialog.subtitle.resolveText(), color = dialog.subtitle.color.colorOrPalette(), style = textStyleFor(LocalBarcodeTheme.current.typography.subtitle, dialog.subtitle))
            }
        }
        // A 1dp full-width spacer with a background serves as the divider between the text and the
        // buttons.
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(dialog.dividerColor.colorOrPalette()))
        // The buttons are packed to the end with 8dp between them, in the order cancel, action,
        // OK. The action button appears only when onAction is given.
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            ButtonComponent(Modifier.height(48.dp), dialog.cancelButton, onClick = onCancel)
            if (onAction != null) ButtonComponent(Modifier.height(48.dp), dialog.actionButton, onClick = onAction)
            ButtonComponent(Modifier.height(48.dp), dialog.okButton, onClick = onOk)
        }
    }
}

/** Single scanning's dialog for its step: loading the barcode's mapped data, the result to confirm, or the mapping failure. */
@Composable
internal fun SingleScanningStepDialogContent(
    step: SingleScanningStep,
    useCase: SingleScanningMode,
    configuration: BarcodeScannerScreenConfiguration,
    model: SingleScanningUseCaseViewModel,
) {
    // Steps other than loading, result and mapping failure render nothing, leaving the sheet
    // empty.
    when (step) {
        is SingleScanningStep.LoadingData -> BarcodeInfoDialogLoading(barcodeInfoConfig = useCase.barcodeInfoMapping, singleMode = useCase)
        is SingleScanningStep.PresentingResult -> BarcodeInfoDialog(
            config = useCase,
            barcodeFormattedData = step.data,
            secondaryButtonAction = model::onDiscardResultClick,
            primaryButtonAction = model::onSubmitResultClick,
        )
        is SingleScanningStep.MappingFailure -> BarcodeInfoDialogError(
            config = useCase.barcodeInfoMapping,
            cancelAction = model::onCancelErrorDialogClick,
            retryAction = model::onRetryErrorDialogClicked,
        )
        else -> Unit
    }
}

/** Multiple scanning's count editor for the item being edited. */
@Composable
internal fun ManualCountEditDialogContent(model: MultipleScanningUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration) {
    // Nothing renders until countEditDialog holds data, even if the dialog flag is already on.
    val data = model.countEditDialog.collectAsState().value ?: return
    UpdateItemCountDialog(
        dialog = (configuration.useCase as MultipleScanningMode).manualCountEditDialog,
        data = data,
        onCancel = model::onCancelBarcodeCounter,
        onUpdate = { model.onSetBarcodeCounter(data.uuid, it) },
    )
}

/** Multiple scanning's mapping-error dialog (an errored item was tapped). */
@Composable
internal fun CountErrorDialogContent(useCase: MultipleScanningMode, model: MultipleScanningUseCaseViewModel) {
    // Uses the same mapping-error dialog and callback names as single scanning's error step.
    BarcodeInfoDialogError(
        config = useCase.barcodeInfoMapping,
        cancelAction = model::onCancelErrorDialogClick,
        retryAction = model::onRetryErrorDialogClicked,
    )
}

/** Find and pick's dialog: the count editor, the all-found confirmation, or the partial-scan alert. */
@Composable
internal fun FindAndPickDialogContent(
    dialog: FindAndPickUseCaseViewModel.FindAndPickDialog,
    configuration: BarcodeScannerScreenConfiguration,
    model: FindAndPickUseCaseViewModel,
    useCase: FindAndPickScanningMode,
) {
    // The confirmation and the partial alert share the submit and discard callbacks; only the
    // dialog configuration differs.
    when (dialog) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> UpdateItemCountDialog(
            dialog = useCase.manualCountEditDialog,
            data = dialog.data,
            onCancel = model::onCancelBarcodeCounter,
            onUpdate = { model.onSetBarcodeCounter(dialog.data.uuid, it) },
        )
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation ->
            AlertDialogContent(null, useCase.confirmationAlertDialog, model::onSubmitApproved, null, model::onConfirmationDiscarded)
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial ->
            AlertDialogContent(null, useCase.partialScannedAlertDialog, model::onSubmitApproved, null, model::onConfirmationDiscarded)
        else -> Unit
    }
}

/**
 * The use case's sheet at the bottom of the camera: a collapsed sheet (peek height) or, in BUTTON
 * mode, the list button with its count badge; expanded it covers most of the camera. The model's
 * cameraHovered follows the expanded state.
 */
@Composable
private fun BoxScope.ScannerSheet(
    sheet: Sheet,
    count: State<Int>,
    model: BaseBarcodeViewModel,
    content: @Composable (collapse: () -> Unit) -> Unit,
) {
    // The expanded state lives in model.cameraHovered, not in local state, so the model sees when
    // the sheet covers the camera, and writing it is what opens or closes the sheet.
    val expanded by model.cameraHovered.collectAsState()
    val setExpanded = { value: Boolean -> model.cameraHovered.value = value }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // maxHeight of the camera area, the box this sheet fills.
        val remaining = maxHeight
        // With 700dp remaining, SMALL peeks min(100, 70) = 70dp and LARGE peeks min(300, 210) =
        // 210dp.
        val peek = when (sheet.collapsedVisibleHeight) {
            CollapsedVisibleHeight.SMALL -> min(100.dp, remaining * 0.1f)
            CollapsedVisibleHeight.LARGE -> min(300.dp, remaining * 0.3f)
        }
        // Only a collapsed BUTTON sheet shows the toggle button with its count; a COLLAPSED_SHEET
        // always shows the sheet box.
        if (!expanded && sheet.mode == SheetMode.BUTTON) {
            BottomSheetToggleButton(Modifier.align(Alignment.BottomCenter), sheet.listButton, count) { setExpanded(true) }
        } else {
            // Expanded, the sheet takes 80% of the area (560dp of 700dp). Collapsed, the whole
            // peek can be tapped to expand; expanded, no click is added, so the content gets its
            // own taps.
            Box(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(if (expanded) remaining * 0.8f else peek)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(LocalBarcodeTheme.current.palette.sbColorSurface.colorOrPalette())
                    .then(if (expanded) Modifier else Modifier.clickable { setExpanded(true) }),
            ) {
                // The content receives a collapse callback that clears the expanded flag.
                content { setExpanded(false) }
            }
        }
    }
}

@Composable
private fun BoxScope.MultipleSheet(model: MultipleScanningUseCaseViewModel, useCase: MultipleScanningMode) {
    // The initial values show until the flows first emit.
    val barcodes by model.barcodes.collectAsState(emptyList())
    // Kept as a State, not delegated, because the toggle button reads it as State<Int>; the sheet
    // content gets its current value.
    val count = model.count.collectAsState(0)
    val loading by model.isLoading.collectAsState(false)
    val submitEnabled by model.submitEnabled.collectAsState(false)
    ScannerSheet(useCase.sheet, count, model) { collapse ->
        MultipleBarcodesBottomSheet(
            Modifier.fillMaxSize(), useCase, barcodes, count.value, loading, submitEnabled,
            collapse, model::onClearClick, model::onSubmitClick, model::onItemDelete,
            model::onCounterPlus, model::onCounterMinus, model::onCounterManual,
        )
    }
}

@Composable
private fun BoxScope.FindAndPickSheet(model: FindAndPickUseCaseViewModel, useCase: FindAndPickScanningMode) {
    // Passed as State objects, so FindAndPickBottomSheet reads the values itself and recomposes on
    // their changes.
    val barcodes = model.barcodes.collectAsState()
    val count = model.count.collectAsState()
    val submitEnabled = model.submitButtonEnabled.collectAsState()
    val total = model.requestedCount.collectAsState()
    ScannerSheet(useCase.sheet, count, model) { collapse ->
        FindAndPickBottomSheet(
            Modifier.fillMaxSize(), useCase, barcodes, count, submitEnabled, total,
            model::onResetClick, model::onSubmitClick, collapse, model::onItemReset,
            model::onCounterPlus, model::onCounterMinus, model::onCounterManual,
        )
    }
}
