/*
 * Builds one remembered scan flow holder from the first camera settings and sends its results to
 * onResult. Keyed effects then carry later parameter changes into that holder. Outside inspection
 * mode it asks for the camera permission and records each change of the grant on the holder. The
 * preview appears only when permission is granted and cameraVisible is true. When permission is
 * missing the bottom content is shown instead, and in inspection mode permission counts as
 * granted.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package io.gallero.sdk.ui_v2.barcode.components

import android.content.pm.PackageManager
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import io.gallero.common.Result
import io.gallero.sdk.ui.camera.IGalleroCameraView
import kotlinx.coroutines.CoroutineScope
import unnamed.CameraColors
import unnamed.CameraFacing
import unnamed.CameraPreview
import unnamed.CameraPreviewMode
import unnamed.CameraViewConfig
import com.google.accompanist.permissions.PermissionStatus
import unnamed.ScanFlowHolder
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@ExperimentalCamera2Interop
@Composable
fun BarcodeScannerCustomUIInternal(
    modifier: Modifier = Modifier,
    cameraVisible: Boolean = true,
    cameraFacing: CameraFacing = CameraFacing.BACK,
    previewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN,
    multiScanEnabled: Boolean = false,
    cameraInitiallyOn: Boolean = false,
    autoFocusOnTapEnabled: Boolean = false,
    zoomFactor: Float = 1F,
    isTorchOn: Boolean = true,
    cameraOptions: CameraViewConfig = CameraViewConfig(),
    contentTop: @Composable (ScanFlowHolder) -> Unit = { },
    contentBottom: @Composable () -> Unit = { },
    configureNativePropertiesAction: () -> Result<*>,
    onResult: (Result<*>) -> Unit = { }
) {
    val localContext = LocalContext.current

    // remember has no keys, so the holder is built once with the first parameter values.
    // configureNativePropertiesAction is invoked only then, and the flash feature check is read
    // only then. Later changes reach the holder only through InitCameraValueStateListeners.
    val scanFlow: ScanFlowHolder = remember {
        ScanFlowHolder(
            cameraFacing,
            zoomFactor,
            autoFocusOnTapEnabled,
            multiScanEnabled,
            cameraInitiallyOn,
            previewMode,
            configureNativePropertiesAction.invoke(),
            localContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        )
    }

    // Keyed on Unit, so collection starts once and stops when this composable leaves. It keeps
    // using the onResult passed at first composition.
    LaunchedEffect(Unit) {
        scanFlow.collectResults(onResult)
    }

    InitCameraValueStateListeners(
        zoomFactor,
        scanFlow,
        autoFocusOnTapEnabled,
        previewMode,
        cameraInitiallyOn,
        isTorchOn,
        multiScanEnabled
    )

    val isComposition = LocalInspectionMode.current

    Box(modifier) {
        // Inspection mode skips the permission state and uses true, so a preview renders the
        // camera branch.
        val permissionGranted = if (!isComposition) {
            val scanRequest = rememberPermissionState(android.Manifest.permission.CAMERA)
            // Runs when the grant flag first reads and on every flip, keeping permissionEnabled
            // equal to the current status.
            CheckPermissionStatus(scanRequest) {
                scanFlow.permissionEnabled.value = scanRequest.status.isGranted
            }
            scanRequest.status.isGranted
        } else {
            true
        }

        // With permission granted but cameraVisible false, the box shows neither the preview nor
        // the bottom content.
        if (permissionGranted) {
            if (cameraVisible) {
                CameraPreview(
                    Modifier.fillMaxSize(),
                    { scanFlow },
                    CameraColors.background,
                    cameraOptions,
                    { contentTop(scanFlow) },
                    { view: IGalleroCameraView ->
                        if (!isComposition) {
                            // Re-attach the frame handler so the current view delivers frames to it.
                            scanFlow.frameHandler?.let { handler ->
                                view.removeFrameHandler(handler)
                                view.addFrameHandler(handler)
                            }
                        }
                    }
                )
            }
        } else {
            // Bottom content is only reached while the camera permission is not granted.
            contentBottom()
        }
    }
}

@Composable
fun CheckPermissionStatus(
    scanRequest: PermissionState,
    onPermissionGranted: (CoroutineScope) -> Unit
) {
    // Keyed on the grant flag, so the callback runs at first composition and again each time the
    // flag changes. It receives the effect's coroutine scope.
    LaunchedEffect(scanRequest.status.isGranted) { onPermissionGranted(this) }

    // Ask for the permission only while no rationale has to be shown.
    if (scanRequest.status == PermissionStatus.Denied(false) && !LocalInspectionMode.current) {
        // Denied(false) means denied with no rationale due. SideEffect runs after every successful
        // recomposition, so the request is launched again on each recomposition while that status
        // holds.
        SideEffect {
            scanRequest.launchPermissionRequest()
        }
    }
}

@Composable
private fun InitCameraValueStateListeners(
    zoomFactor: Float,
    scanFlow: ScanFlowHolder,
    autoFocusOnTapEnabled: Boolean,
    previewMode: CameraPreviewMode,
    cameraInitiallyOn: Boolean,
    isTorchOn: Boolean,
    multiScanEnabled: Boolean
) {
    // Each effect restarts only when its key changes. Its setter therefore runs at first
    // composition, even though the holder already has that value, and once per new value after
    // that. For example, zoomFactor going from 1F to 2F calls setZoomFactor(2F) once.
    LaunchedEffect(zoomFactor) {
        scanFlow.setZoomFactor(zoomFactor)
    }
    LaunchedEffect(autoFocusOnTapEnabled) {
        scanFlow.setAutoFocusOnTapEnabled(autoFocusOnTapEnabled)
    }
    LaunchedEffect(previewMode) {
        scanFlow.setPreviewMode(previewMode)
    }
    LaunchedEffect(cameraInitiallyOn) {
        scanFlow.setCameraInitiallyOn(cameraInitiallyOn)
    }
    LaunchedEffect(isTorchOn) {
        scanFlow.setTorchOn(isTorchOn)
    }
    LaunchedEffect(multiScanEnabled) {
        scanFlow.setMultiScanEnabled(multiScanEnabled)
    }
}
