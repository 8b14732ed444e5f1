/*
 * Declares a single shared, stateless CameraAction value for submitting.
 */
package io.gallero.sdk.ui_v2.barcode.common

import unnamed.CameraAction

object BarcodeSubmit : CameraAction
