package io.gallero.sdk.ui_v2.barcode.common

import unnamed.Action0Wrapper
import unnamed.CameraPermissionRequester
import unnamed.ScanRequest2

/**
 * Throws ClassCastException unless the state is also a CameraPermissionRequester.
 */
class CheckPermissionInvoke2(private val cameraPermissionState: ScanRequest2) :
    Action0Wrapper {
    override fun invoke(): Any {
        (cameraPermissionState as CameraPermissionRequester).requestPermission()
        return Unit
    }
}
