package io.gallero.sdk.ui_v2.barcode.common

import unnamed.CameraPermissionRequester
import unnamed.ScanRequest2

/**
 * Throws ClassCastException unless the state is also a CameraPermissionRequester.
 */
class CheckPermissionInvoke2(private val cameraPermissionState: ScanRequest2) :
    () -> Any {
    override fun invoke(): Any {
        (cameraPermissionState as CameraPermissionRequester).requestPermission()
        return Unit
    }
}
