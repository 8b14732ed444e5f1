/*
 * Draws a barcode scanner screen in the Compose style: the entry function takes the scanner
 * options, a composer and three change-bit words, records per-parameter bits, fills defaults for
 * the parameters flagged in changed2, remembers one SDK instance and a scanner factory, and then
 * hands everything to BarcodeScannerCustomUIInternal with the bits repacked. When the body is
 * skipped, the composer's R is called instead. In both cases a BarcodeScannerUiLambda holding the
 * final arguments is attached to the composer's r() result. The restart function calls the entry
 * function again with bit 0 of changed set, and createBarcodeScanner forwards a configuration to
 * the SDK.
 */
@file:JvmName("BarcodeScannerCustomUiKt")

package io.gallero.sdk.ui_v2.barcode

import android.content.Context

import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.compose.ui.platform.LocalContext

import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUIInternal

import unnamed.ab2
import unnamed.UiFunctionAdapter
import unnamed.bz6
import unnamed.CameraPreviewMode
import unnamed.ki2
import unnamed.ScannerUiState
import unnamed.ni2
import unnamed.pc0
import unnamed.CameraFacing
import unnamed.TaskRunner
import unnamed.rc0
import unnamed.BarcodeScannerUiLambda
import unnamed.zc0

@ExperimentalCamera2Interop
fun BarcodeScannerCustomUI(
    modifier: ni2,
    translucentStatuses: Boolean,
    cameraFacing: CameraFacing,
    cameraPreviewMode: CameraPreviewMode,
    drawCameraBackground: Boolean,
    useFrontendImageProcessing: Boolean,
    arFeatureEnabled: Boolean,
    aspectRatio: Float,
    highlightRecognizedBarcodes: Boolean,
    configuration: BarcodeScannerConfiguration,
    state: ScannerUiState,
    createView: Function3<Any?, Any?, Any?, Any?>,
    content: Function2<Any?, Any?, Any?>,
    onResult: Function1<Any?, Any?>,
    composer: rc0,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    // The cast throws ClassCastException if any other rc0 implementation is passed in.
    val composerImpl = composer as zc0
    composerImpl.Y(-76589651)

    // Each parameter is redeclared as a var so the default branch below can replace it, and so the
    // restart lambda at the end captures the replaced value.
    @Suppress("NAME_SHADOWING")
    var modifier = modifier

    // Bits 1-2 belong to modifier. If the default flag (changed2 bit 0) is set, they become 6. If
    // the caller left them at 0, they become 4 when composerImpl.f returns true and 2 otherwise.
    // For example, changed=0, changed2=0 and f true give production=4.
    var production = when {
        changed2 and 1 != 0 -> changed or 6
        changed and 6 == 0 -> changed or (if (composerImpl.f(modifier)) 4 else 2)
        else -> changed
    }

    @Suppress("NAME_SHADOWING")
    var translucentStatuses = translucentStatuses

    // Every later parameter repeats the modifier pattern in its own three-bit group, shifted by 3
    // each time: translucentStatuses uses 0x10/0x20/0x30, cameraFacing 0x80/0x100/0x180, and so on
    // up to highlightRecognizedBarcodes at 0x2000000/0x4000000/0x6000000.
    production = if (changed2 and 2 != 0) {
        production or 0x30
    } else if (changed and 0x30 == 0) {
        production or if (composerImpl.g(translucentStatuses)) 0x20 else 0x10
    } else {
        production
    }

    @Suppress("NAME_SHADOWING")
    var cameraFacing = cameraFacing

    production = if (changed2 and 4 != 0) {
        production or 0x180
    } else if (changed and 0x180 == 0) {
        // Enums are checked by their ordinal Int, not by the object.
        production or if (composerImpl.d(cameraFacing.ordinal)) 0x100 else 0x80
    } else {
        production
    }

    @Suppress("NAME_SHADOWING")
    var cameraPreviewMode = cameraPreviewMode

    production = if (changed2 and 8 != 0) {
        production or 0xc00
    } else if (changed and 0xc00 == 0) {
        production or if (composerImpl.d(cameraPreviewMode.ordinal)) 0x800 else 0x400
    } else {
        production
    }

    @Suppress("NAME_SHADOWING")
    var drawCameraBackground = drawCameraBackground

    production = if (changed2 and 0x10 != 0) {
        production or 0x6000
    } else if (changed and 0x6000 == 0) {
        production or if (composerImpl.g(drawCameraBackground)) 0x4000 else 0x2000
    } else {
        production
    }

    @Suppress("NAME_SHADOWING")
    var useFrontendImageProcessing = useFrontendImageProcessing

    production = if (changed2 and 0x20 != 0) {
        production or 0x30000
    } else if (changed and 0x30000 == 0) {
        production or if (composerImpl.g(useFrontendImageProcessing)) 0x20000 else 0x10000
    } else {
        production
    }

    @Suppress("NAME_SHADOWING")
    var arFeatureEnabled = arFeatureEnabled

    production = if (changed2 and 0x40 != 0) {
        production or 0x180000
    } else {
        if (changed and 0x180000 == 0) {
            production or if (composerImpl.g(arFeatureEnabled)) 0x100000 else 0x80000
        } else {
            production
        }
    }

    @Suppress("NAME_SHADOWING")
    var aspectRatio = aspectRatio

    production = if (changed2 and 0x80 != 0) {
        production or 0xc00000
    } else {
        if (changed and 0xc00000 == 0) {
            production or if (composerImpl.c(aspectRatio)) 0x800000 else 0x400000
        } else {
            production
        }
    }

    @Suppress("NAME_SHADOWING")
    var highlightRecognizedBarcodes = highlightRecognizedBarcodes

    production = if (changed2 and 0x100 != 0) {
        production or 0x6000000
    } else {
        if (changed and 0x6000000 == 0) {
            production or if (composerImpl.g(highlightRecognizedBarcodes)) 0x4000000 else 0x2000000
        } else {
            production
        }
    }

    @Suppress("NAME_SHADOWING")
    var configuration = configuration

    // Unlike the other groups, configuration has no all-ones default value. If changed2 bit 0x200
    // is set, the && short-circuits, h is not called, and 0x10000000 is recorded.
    production = if (changed and 0x30000000 == 0) {
        production or if (changed2 and 0x200 == 0 && composerImpl.h(configuration)) 0x20000000 else 0x10000000
    } else {
        production
    }

    @Suppress("NAME_SHADOWING")
    var state = state

    // State opens a second word, production1, built from changed1, with state in bits 1-2 and the
    // same 4/2 choice as for configuration.
    var production1: Int = if (changed1 and 6 == 0) {
        changed1 or if (changed2 and 0x400 == 0 && composerImpl.f(state)) 0x4 else 0x2
    } else {
        changed1
    }

    @Suppress("NAME_SHADOWING")
    var createView = createView

    production1 = if (changed2 and 0x800 != 0) {
        production1 or 0x30
    } else if (changed1 and 0x30 == 0) {
        production1 or if (composerImpl.h(createView)) 0x20 else 0x10
    } else {
        production1
    }

    @Suppress("NAME_SHADOWING")
    var content = content

    production1 = if (changed2 and 0x1000 != 0) {
        production1 or 0x180
    } else if (changed1 and 0x180 == 0) {
        production1 or if (composerImpl.h(content)) 0x100 else 0x80
    } else {
        production1
    }

    @Suppress("NAME_SHADOWING")
    var onResult = onResult

    production1 = if (changed2 and 0x2000 != 0) {
        production1 or 0xc00
    } else if (changed1 and 0xc00 == 0) {
        production1 or if (composerImpl.h(onResult)) 0x800 else 0x400
    } else {
        production1
    }

    // Masked against 0x12492493, production must equal 0x12492492. That means bit 0 is clear and,
    // in every group, the bit that 2, 0x10, 0x80… set is present, so each group must hold the else
    // value or the all-ones default. A group holding 4, 0x20, 0x100… forces the body to run, as
    // does a false A(). production1 is checked the same way over its four groups.
    if (production and 0x12492493 != 306783378 || production1 and 0x493 != 1170 || !composerImpl.A()) {
        composerImpl.T()
        // pc0.a is compared by identity with slot values returned by L() to tell an empty slot
        // from a stored one.
        val empty: ab2 = pc0.a
        // When bit 0 of changed is set, as on the restart path, and y() is false, the passed-in
        // values are kept and no defaults are applied. Only the configuration and state bit groups
        // are cleared if they were defaulted.
        if (changed and 1 != 0 && !composerImpl.y()) {
            composerImpl.R()
            if (changed2 and 0x200 != 0) {
                // Clears bits 28-30, the configuration group, because the value was never
                // compared.
                production = production and 0x8fffffff.toInt()
            }
            if (changed2 and 0x400 != 0) {
                production1 = production1 and 0xe.inv()
            }
        } else {
            // Each set changed2 bit replaces exactly one parameter: 1 modifier, 2
            // translucentStatuses, 4 cameraFacing, up through 0x2000 onResult.
            if (changed2 and 1 != 0) {
                modifier = ki2.a
            }
            if (changed2 and 2 != 0) {
                translucentStatuses = true
            }
            if (changed2 and 4 != 0) {
                cameraFacing = CameraFacing.BACK
            }
            if (changed2 and 8 != 0) {
                cameraPreviewMode = CameraPreviewMode.FILL_IN
            }
            if (changed2 and 0x10 != 0) {
                drawCameraBackground = false
            }
            if (changed2 and 0x20 != 0) {
                useFrontendImageProcessing = false
            }
            if (changed2 and 0x40 != 0) {
                arFeatureEnabled = false
            }
            if (changed2 and 0x80 != 0) {
                aspectRatio = 1.0f
            }
            if (changed2 and 0x100 != 0) {
                highlightRecognizedBarcodes = true
            }
            if (changed2 and 0x200 != 0) {
                configuration = BarcodeScannerConfiguration()
                production = production and 0x8fffffff.toInt()
            }
            if (changed2 and 0x400 != 0) {
                // A fresh default state is built on each pass that takes this branch. Bits 1-3 of
                // production1 are then cleared because the object was never compared.
                state = ScannerUiState(0L, 0L, 0f, null, null, null, null, null, null, null, null, null, 0xffff)
                production1 = production1 and 0xe.inv()
            }
            if (changed2 and 0x800 != 0) {
                createView = `ComposableSingletons$BarcodeScannerCustomUiKt`.INSTANCE
                    .`getLambda$_1615411908$rtu_ui_v2_barcode_standalone_release`()
            }
            if (changed2 and 0x1000 != 0) {
                content = `ComposableSingletons$BarcodeScannerCustomUiKt`.INSTANCE
                    .`getLambda$_338475953$rtu_ui_v2_barcode_standalone_release`()
            }
            if (changed2 and 0x2000 != 0) {
                composerImpl.W(1849434622)
                // The default onResult is stored in a slot through g0 on the first pass and read
                // back from L() afterwards, so the same callback object is reused.
                var resultCallback = composerImpl.L()
                if (resultCallback === empty) {
                    resultCallback = UiFunctionAdapter(0x0c)
                    composerImpl.g0(resultCallback)
                }
                onResult = resultCallback as Function1<Any?, Any?>
                composerImpl.p(false)
            }
        }
        composerImpl.q()
        val context = composerImpl.j(LocalContext) as Context

        // Remembered SDK instance
        composerImpl.W(1849434622)
        // The SDK is created only while its slot is empty. Later passes reuse the stored instance,
        // even if the LocalContext value changes.
        var sdkValue = composerImpl.L()
        if (sdkValue === empty) {
            sdkValue = GalleroBarcodeScannerSDK(context)
            composerImpl.g0(sdkValue)
        }
        val sdk = sdkValue as GalleroBarcodeScannerSDK
        composerImpl.p(false)

        // Scanner factory, recreated whenever the SDK or the configuration changes
        composerImpl.W(-1633490746)
        // The non-short-circuit or runs both h checks on every pass. A new TaskRunner replaces the
        // stored one whenever either check is true or the slot is still empty.
        val invalid = composerImpl.h(sdk) or composerImpl.h(configuration)
        var factoryValue = composerImpl.L()
        if (invalid || factoryValue === empty) {
            factoryValue = TaskRunner(5, sdk, configuration)
            composerImpl.g0(factoryValue)
        }
        val scannerFactory = factoryValue as Function0<Any?>
        composerImpl.p(false)

        // The first word keeps bits 1-27 of production, dropping configuration, and moves the
        // state bits of production1 to bits 28-30. For example, state value 2 becomes 0x10000000.
        // The second word shifts createView and content down by 3 into bits 1-6, leaves the
        // scannerFactory group at 0, and keeps onResult in bits 10-12.
        BarcodeScannerCustomUIInternal(
            modifier,
            translucentStatuses,
            cameraFacing,
            cameraPreviewMode,
            drawCameraBackground,
            useFrontendImageProcessing,
            arFeatureEnabled,
            aspectRatio,
            highlightRecognizedBarcodes,
            state,
            createView,
            content,
            scannerFactory,
            onResult,
            composerImpl,
            0xffffffe and production or (production1 shl 27 and 0x70000000),
            production1 shr 3 and 0x7e or (production1 and 0x1c00),
            0
        )
    } else {
        // Skip path: nothing is remembered or recreated, and BarcodeScannerCustomUIInternal is not
        // called.
        composerImpl.R()
    }
    // The lambda gets the values after defaulting together with the original, unmodified changed
    // words, so a rerun sees the same default flags in changed2.
    composerImpl.r()?.apply {
        d = BarcodeScannerUiLambda(
            modifier,
            translucentStatuses,
            cameraFacing,
            cameraPreviewMode,
            drawCameraBackground,
            useFrontendImageProcessing,
            arFeatureEnabled,
            aspectRatio,
            highlightRecognizedBarcodes,
            configuration,
            state,
            createView,
            content,
            onResult,
            changed,
            changed1,
            changed2
        )
    }
}

