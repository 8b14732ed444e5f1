/*
 * Turns a camera PermissionState into a no-argument callback that requests the permission when
 * invoked.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package io.gallero.sdk.ui_v2.barcode.common

import unnamed.CameraPermissionRequester
import com.google.accompanist.permissions.PermissionState

class CheckPermissionInvoke2(private val cameraPermissionState: PermissionState) :
    () -> Any {
    override fun invoke(): Any {
        (cameraPermissionState as CameraPermissionRequester).requestPermission()
        return Unit
    }
}
