/*
 * Builds each use-case view model directly, with an in-memory BarcodeScanner and the main
 * dispatcher. Tests drive the reducers by emitting barcode actions or by setting the step state.
 * create launches a coroutine that collects the model's resultFlow into results, so tests can see
 * what would be answered. idle drains the main looper so launched work and emissions finish before
 * each assertion. Because the scanner fails every run, only the barcodes the tests feed in reach
 * the models.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.os.Looper
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.util.snap.StubSoundController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The view models' reducers, fed barcodes through their own API (no camera). */
@RunWith(RobolectricTestRunner::class)
class BarcodeViewModelsTest {
    private val results = mutableListOf<BarcodeScannerUiResult>()

    /**
     * run always fails, so no result comes from images. setConfiguration always succeeds, so the
     * models start without a configuration error.
     */
    private val scanner = object : BarcodeScanner {
        override fun run(image: ImageRef): Result<BarcodeScannerResult> = Result.UnknownError("no frames here")
        override fun clearFrameAccumulationCache() {}
        override fun setConfiguration(configuration: BarcodeScannerConfiguration): Result<Unit> = Result.Success(Unit)
        override fun copyCurrentConfiguration() = BarcodeScannerConfiguration()
    }

    @Before
    fun setUp() {
        // The frame handler the view models build asks for the licence manager the SDK sets up.
        DartSide.initializeSdk()
    }

    /**
     * Runs every task queued on the main looper; with Dispatchers.Main under Robolectric this
     * carries ready coroutines forward until they suspend or end.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun config(useCase: BarcodeUseCase) = BarcodeScannerScreenConfiguration(useCase = useCase)

    /**
     * make receives the screen configuration, a default native configuration and a successful
     * scanner result. The collector starts in this idle, before any test action, so no later
     * result is missed.
     */
    private fun <T : BaseBarcodeViewModel> create(make: (BarcodeScannerScreenConfiguration, BarcodeNativeConfiguration, Result<BarcodeScanner>) -> T, useCase: BarcodeUseCase): T =
        make(config(useCase), BarcodeNativeConfiguration(), Result.Success(scanner)).also { vm ->
            CoroutineScope(Dispatchers.Main).launch { vm.resultFlow.collect { results += it } }
            idle()
        }

    /**
     * A QR item with empty geometry; only the text matters to these reducers. A fresh item("B")
     * finds the same UUID as the scanned B, and the delete step relies on that.
     */
    private fun item(text: String) = BarcodeItem(
        format = BarcodeFormat.QR_CODE, text = text, rawBytes = text.toByteArray(), rawBytesEncodings = emptyList(),
        structuredAppendInfo = null, quad = emptyList(), quadNormalized = emptyList(), extendedQuad = emptyList(),
        extendedQuadNormalized = emptyList(), upcEanExtension = "", extractedDocument = null,
    )

    private fun MultipleScanningUseCaseViewModel.scan(item: BarcodeItem) {
        // processBarcodeItem and emit suspend, so runBlocking is needed. Each action emitted on
        // barcodeActions feeds the reducer, and the idle lets barcodes update.
        runBlocking { processBarcodeItem(item).forEach { barcodeActions.emit(it) } }
        idle()
    }

    /**
     * For these items the title is the barcode text, so the map reads text to count.
     */
    private fun MultipleScanningUseCaseViewModel.counts() = barcodes.value.associate { it.title to it.count }

