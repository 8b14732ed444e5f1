/*
 * Starts BarcodeScannerActivity from its ResultContract intent on the mock camera and checks the
 * result code and extracted result it ends with. Started plainly, the activity finishes with 501
 * during setup. behindTheLicenceCheck instead swaps in the use-case screen with a scan delay no
 * test reaches. scanFrame then feeds the prepared QR frame to the view model's frame handler. The
 * view model is read from forceCloseCallback, answer() decodes the recorded result through
 * extractResult, and setUp and tearDown set and reset the process-wide camera config.
 */
package io.gallero.sdk.ui_v2.barcode

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.compose.setContent
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BehindTheLicenceCheck
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui_v2.barcode.common.ArActivityContent
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.ProvideBarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.Timeouts
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.CameraConfigHolder
import unnamed.DefaultFrameConfig
import unnamed.MockFrameSource
import unnamed.ScanCallback

/** The ready-to-use scanner activity: its result codes, and behind the licence check its screen on the mock camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerActivityTest {
    /**
     * The mock camera reads this one QR image for both its frame and its picture path.
     */
    private val frameFile = File.createTempFile("frame", ".png")
    private lateinit var frame: ScanCallback

    @Before
    fun setUp() {
        DartSide.initializeSdk()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val bitmap = BehindTheLicenceCheck.qrCodeImage(600, 800, "frame-qr")
        frameFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        frame = BehindTheLicenceCheck.frameOf(ImageRef.fromBitmap(bitmap))
        CameraConfigHolder.cameraViewType = MockFrameSource({ frameFile.path to frameFile.path }, true)
    }

    @After
    fun tearDown() {
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    private fun idle(ms: Long = 3000) = DartSide.runFor(ms)

    /**
     * Timeouts() keeps the normal scan delay. The activity is built from the contract's intent, as
     * a caller of the contract would start it.
     */
    private fun start(useCase: BarcodeUseCase, timeouts: Timeouts = Timeouts()): BarcodeScannerActivity {
        val configuration = BarcodeScannerScreenConfiguration(useCase = useCase, timeouts = timeouts)
        val intent = BarcodeScannerActivity.ResultContract().createIntent(RuntimeEnvironment.getApplication(), configuration)
        // setup() runs create through resume; without a passed licence check the activity is
        // already finishing when this returns.
        return Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get()
    }

    /**
     * Past the licence check: the screen the activity shows once the check passes, in the started activity. Its scanning
     * starts only after the initial scan delay (real time, far beyond a test), so no camera frame reaches the scanner,
     * whose refusal would end the screen; the tests hand on the scans themselves ([scanFrame]).
     */
    private fun behindTheLicenceCheck(useCase: BarcodeUseCase): BarcodeScannerActivity =
        start(useCase, Timeouts(initialScanDelay = Int.MAX_VALUE)).apply {
            // As create() does: the use case rebuilt from the intent (with its item mapper made again from its class).
            setContent { createView { ProvideBarcodeUseCase(configuration.useCase, true) { ArActivityContent() } } }
            // Lets the new screen compose and its view model build its frame handler before
            // scanFrame uses it.
            idle()
        }

    /**
     * Turns the result code and intent that Robolectric recorded into the Result a caller of the
     * contract would get.
     */
    private fun BarcodeScannerActivity.answer(): Result<BarcodeScannerUiResult> =
        BarcodeScannerActivity.extractResult(shadowOf(this).resultCode, shadowOf(this).resultIntent)

    /**
     * The cast to Success makes a failure answer fail the test. Each item becomes its text paired
     * with its count.
     */
    private fun Result<BarcodeScannerUiResult>.texts() = (this as Result.Success).data.items.map { it.barcode.text to it.count }

    @Test
    fun startedAtTheStartTheActivityFinishesWithTheInvalidLicenceCode() {
        val activity = start(SingleScanningMode())
        assertTrue(activity.isFinishing)
        // 501 is the invalid-licence code the activity sets while it is still being set up.
        assertEquals(501, shadowOf(activity).resultCode)
    }

    @Test
    fun startedBeforeInitializeSdkTheActivityFinishesWithTheNotInitializedCode() {
        // The isInitialized field is static, as setBoolean(null, ...) requires. Setting it to
        // false makes the activity see an SDK that was never initialized.
        val initialized = GalleroBarcodeScannerSDKInitializer::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }
        initialized.setBoolean(null, false)
        try {
            val activity = start(SingleScanningMode())
            assertTrue(activity.isFinishing)
            assertEquals(502, shadowOf(activity).resultCode)
        } finally {
            // Restored in finally so a failed assertion does not leave later tests with an
            // uninitialized SDK.
            initialized.setBoolean(null, true)
        }
    }

    /**
     * Once the screen is composed, forceCloseCallback holds its view model. The cast fails if the
     * use case built another kind of view model.
     */
    private inline fun <reified M> BarcodeScannerActivity.model(): M = forceCloseCallback.get() as M

    /** The stand-in's scan of the frame behind the check, handed to the screen's frame handler's result handlers. */
    private fun BarcodeScannerActivity.scanFrame() {
        // Works for whichever view model the use case built, because only the base frameHandler is
        // used; the idle lets the result reach the activity.
        BehindTheLicenceCheck.handOn(model<BaseBarcodeViewModel>().frameHandler!!, frame)
        idle(500)
    }

    @Test
    fun singleScanningAnswersTheBarcodeOfTheFrame() {
        val activity = behindTheLicenceCheck(SingleScanningMode())
        activity.scanFrame()
        // Without a confirmation sheet, single scanning sets RESULT_OK right after the first
        // barcode.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("frame-qr" to 1), activity.answer().texts())
    }

    @Test
    fun withTheConfirmationSheetSingleScanningAnswersOnlyAfterTheSubmit() {
        val activity = behindTheLicenceCheck(SingleScanningMode(confirmationSheetEnabled = true))
        val model = activity.model<SingleScanningUseCaseViewModel>()
        activity.scanFrame()
        assertTrue(model.showConfirmationDialog.value)
        // The result code is still the 501 set during start, so nothing has been answered while
        // the sheet is shown.
        assertEquals(501, shadowOf(activity).resultCode)
        model.onSubmitResultClick()
        idle(500)
        assertEquals(listOf("frame-qr" to 1), activity.answer().texts())
    }

    @Test
    fun multipleScanningListsCountsLetsTheCountBeEditedAndSubmitsOnForceCloseKeepingTheResult() {
        // The repeat delay is real time (System.nanoTime): none here, so each frame counts.
        val activity = behindTheLicenceCheck(MultipleScanningMode(countingRepeatDelay = 0))
        val model = activity.model<MultipleScanningUseCaseViewModel>()
        activity.scanFrame()
        activity.scanFrame()
        val scanned = model.barcodes.value.single()
        assertEquals("frame-qr", scanned.barcodeItem?.text)
        // With the repeat delay at 0, the two handed-on frames of the same code give one item with
        // count 2.
        assertEquals(2, scanned.count)
        model.cameraHovered.value = true // the expanded sheet stops scanning
        // Opens the count edit dialog for that item; the 300 ms idle lets the flag reach
        // showCountEditDialog.
        model.onCounterManual(scanned.uuid)
        idle(300)
        assertTrue(model.showCountEditDialog.value)
        // The edited count replaces the scanned one, so the answer shows 7, not 2 plus 7.
        model.onSetBarcodeCounter(scanned.uuid, 7)
        idle(300)
        // keepResult = true ends the activity with the current list as its result instead of
        // canceling.
        BarcodeScannerActivity.forceClose(activity, keepResult = true)
        idle(500)
        assertTrue(activity.isFinishing)
        assertEquals(listOf("frame-qr" to 7), activity.answer().texts())
    }

    @Test
    fun forceCloseWithoutKeepingTheResultEndsTheActivityAsCanceled() {
        val activity = behindTheLicenceCheck(MultipleScanningMode())
        // Without keepResult the activity ends as canceled, and extractResult gives
        // OperationCanceledError for that code.
        activity.forceClose()
        idle(300)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.answer() is Result.OperationCanceledError)
    }

    /** Built again by the activity from its class (only the class travels in the intent). */
    class TitleMapper : BarcodeItemMapper {
        /**
         * Answers at once with a title built from the item's text and a fixed subtitle; onError is
         * never called.
         */
        override fun mapBarcodeItem(item: BarcodeItem, onResult: BarcodeMappingResultCallback, onError: BarcodeMappingErrorCallback) =
            onResult.onResult(BarcodeMappedData("Mapped ${item.text}", "Mapped subtitle", ""))
    }

    @Test
    fun theItemMappersTitleAndSubtitleShowOnTheItems() {
        // The activity builds TitleMapper again from its class, so the instance set here is not
        // the one that maps the items.
        val useCase = MultipleScanningMode().apply { barcodeInfoMapping.barcodeItemMapper = TitleMapper() }
        val activity = behindTheLicenceCheck(useCase)
        activity.scanFrame()
        // The items the sheet lists.
        val item = activity.model<MultipleScanningUseCaseViewModel>().barcodes.value.single()
        assertEquals("Mapped frame-qr" to "Mapped subtitle", item.title to item.subtitle)
    }

    @Test
    fun findAndPickMarksTheExpectedBarcodeFoundAndSubmitsOnTheConfirmation() {
        val activity = behindTheLicenceCheck(
            FindAndPickScanningMode(expectedBarcodes = listOf(ExpectedBarcode(barcodeValue = "frame-qr")), confirmationAlertDialogEnabled = true)
        )
        val model = activity.model<FindAndPickUseCaseViewModel>()
        activity.scanFrame()
        // One scan finds the only expected barcode.
        assertEquals(1, model.barcodes.value.single().count)
        // With confirmationAlertDialogEnabled, a confirmation dialog opens before anything is
        // answered.
        assertTrue(model.dialog.value is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation)
        // Approving the dialog submits the found items as the activity's result.
        model.onSubmitApproved()
        idle(500)
        assertEquals(listOf("frame-qr" to 1), activity.answer().texts())
    }

    @Test
    fun backAnswersCanceled() {
        val activity = behindTheLicenceCheck(MultipleScanningMode())
        // Back goes through the dispatcher, so the activity's registered callback handles it and
        // answers canceled.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(300)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.answer() is Result.OperationCanceledError)
    }
}
