package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/** Whether the camera may be used; a denied permission tells whether a rationale should be shown first. */
sealed interface PermissionStatus

object PermissionGranted : PermissionStatus

data class PermissionDenied(val shouldShowRationale: Boolean) : PermissionStatus

fun isPermissionGranted(status: PermissionStatus): Boolean = status == PermissionGranted

/** The camera permission's state in a composition, and how to ask for it. */
class ScanRequest2(initial: PermissionStatus, private val request: () -> Unit) {
    var status: PermissionStatus by mutableStateOf(initial)
        internal set

    fun requestPermission() = request()
}

/** The state of the camera permission, updated when the request is answered. */
@Composable
fun rememberScanRequest(): ScanRequest2 {
    val context = LocalContext.current
    val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    var state: ScanRequest2? by remember { mutableStateOf(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        state?.status = if (isGranted) PermissionGranted else PermissionDenied(true)
    }
    return remember {
        ScanRequest2(if (granted) PermissionGranted else PermissionDenied(false)) {
            launcher.launch(Manifest.permission.CAMERA)
        }.also { state = it }
    }
}
