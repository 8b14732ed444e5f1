/*
 * Runs a find-and-pick barcode screen: the expected barcodes from the use case are registered with
 * a count of zero, and each camera frame result raises the count of a matching entry. Frame
 * results arrive in resultHandler, pass through processBarcodeItem and go out as BarcodeAction
 * events on the inherited barcodeActions flow; button and AR-tap paths feed that same flow. The
 * derived flows (barcodes, count, requestedCount) are rebuilt from scannedBarcodes whenever it
 * changes. The _dialog state sits alongside this: any open dialog stops frame results from being
 * counted. Submission builds a BarcodeScannerUiResult from the current entries.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.viewModelScope
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CameraAction
import unnamed.CloseDialogAction
import unnamed.DismissDialogAction
import unnamed.EditCounterAction
import unnamed.ResetAllAction
import unnamed.ResetItemAction
import unnamed.ScanCallback
import unnamed.SetCounterAction
import unnamed.monotonicMillis

/**
 * If scannerWrapper is a failure, nothing is set up and the screen is closed with that failure.
 * Otherwise the scanner is configured and wrapped in a frame handler.
 */
class FindAndPickUseCaseViewModel(
    override val configuration: BarcodeScannerScreenConfiguration,
    nativeConfiguration: BarcodeNativeConfiguration,
    scannerWrapper: Result<BarcodeScanner>,
    dispatcher: CoroutineDispatcher,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseBarcodeViewModel(
    configuration.cameraConfiguration,
    nativeConfiguration,
    dispatcher,
    flashAvailable,
    beeper,
) {

    companion object {
        /**
         * This value is given to the frame handler's scanningInterval in initViewModel.
         */
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
    }

    /**
     * The dialog currently open on the screen. None means no dialog, and it is the only state in
     * which scanned results are counted and showDialog is false.
     */
    sealed class FindAndPickDialog

    object None : FindAndPickDialog()
    object FindAndPickDialogPartial : FindAndPickDialog()
    object FindAndPickDialogConfirmation : FindAndPickDialog()
    class FindAndPickDialogEditCount(val data: ManualEditDialogData) : FindAndPickDialog()

    override val barcodeInfoMapping: BarcodeInfoMapping? = null
    override val barcodeItemMapper: BarcodeItemMapper? = null

    /**
     * This is assigned only in initViewModel, so it stays null when the scanner failed to load.
     * Every use goes through a null-safe call.
     */
    override var frameHandler: BarcodeScannerFrameHandler? = null

    internal val _dialog = MutableStateFlow<FindAndPickDialog>(None)
    val dialog: StateFlow<FindAndPickDialog> = _dialog

    val showDialog: StateFlow<Boolean> = dialog
        .map { it != None }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The cast throws ClassCastException when the configured use case is any other scanning mode.
     */
    @JvmField
    val useCase = configuration.useCase as FindAndPickScanningMode

    @JvmField
    val arOverlayEnabled = useCase.arOverlay.visible

    @JvmField
    val arOverlayAutoSelectionEnabled = useCase.arOverlay.automaticSelectionEnabled

    // Scan results are only processed while the camera is usable, the sheet is closed and no
    // dialog is open.
    private var scanProcessingEnabled: StateFlow<Boolean> = combine(
        permissionEnabled,
        cameraHovered,
        dialog,
    ) { permission, hover, dialogMode ->
        permission && !hover && dialogMode == None
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Items that are not yet complete come first, completed ones follow in the order they were completed.
    val barcodes: StateFlow<List<BarcodeFormattedData>> = scannedBarcodes
        .map {
            // Incomplete entries get sort key 0, and sortedBy is stable, so they keep map order at
            // the top. Completed entries follow by completion timestamp. Example: A 1/3, B 3/3 at
            // 500 and C 2/2 at 200 sort as A, C, B. A completed entry with no timestamp uses the
            // current time, so it sorts after the ones already stamped.
            it.values.sortedBy { data ->
                if (data.count >= data.expectedCount)
                    data.timestamp ?: monotonicMillis()
                else
                    0L
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The total number of counted items across all entries. With entries at 2/3 and 3/3 this is 5.
     */
    val count: StateFlow<Int> = barcodes
        .map { list -> list.sumOf { it.count } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * The total expected across all entries. With the same entries, 3/3 and 2/3, this is 6.
     */
    val requestedCount: StateFlow<Int> = barcodes
        .map { list -> list.sumOf { it.expectedCount } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val submitButtonEnabled: StateFlow<Boolean> = combine(count, requestedCount) { c, r -> true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Called for each frame result. Successful results with at least one barcode are counted only
     * while scanProcessingEnabled is true.
     */
    private val resultHandler = BarcodeScannerFrameHandler.ResultHandler { result, frame ->
        var handledResult: Result<BarcodeScannerResult> = result
        if (result is Result.Success) {
            try {
                val data = result.data
                if (scanProcessingEnabled.value && data.barcodes.isNotEmpty()) {
                    processBarcodeResult(data, frame)
                }
            } catch (failure: Result.Failure) {
            } catch (e: Throwable) {
                // A non-Failure exception thrown while processing is turned into UnknownError, so
                // the block below reports it like a scanner failure.
                handledResult = Result.UnknownError(e.message ?: "Unknown error")
            }
        }
        val failed = handledResult
        // OperationCanceledError is ignored. Any other failure disables the frame handler and then
        // closes the screen through handleFailure.
        if (failed is Result.Failure && failed !is Result.OperationCanceledError) {
            try {
                // Stop scanning on an error and report it.
                frameHandler?.setEnabled(false)
                viewModelScope.launch {
                    handleFailure(failed)
                }
            } catch (failure: Result.Failure) {
            } catch (e: Throwable) {
                Result.UnknownError(e.message ?: "Unknown error")
            }
        }
        false
    }

    /**
     * getOrThrow cannot throw here, because the failure case was handled in the branch above.
     */
    init {
        if (scannerWrapper is Result.Failure) {
            viewModelScope.launch {
                handleFailure(scannerWrapper)
            }
        } else {
            initViewModel(scannerWrapper.getOrThrow())
        }
    }

    /**
     * Logs the failure and closes the screen with it through the inherited closeWithFailure.
     */
    private fun handleFailure(failure: Result.Failure) {
        Log.e("FindAndPickUseCaseViewModel", "Barcode scanner error", failure)
        closeWithFailure(failure)
    }

    /**
     * On failure, this reports the error asynchronously, which closes the screen, and returns
     * null. The caller then just skips the image.
     */
    private fun getBitmapFromResult(result: Result<Bitmap>): Bitmap? {
        return when (result) {
            is Result.Success -> result.data
            is Result.Failure -> {
                viewModelScope.launch {
                    handleFailure(result)
                }
                null
            }
        }
    }

    /**
     * The key of an expected barcode is its raw value.
     */
    private fun getUuid(expectedBarcode: ExpectedBarcode): String {
        return expectedBarcode.barcodeValue
    }

    /**
     * A scanned item is counted only when this string equals the barcodeValue of a registered
     * expected barcode.
     */
    private fun getUuid(barcodeItem: BarcodeItem): String {
        return barcodeItem.textWithExtension
    }

    /**
     * Registration of expected barcodes is launched first. The scanner configuration is applied
     * before the frame handler is built. The frame handler is then switched on and off by
     * frameHandlerEnabled for as long as the view model lives.
     */
    private fun initViewModel(scanner: BarcodeScanner) {
        viewModelScope.launch {
            useCase.expectedBarcodes.forEach { onRegisterExpectedBarcode(it) }
        }

        setupBeeper(configuration.sound, configuration.vibration.enabled)

        setUpAutoCancelTimeout()

        // apply changes the configuration object held by the screen configuration rather than a
        // copy of it.
        val scannerConfiguration = configuration.scannerConfiguration.apply {
            if (useCase.arOverlay.visible) {
                optimizedForOverlays = true
            }
        }

        // A configuration error closes the screen, but setup still goes on to build the frame
        // handler.
        scanner.setConfiguration(scannerConfiguration).errorOrNull()?.let { handleFailure(it) }

        frameHandler = BarcodeScannerFrameHandler(scanner).also {
            it.scanningInterval = DEFAULT_SCANNING_INTERVAL_MS
            it.addResultHandler(resultHandler)
        }

        frameHandlerEnabled.onEach { isEnabled ->
            frameHandler?.setEnabled(isEnabled)
        }.launchIn(viewModelScope)

        setInitialScanDelay()
    }

    fun onConfirmationDiscarded() {
        viewModelScope.launch {
            _dialog.value = None
        }
    }

    /**
     * The dialog is closed before BarcodeSubmit is emitted on the actions flow.
     */
    fun onSubmitApproved() {
        viewModelScope.launch {
            _dialog.value = None
            actions.emit(BarcodeSubmit)
        }
    }

    // Asks for confirmation once every barcode has reached its expected count.
    private suspend fun launchSubmissionDialogIfNeeded(barcodes: List<BarcodeFormattedData>) {
        // When confirmation alerts are turned off, reaching the expected counts never opens a
        // dialog.
        if (!useCase.confirmationAlertDialogEnabled)
            return

        // Counts must equal the expected counts exactly: 2/2 and 1/1 open the confirmation, but
        // 2/2 and 0/1 do not. An empty list never does.
        if (barcodes.all { it.count == it.expectedCount } && barcodes.isNotEmpty()) {
            _dialog.value = FindAndPickDialogConfirmation
        }
    }

    override fun getUniqueBarcodeUUID(item: BarcodeItem): String {
        return getUuid(item)
    }

    override suspend fun processAction(action: CameraAction) {
        when (action) {
            is BarcodeAction.CounterUp -> {
                // The count is raised first and then stamped, which moves a newly completed entry
                // into its completion order in barcodes.
                barcodeActions.emit(BarcodeAction.CounterUp(action.uuid))
                barcodeActions.emit(BarcodeAction.UpdateTimestamp(action.uuid))
            }

            is BarcodeAction.CounterDown -> {
                scannedBarcodes.value[action.uuid]?.let {

                    // Decrementing stops at zero, so a count of 0 stays 0.
                    if (it.count <= 0) return@let

                    barcodeActions.emit(BarcodeAction.SetCount(action.uuid, it.count - 1))
                    barcodeActions.emit(BarcodeAction.UpdateTimestamp(action.uuid))
                }
            }

            is EditCounterAction -> {
                scannedBarcodes.value[action.uuid]?.let {
                    // The edit dialog opens with the current count and uses the expected count as
                    // its maximum.
                    _dialog.value = FindAndPickDialogEditCount(
                        ManualEditDialogData(
                            uuid = action.uuid,
                            count = it.count,
                            maxCount = it.expectedCount,
                        ),
                    )
                    barcodeActions.emit(BarcodeAction.UpdateTimestamp(action.uuid))
                }
            }

            is SetCounterAction -> {
                // Unknown uuids are ignored and leave the dialog open. For known ones the dialog
                // closes and the count is set as given.
                scannedBarcodes.value[action.uuid]?.let {
                    _dialog.value = None
                    barcodeActions.emit(BarcodeAction.SetCount(action.uuid, action.count))
                }
            }

            is ResetItemAction -> {
                barcodeActions.emit(BarcodeAction.SetCount(action.uuid, 0))
            }

            is BarcodeSubmit -> {
                // With no entries, nothing is emitted and continuous scanning is not reset.
                if (barcodes.value.isEmpty()) return

                val zoom = zoomState.value.ratio.toDouble()
                val items = barcodes.value.map {
                    // An entry without a captured barcodeItem gets a placeholder BarcodeItem. Its
                    // text is the matching expected barcode's value, falling back to the uuid,
                    // with empty geometry and raw bytes.
                    it.barcodeItem?.toV2(it.count) ?: BarcodeScannerUiItem(
                        BarcodeItem(
                            text = useCase.expectedBarcodes.find { barcode ->
                                getUuid(barcode) == it.uuid
                            }?.barcodeValue ?: it.uuid,
                            rawBytes = ByteArray(0),
                            rawBytesEncodings = emptyList(),
                            structuredAppendInfo = null,
                            extractedDocument = null,
                            quad = emptyList(),
                            quadNormalized = emptyList(),
                            extendedQuad = emptyList(),
                            extendedQuadNormalized = emptyList(),
                            upcEanExtension = "",
                            sourceImage = null,
                        ),
                        it.count,
                    )
                }
                _resultFlow.emit(BarcodeScannerUiResult(zoom, items))

                // In continuous mode the screen stays open: counts are cleared, expected barcodes
                // are registered again and the initial scan delay restarts.
                if (enableContinuousScanning) {
                    setInitialScanDelay()
                    resetScannedBarcodes()
                    resetMapping()
                }
            }

            is ResetAllAction -> {
                scannedBarcodes.value.values.forEach {
                    barcodeActions.emit(BarcodeAction.SetCount(it.uuid, 0))
                }
            }

            is BarcodeArClicked -> {
                proceedArClick(getUniqueBarcodeUUID(action.barcodeItem), action.barcodeItem)
            }

            is CloseDialogAction -> _dialog.value = None

            is DismissDialogAction -> _dialog.value = None
        }
    }

    /**
     * A tap on an AR overlay raises the count by one. It is ignored for unknown or error entries,
     * for entries already at or above their expected count (for example 2/2), and when automatic
     * selection counts scans instead.
     */
    suspend fun proceedArClick(uuid: String, barcodeItem: BarcodeItem) {
        val barcode = scannedBarcodes.value[uuid] ?: return

        if ((barcode.isError) || barcode.count >= barcode.expectedCount || useCase.arOverlay.automaticSelectionEnabled) return

        // The image is attached only when the source image converts to a bitmap. A failed
        // conversion is skipped silently.
        barcodeItem.sourceImage?.toBitmap()?.getOrNull()?.let {
            barcodeActions.emit(BarcodeAction.UpdateImage(uuid, it))
        }

        barcodeActions.emit(BarcodeAction.UpdateTimestamp(uuid))
        barcodeActions.emit(BarcodeAction.CounterUp(uuid))

        playBleepSound()
    }

    /**
     * runBlocking makes the frame callback wait until every action for every barcode in this frame
     * has been emitted.
     */
    private fun processBarcodeResult(
        data: BarcodeScannerResult,
        frame: ScanCallback,
    ) {
        runBlocking {
            data.barcodes.forEach { barcodeItem ->
                processBarcodeItem(barcodeItem).forEach { barcodeActions.emit(it) }
            }
        }
    }

    /**
     * Builds the actions for one scanned barcode without emitting them. A barcode that matches no
     * registered entry yields no actions.
     */
    internal fun processBarcodeItem(barcodeItem: BarcodeItem): List<BarcodeAction> {
        val uuid = getUuid(barcodeItem)
        val actions = mutableListOf<BarcodeAction>()

        val scannedItem = scannedBarcodes.value[getUuid(barcodeItem)] ?: return actions
        val timestamp = scannedItem.timestamp

        // Ignore repeated scans of the same barcode within the counting delay.
        if (timestamp != null
            && monotonicMillis() - timestamp < useCase.countingRepeatDelay) {
            return emptyList()
        }

        // An expectedCount of 0 puts no upper limit on counting. A positive expectedCount stops
        // counting once it is reached.
        if (scannedItem.expectedCount > 0 && scannedItem.count >= scannedItem.expectedCount) {
            return emptyList()
        }


        // The actions are ordered CounterUp, then UpdateImage if a bitmap is available, then
        // UpdateTimestamp.
        actions.add(BarcodeAction.CounterUp(uuid))

        barcodeItem.sourceImage?.toBitmap()?.let {
            getBitmapFromResult(it)?.let { bitmap ->
                actions.add(BarcodeAction.UpdateImage(uuid, bitmap))
            }
        }
        actions.add(BarcodeAction.UpdateTimestamp(uuid))

        return actions
    }

    /**
     * If any dialog is open, back closes it and returns false. Only with no dialog is the
     * inherited back behaviour used.
     */
    override fun goBack(): Boolean = when (dialog.value) {
        is FindAndPickDialogEditCount -> {
            viewModelScope.launch(dispatcher) { _dialog.value = None }
            false
        }

        is FindAndPickDialogPartial -> {
            viewModelScope.launch(dispatcher) { _dialog.value = None }
            false
        }

        FindAndPickDialogConfirmation -> {
            viewModelScope.launch(dispatcher) { _dialog.value = None }
            false
        }

        else -> {
            super.goBack()
        }
    }

    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
        val counted = scannedBarcodes.value[getUuid(barcodeItem)]

        // A barcode is highlighted only once its registered entry has a count above zero.
        return counted != null && counted.count > 0
    }

    /**
     * Here this only closes the dialog. The result is sent through the BarcodeSubmit action
     * instead.
     */
    override fun submitCurrentResult() {
        viewModelScope.launch {
            _dialog.value = None
        }
    }

    fun onCounterMinus(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.CounterDown(uuid))
        }
    }

    fun onCounterPlus(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.CounterUp(uuid))
        }
    }

    fun onCancelBarcodeCounter() {
        viewModelScope.launch(dispatcher) {
            _dialog.value = None
        }
    }

    override suspend fun onBarcodeCounterUp(uuid: String) {
        // Re-checked after every increment, so the confirmation can appear as soon as the last
        // item is completed.
        launchSubmissionDialogIfNeeded(scannedBarcodes.value.values.toList())
    }

    override suspend fun onBarcodeCounterSetupUp(uuid: String, newValue: Int) {
        launchSubmissionDialogIfNeeded(scannedBarcodes.value.values.toList())
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            proceedArClick(
                getUniqueBarcodeUUID(barcodeItem),
                barcodeItem,
            )
        }
    }

    override fun resetScannedBarcodes() {
        super.resetScannedBarcodes()
        viewModelScope.launch {
            useCase.expectedBarcodes.forEach { onRegisterExpectedBarcode(it) }
        }
    }

    /**
     * The entry starts at count 0 with no barcodeItem, and the title falls back to the barcode
     * value.
     */
    override suspend fun onRegisterExpectedBarcode(expectedBarcode: ExpectedBarcode) {
        val uuid = getUuid(expectedBarcode)
        val data = BarcodeFormattedData(
            uuid = uuid,
            title = expectedBarcode.title ?: expectedBarcode.barcodeValue,
            subtitle = "",
            barcodeImage = expectedBarcode.image,
            count = 0,
            expectedCount = expectedBarcode.count,
            isError = false,
            barcodeItem = null,
        )

        // A new map is assigned so the state flow emits. An existing entry with the same uuid is
        // replaced and its count reset, so duplicate expected barcodes collapse into one entry and
        // the last one wins.
        scannedBarcodes.value = scannedBarcodes.value.plus(uuid to data)
    }

    fun onResetClick() {
        viewModelScope.launch {
            scannedBarcodes.value.values.forEach {
                barcodeActions.emit(BarcodeAction.SetCount(it.uuid, 0))
            }
        }
    }

    fun onSubmitClick() {
        viewModelScope.launch {
            FindAndPickSubmitAction(this@FindAndPickUseCaseViewModel)()
        }
    }

    /**
     * This opens the same edit dialog as EditCounterAction but does not update the timestamp.
     * Unknown uuids do nothing.
     */
    fun onCounterManual(uuid: String) {
        viewModelScope.launch {
            scannedBarcodes.value[uuid]?.let {
                _dialog.value = FindAndPickDialogEditCount(ManualEditDialogData(uuid, it.count, it.expectedCount))
            }
        }
    }

    fun onItemReset(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.SetCount(uuid, 0))
        }
    }

    fun onSetBarcodeCounter(uuid: String, count: Int) {
        viewModelScope.launch(dispatcher) {
            barcodeActions.emit(BarcodeAction.SetCount(uuid, count))
        }
    }

    /**
     * A known entry is flagged as an error while its count is zero or below, unless automatic
     * selection is enabled. An unregistered barcode gets a fresh entry with count and expected
     * count both 0.
     */
    override fun getFormattedData(barcodeItem: BarcodeItem): BarcodeFormattedData {
        return scannedBarcodes.value[getUniqueBarcodeUUID(barcodeItem)]?.let {
            it.copy(
                isError = it.count <= 0 && !useCase.arOverlay.automaticSelectionEnabled,
            )
        }
            ?: BarcodeFormattedData(
                uuid = getUuid(barcodeItem),
                title = barcodeItem.text,
                subtitle = "",
                count = 0,
                expectedCount = 0,
                isError = false,
                barcodeItem = barcodeItem,
            )
    }
}
