/*
 * Turns barcode detections and user taps into list and count changes for a multiple-barcode
 * scanning screen. The frame handler's result callback passes each detected barcode to
 * processBarcodeItem, which emits BarcodeAction values on barcodeActions. This class keeps its own
 * set of listed ids and joins it with the inherited scannedBarcodes map to derive the visible
 * list, the count and the loading flag. Frames are processed only while permission is granted, the
 * camera is not hovered and no dialog is open. Submitting emits a BarcodeScannerUiResult and, with
 * continuous scanning, resets all state for the next batch.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CameraAction
import unnamed.ClearAllAction
import unnamed.CloseCountEditAction
import unnamed.DeleteItemAction
import unnamed.ScanCallback
import unnamed.ManualEditAction
import unnamed.ManualEditConfirmAction
import unnamed.monotonicMillis

internal class MultipleScanningUseCaseViewModel(
    override val configuration: BarcodeScannerScreenConfiguration,
    nativeConfiguration: BarcodeNativeConfiguration,
    scannerWrapper: Result<BarcodeScanner>,
    dispatcher: CoroutineDispatcher,
    flashAvailable: Boolean,
    beeper: SoundController
) : BaseBarcodeViewModel(
    configuration.cameraConfiguration, // general camera settings
    nativeConfiguration,
    dispatcher,
    flashAvailable,
    beeper
) {

    companion object {
        /**
         * Assigned to frameHandler.scanningInterval in initViewModel.
         */
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
    }

    /**
     * Stays null when the scanner wrapper is a failure, so every use goes through a safe call.
     */
    override var frameHandler: BarcodeScannerFrameHandler? = null

    /**
     * Set when a listed barcode's data errors or a tap hits an errored barcode; while true,
     * scanProcessingEnabled is false and frames are ignored.
     */
    val showErrorDialog = MutableStateFlow(false)

    /**
     * Construction throws a ClassCastException if the configured use case is not a
     * MultipleScanningMode.
     */
    @JvmField
    val useCase = configuration.useCase as MultipleScanningMode
    @JvmField
    val arOverlayEnabled = useCase.arOverlay.visible
    @JvmField
    val arOverlayAutoSelectionEnabled = useCase.arOverlay.automaticSelectionEnabled

    val countEditDialog = MutableStateFlow<ManualEditDialogData?>(null)
    /**
     * Started eagerly so that goBack can read a current value synchronously.
     */
    val showCountEditDialog = countEditDialog.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * All four conditions must hold, so opening either dialog pauses frame processing until it
     * closes; starts false until the combined flows emit.
     */
    private var scanProcessingEnabled = combine(
        permissionEnabled,
        cameraHovered,
        countEditDialog,
        showErrorDialog
    ) { permission, hovered, editDialog, errorDialog ->
        permission && !hovered && editDialog == null && !errorDialog
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // unique ids of the barcodes in the list
    private val barcodesInTheList = MutableStateFlow(emptySet<String>())

    override val barcodeInfoMapping: BarcodeInfoMapping? = useCase.barcodeInfoMapping

    override val barcodeItemMapper: BarcodeItemMapper? = barcodeInfoMapping?.barcodeItemMapper

    /**
     * Listed ids with no entry in scannedBarcodes are dropped; for example, ids {a, b} with only a
     * in the map give a one-item list.
     */
    val barcodes = combine(barcodesInTheList, scannedBarcodes) { uuids, barcodesMap ->
        uuids.mapNotNull { barcodesMap[it] }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Counts listed ids, not per-barcode counts, and includes ids missing from the map, so it can
     * exceed barcodes.size.
     */
    val count = combine(
        barcodesInTheList,
        scannedBarcodes,
    ) { uuids, _ -> uuids.size }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * The initial value matches the empty-list case, where submission depends only on
     * allowEmptySubmission.
     */
    val submitEnabled = count
        .map { it > 0 || useCase.allowEmptySubmission }
        .stateIn(viewModelScope, SharingStarted.Eagerly, useCase.allowEmptySubmission)

    /**
     * Loading is shown only while something is listed and mapping jobs are pending; pending jobs
     * with an empty list show no loading.
     */
    val isLoading = combine(barcodesInTheList, barcodeMappingJobs) { uuids, mappingJobs ->
        uuids.isNotEmpty() && mappingJobs.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Gets the scan result for each frame and returns false for every frame.
     */
    private val resultHandler = BarcodeScannerFrameHandler.ResultHandler { result, frame ->
        var scanResult = result
        if (scanResult is Result.Success) {
            try {
                val data = scanResult.data
                if (scanProcessingEnabled.value && data.barcodes.isNotEmpty()) {
                    processBarcodeResult(data, frame)
                }
            } catch (e: Result.Failure) {
            } catch (e: Throwable) {
                // Turning the exception into a failure sends it into the close branch below.
                scanResult = Result.UnknownError(e.message ?: "Unknown error")
            }
        }
        // Cancellation is excluded so that it does not close the screen.
        if (scanResult is Result.Failure && scanResult !is Result.OperationCanceledError) {
            try {
                val failure = scanResult
                // Disabling first stops later frames from emitting further close actions.
                frameHandler?.setEnabled(false)
                viewModelScope.launch {
                    _closeAction.emit(failure)
                }
            } catch (e: Result.Failure) {
            } catch (e: Throwable) {
                Result.UnknownError(e.message ?: "Unknown error")
            }
        }
        false
    }

    /**
     * A failed scanner closes the screen without creating a frame handler.
     */
    init {
        if (scannerWrapper is Result.Failure) {
            closeWithFailure(scannerWrapper)
        } else {
            initViewModel(scannerWrapper.getOrThrow())
        }
    }

    private fun initViewModel(scanner: BarcodeScanner) {
        setupBeeper(
            configuration.sound,
            configuration.vibration.enabled,
        )
        setUpAutoCancelTimeout()

        val scannerConfiguration = configuration.scannerConfiguration
        // Changes the scanner configuration object held by the screen configuration before it is
        // passed to the scanner.
        if (useCase.arOverlay.visible) {
            scannerConfiguration.optimizedForOverlays = true
        }

        // A configuration error closes the screen with that failure.
        scanner.setConfiguration(scannerConfiguration).errorOrNull()?.let { closeWithFailure(it) }

        frameHandler = BarcodeScannerFrameHandler(scanner)
        frameHandler?.scanningInterval = DEFAULT_SCANNING_INTERVAL_MS
        frameHandler?.addResultHandler(resultHandler)

        // Keeps the handler's enabled state in step with frameHandlerEnabled for the life of
        // viewModelScope.
        viewModelScope.launch {
            frameHandlerEnabled
                .collect { enabled ->
                    frameHandler?.setEnabled(enabled)
                }
        }

        setInitialScanDelay()
    }

    /**
     * In counting mode with a visible AR overlay the initial count is 0; in every other case it is
     * 1.
     */
    override fun getInitialCount(): Int =
        when (useCase.mode) {
            MultipleBarcodesScanningMode.COUNTING -> if (useCase.arOverlay.visible) 0 else 1
            MultipleBarcodesScanningMode.UNIQUE -> 1
        }

    /**
     * Only barcodes whose unique id is in the listed set are highlighted.
     */
    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean =
        barcodesInTheList.value.contains(
            getUniqueBarcodeUUID(barcodeItem)
        )

    /**
     * Both submit entry points go through processAction, so the empty-submission guard applies to
     * both.
     */
    fun onSubmitClick() {
        viewModelScope.launch {
            processAction(BarcodeSubmit)
        }
    }

    override fun submitCurrentResult() {
        viewModelScope.launch {
            processAction(BarcodeSubmit)
        }
    }

    fun onClearClick() {
        viewModelScope.launch {
            // Emptying the set first removes the items from barcodes and count before ClearAll is
            // emitted.
            barcodesInTheList.value = emptySet()
            barcodeActions.emit(BarcodeAction.ClearAll)
        }
    }

    fun onCancelBarcodeCounter() {
        viewModelScope.launch(dispatcher) {
            countEditDialog.value = null
        }
    }

    fun onSetBarcodeCounter(uuid: String, count: Int) {
        viewModelScope.launch(dispatcher) {
            // SetCount is emitted before the dialog closes, and closing it re-enables frame
            // processing.
            barcodeActions.emit(BarcodeAction.SetCount(uuid, count))
            countEditDialog.value = null
        }
    }

    fun onCounterPlus(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.CounterUp(uuid))
        }
    }

    fun onCounterMinus(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.CounterDown(uuid))
        }
    }

    fun onCounterManual(uuid: String) {
        viewModelScope.launch {
            // Unknown ids are ignored; otherwise the dialog opens with the barcode's current
            // count.
            val data = scannedBarcodes.value[uuid] ?: return@launch
            countEditDialog.value = ManualEditDialogData(uuid, data.count)
        }
    }

    /**
     * The id joins the list in both cases. If the map already holds data for it, that entry is
     * reused with a fresh timestamp and its count reset to 1; otherwise a new entry with count 1
     * is added.
     */
    private suspend fun addNewBarcode(uuid: String, barcodeItem: BarcodeItem): List<BarcodeAction> {
        barcodesInTheList.value = barcodesInTheList.value.plus(uuid)
        if (scannedBarcodes.value[uuid] != null) {
            return listOf(
                BarcodeAction.UpdateTimestamp(uuid),
                BarcodeAction.SetCount(uuid, 1)
            )
        }
        return listOf(
            BarcodeAction.AddBarcode(barcodeItem, 1, true)
        )
    }

    /**
     * Throttles repeat counts: with countingRepeatDelay 1000, a timestamp of 5000 and now 5600,
     * the difference is 600, so nothing is emitted; at 6200 the timestamp is refreshed and the
     * counter goes up. A null timestamp counts at once.
     */
    private suspend fun addCountedBarcode(uuid: String, data: BarcodeFormattedData): List<BarcodeAction> {
        data.timestamp?.let { timestamp ->
            val currentTime = monotonicMillis()
            if (currentTime - timestamp < useCase.countingRepeatDelay) {
                return emptyList()
            }
        }
        return listOf(BarcodeAction.UpdateTimestamp(uuid), BarcodeAction.CounterUp(uuid))
    }

    override suspend fun onBarcodeDataError(uuid: String) {
        // Errors for barcodes that are only seen, not listed, do not open the dialog.
        if (barcodesInTheList.value.contains(uuid)) {
            showErrorDialog.value = true
        }
    }

    /**
     * Each back press closes one dialog, the error dialog before the edit dialog, and returns
     * false; only with no dialog open does the base class handle it.
     */
    override fun goBack(): Boolean {
        if (showErrorDialog.value) {
            viewModelScope.launch(dispatcher) {
                showErrorDialog.value = false
            }
            return false
        }
        if (showCountEditDialog.value) {
            viewModelScope.launch(dispatcher) {
                countEditDialog.value = null
            }
            return false
        }
        return super.goBack()
    }

    /**
     * Unlike frame-driven counting, a tap is not held back by countingRepeatDelay and always adds
     * the id to the list.
     */
    suspend fun proceedCountingModeArClick(uuid: String) {
        val data = scannedBarcodes.value[uuid] ?: return
        if (data.isError) {
            showErrorDialog.value = true
        } else {
            barcodeActions.emit(BarcodeAction.CounterUp(uuid))
            barcodeActions.emit(BarcodeAction.UpdateTimestamp(uuid))
            barcodesInTheList.value = barcodesInTheList.value.plus(uuid)
            playBleepSound()
        }
    }

    /**
     * A tap toggles membership: listed ids are removed, unlisted valid ones are added with a beep,
     * and errored ones open the error dialog.
     */
    private suspend fun proceedUniqueModeArClick(uuid: String) {
        if (barcodesInTheList.value.contains(uuid)) {
            barcodesInTheList.value = barcodesInTheList.value.minus(uuid)
        } else {
            val data = scannedBarcodes.value[uuid] ?: return
            if (!data.isError) {
                barcodesInTheList.value = barcodesInTheList.value.plus(uuid)
                playBleepSound()
            } else {
                showErrorDialog.value = true
            }
        }
    }

    override suspend fun processAction(action: CameraAction) {
        when (action) {
            is BarcodeAction.CounterUp -> barcodeActions.emit(BarcodeAction.CounterUp(action.uuid))
            is BarcodeAction.CounterDown -> barcodeActions.emit(BarcodeAction.CounterDown(action.uuid))
            is ManualEditAction -> {
                val uuid = action.uuid
                val data = scannedBarcodes.value[uuid] ?: return
                when (useCase.mode) {
                    MultipleBarcodesScanningMode.COUNTING -> {
                        countEditDialog.value = ManualEditDialogData(uuid, data.count)
                    }
                    // Manual count editing is ignored in unique mode.
                    MultipleBarcodesScanningMode.UNIQUE -> {}
                }
            }
            is ManualEditConfirmAction -> {
                // Confirmations for ids no longer in the map are ignored.
                scannedBarcodes.value[action.uuid] ?: return
                barcodeActions.emit(BarcodeAction.SetCount(action.uuid, action.count))
                countEditDialog.value = null
            }
            is DeleteItemAction -> barcodeActions.emit(BarcodeAction.DeleteBarcode(action.uuid))
            is BarcodeSubmit -> {
                if (barcodes.value.isEmpty() && !useCase.allowEmptySubmission) return

                // Listed barcodes without a barcodeItem are left out of the result; the current
                // zoom ratio is included.
                _resultFlow.emit(
                    BarcodeScannerUiResult(
                        zoomState.value.ratio.toDouble(),
                        barcodes.value.mapNotNull { formattedBarcode ->
                            formattedBarcode.barcodeItem?.toV2(formattedBarcode.count)
                        }
                    )
                )

                // With continuous scanning, the scan delay is restarted and the list, scanned map
                // and mapping are reset for the next batch.
                if (enableContinuousScanning) {
                    setInitialScanDelay()
                    barcodesInTheList.value = emptySet()
                    resetScannedBarcodes()
                    resetMapping()
                }
            }
            is ClearAllAction -> {
                barcodesInTheList.value = emptySet()
                barcodeActions.emit(BarcodeAction.ClearAll)
            }
            is BarcodeRetryMapping -> {
                showErrorDialog.value = false
                onRetryErrorClicked()
            }
            is BarcodeArClicked -> {
                val uuid = getUniqueBarcodeUUID(action.barcodeItem)
                when (useCase.mode) {
                    MultipleBarcodesScanningMode.COUNTING -> {
                        proceedCountingModeArClick(uuid)
                    }
                    MultipleBarcodesScanningMode.UNIQUE -> {
                        proceedUniqueModeArClick(uuid)
                    }
                }
            }
            is CloseCountEditAction -> {
                countEditDialog.value = null
            }
            is BarcodeCancelError -> {
                showErrorDialog.value = false
                // Deletes every errored entry in the map, whether listed or not.
                val erroredIds = scannedBarcodes.value.filter { it.value.isError }.keys
                for (id in erroredIds) {
                    barcodeActions.emit(BarcodeAction.DeleteBarcode(id))
                }
            }
            else -> {}
        }
    }

    /**
     * Keeps the listed set in step with entries deleted from the map.
     */
    override suspend fun onDeleteBarcode(id: String) {
        barcodesInTheList.value = barcodesInTheList.value.minus(id)
    }

    fun onCancelErrorDialogClick() {
        viewModelScope.launch(dispatcher) {
            showErrorDialog.value = false
        }
    }

    fun onRetryErrorDialogClicked() {
        viewModelScope.launch(dispatcher) {
            showErrorDialog.value = false
            onRetryErrorClicked()
        }
    }

    /**
     * Uses the same mode dispatch as the BarcodeArClicked action.
     */
    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            val uuid = getUniqueBarcodeUUID(barcodeItem)
            when (useCase.mode) {
                MultipleBarcodesScanningMode.COUNTING -> {
                    proceedCountingModeArClick(uuid)
                }
                MultipleBarcodesScanningMode.UNIQUE -> {
                    proceedUniqueModeArClick(uuid)
                }
            }
        }
    }

    fun onItemDelete(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.DeleteBarcode(uuid))
        }
    }

    private fun processBarcodeResult(data: BarcodeScannerResult, frame: ScanCallback) {
        // With a visible AR overlay and no automatic selection, barcodes are picked by tapping.
        if (arOverlayEnabled && !arOverlayAutoSelectionEnabled) return
        // Blocks the frame callback until every action for this frame is emitted, so actions from
        // consecutive frames do not interleave. One beep per frame that produced actions.
        runBlocking {
            var produced = false
            // Items are handled in order, and each call may add its id to the set, so a repeat of
            // the same barcode in one frame is treated as already listed.
            data.barcodes.forEach { barcodeItem ->
                processBarcodeItem(barcodeItem).forEach { barcodeAction ->
                    produced = true
                    barcodeActions.emit(barcodeAction)
                }
            }
            if (produced) playBleepSound()
        }
    }

    /**
     * Listed ids are counted in counting mode and skipped in unique mode; unlisted ids go through
     * addNewBarcode.
     */
    suspend fun processBarcodeItem(barcodeItem: BarcodeItem): List<BarcodeAction> {
        val uuid = getUniqueBarcodeUUID(barcodeItem)
        if (barcodesInTheList.value.contains(uuid)) { // item is in the list already
            val data = scannedBarcodes.value[uuid] ?: return emptyList()
            return when (useCase.mode) {
                MultipleBarcodesScanningMode.COUNTING -> addCountedBarcode(uuid, data)
                MultipleBarcodesScanningMode.UNIQUE -> emptyList() // do not add already added item
            }
        } else {
            return addNewBarcode(uuid, barcodeItem)
        }
    }
}
