package unnamed

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.dratezo.csmanager.R
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.IGalleroCameraView

/** Colours of the camera preview. */
object CameraColors {
    val background = Color.Black
}

/** Options of the camera view of a custom-UI scanner. */
class CameraViewConfig

/**
 * The camera (the SDK's camera container) on [background], with the settings of the scan flow applied,
 * and [content] drawn over it. [onCameraViewUpdate] gets the camera view after each update.
 */
@Composable
fun CameraPreview(
    modifier: Modifier,
    scanFlow: () -> ScanFlowHolder,
    background: Color,
    cameraOptions: CameraViewConfig,
    content: @Composable () -> Unit,
    onCameraViewUpdate: (IGalleroCameraView) -> Unit,
) {
    val holder = scanFlow()
    val facing by holder.cameraFacing.collectAsState()
    val zoom by holder.zoomFactor.collectAsState()
    val autoFocusOnTap by holder.autoFocusOnTapEnabled.collectAsState()
    val previewMode by holder.previewMode.collectAsState()
    val torchOn by holder.torchOn.collectAsState()
    Box(modifier.background(background)) {
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.gallero_sdk_camera_preview, null) as GalleroCameraContainerView
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                view.setCameraModule(if (facing == CameraFacing.FRONT) CameraModule.FRONT else CameraModule.BACK)
                view.setPreviewMode(if (previewMode == CameraPreviewMode.FIT_IN) PreviewMode.FIT_IN else PreviewMode.FILL_IN)
                view.setAutoFocusOnTouch(autoFocusOnTap)
                view.setPhysicalZoom(zoom)
                view.useFlash(torchOn)
                onCameraViewUpdate(view)
            },
        )
        content()
    }
}
