/*
 * Carries the clicked BarcodeItem as a CameraAction, holding no other state.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem
import unnamed.CameraAction

internal class BarcodeArClicked(val barcodeItem: BarcodeItem) : CameraAction
