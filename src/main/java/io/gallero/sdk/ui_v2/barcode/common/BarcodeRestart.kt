/*
 * Dataless singleton CameraAction; only one instance exists, so equality is identity.
 */
package io.gallero.sdk.ui_v2.barcode.common

import unnamed.CameraAction

internal object BarcodeRestart : CameraAction