/**
 * Returns whatever Result the SDK produces, including failures, without inspecting it.
 */
fun createBarcodeScanner(
    sdk: GalleroBarcodeScannerSDK,
    configuration: BarcodeScannerConfiguration,
): Result<*> {
    return sdk.createBarcodeScanner(configuration)
}

/**
 * Passes changed through bz6.a with bit 0 forced on, so the re-invoked function can take the
 * branch that keeps the given arguments instead of re-applying defaults.
 */
fun restartBarcodeScannerCustomUI(
    modifier: ni2,
    translucentStatuses: Boolean,
    cameraFacing: CameraFacing,
    cameraPreviewMode: CameraPreviewMode,
    drawCameraBackground: Boolean,
    useFrontendImageProcessing: Boolean,
    arFeatureEnabled: Boolean,
    aspectRatio: Float,
    highlightRecognizedBarcodes: Boolean,
    configuration: BarcodeScannerConfiguration,
    state: ScannerUiState,
    createView: Function3<Any?, Any?, Any?, Any?>,
    content: Function2<Any?, Any?, Any?>,
    onResult: Function1<Any?, Any?>,
    changed: Int,
    changed1: Int,
    changed2: Int,
    composer: rc0,
    force: Int
) {
    BarcodeScannerCustomUI(
        modifier,
        translucentStatuses,
        cameraFacing,
        cameraPreviewMode,
        drawCameraBackground,
        useFrontendImageProcessing,
        arFeatureEnabled,
        aspectRatio,
        highlightRecognizedBarcodes,
        configuration,
        state,
        createView,
        content,
        onResult,
        composer,
        bz6.a(changed or 1),
        bz6.a(changed1),
        changed2
    )
}

fun consumeResult(result: Result<*>) {
    // The default result callback ignores the result.
}