    @Test
    fun multipleScanningCountsRepeatsAndLowersCountsUntilTheItemGoesThenDeletesAndClears() {
        val vm = create({ c, n, s -> MultipleScanningUseCaseViewModel(c, n, s, Dispatchers.Main, false, StubSoundController()) },
            MultipleScanningMode(countingRepeatDelay = 0))
        val a = item("A")
        vm.scan(a); vm.scan(a); vm.scan(item("B")); vm.scan(item("C"))
        // The repeat delay of 0 lets the second A count: A 2, B 1, C 1.
        assertEquals(mapOf("A" to 2, "B" to 1, "C" to 1), vm.counts())
        // Minus lowers A from 2 to 1.
        vm.onCounterMinus(vm.getUniqueBarcodeUUID(a)); idle()
        assertEquals(mapOf("A" to 1, "B" to 1, "C" to 1), vm.counts())
        // A second minus at count 1 removes A instead of leaving it at 0.
        vm.onCounterMinus(vm.getUniqueBarcodeUUID(a)); idle()
        // Delete removes B whatever its count, leaving only C.
        vm.onItemDelete(vm.getUniqueBarcodeUUID(item("B"))); idle()
        assertEquals(mapOf("C" to 1), vm.counts())
        // Clear empties both the count and the scanned map.
        vm.onClearClick(); idle()
        assertEquals(0, vm.count.value)
        assertEquals(emptyMap<String, Any>(), vm.scannedBarcodes.value)
    }

    @Test
    fun singleScanningStepOfALoadedBarcodeAnswersItWithoutTheConfirmationSheet() {
        val vm = create({ c, n, s -> SingleScanningUseCaseViewModel(c, n, s, Dispatchers.Main, false, StubSoundController()) },
            SingleScanningMode())
        // Setting the step directly skips scanning. Without a confirmation sheet, LoadingData
        // leads straight to an answer of one item counted once.
        vm.steps.value = SingleScanningStep.LoadingData(item("single-1"))
        idle()
        assertEquals(listOf("single-1" to 1), results.single().items.map { it.barcode.text to it.count })
    }

    @Test
    fun singleScanningWithTheConfirmationSheetAnswersOnlyAfterSubmit() {
        val vm = create({ c, n, s -> SingleScanningUseCaseViewModel(c, n, s, Dispatchers.Main, false, StubSoundController()) },
            SingleScanningMode(confirmationSheetEnabled = true))
        vm.steps.value = SingleScanningStep.LoadingData(item("single-2"))
        idle()
        // With the sheet, the step moves to PresentingResult and waits for the submit.
        assertEquals(true, vm.steps.value is SingleScanningStep.PresentingResult)
        assertEquals(0, results.size)
        vm.onSubmitResultClick(); idle()
        assertEquals(listOf("single-2" to 1), results.single().items.map { it.barcode.text to it.count })
    }

    @Test
    fun findAndPickMarksExpectedBarcodesFoundAndSubmitsWhenAllAreFound() {
        val vm = create({ c, n, s -> FindAndPickUseCaseViewModel(c, n, s, Dispatchers.Main, false, StubSoundController()) },
            FindAndPickScanningMode(
                expectedBarcodes = listOf(ExpectedBarcode("A", count = 1), ExpectedBarcode("B", count = 2)),
                countingRepeatDelay = 0, confirmationAlertDialogEnabled = true,
            ))
        fun scan(text: String) {
            runBlocking { vm.processBarcodeItem(item(text)).forEach { vm.barcodeActions.emit(it) } }
            idle()
        }
        // X is not expected and is ignored. B's first scan gives 1 of its 2.
        scan("A"); scan("X"); scan("B")
        // In find-and-pick the uuid holds the expected value, so this map is keyed by the codes'
        // texts.
        assertEquals(mapOf("A" to 1, "B" to 1), vm.barcodes.value.associate { it.uuid to it.count })
        // Not every expected count is met yet, so no dialog is shown.
        assertEquals(FindAndPickUseCaseViewModel.None, vm.dialog.value)
        scan("B")
        // B's second scan meets its count of 2; with every expected count met, the confirmation
        // dialog opens.
        assertEquals(FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation, vm.dialog.value)
        vm.onSubmitApproved(); idle()
        // Approving submits each expected barcode with its found count.
        assertEquals(mapOf("A" to 1, "B" to 2), results.single().items.associate { it.barcode.text to it.count })
    }
}
