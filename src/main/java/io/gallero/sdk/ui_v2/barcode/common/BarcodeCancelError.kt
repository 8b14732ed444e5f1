/*
 * Stateless singleton CameraAction, so every use refers to one shared instance.
 */
package io.gallero.sdk.ui_v2.barcode.common

import unnamed.CameraAction

internal object BarcodeCancelError : CameraAction
