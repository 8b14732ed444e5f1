/*
 * Sealed set of messages describing changes to barcode entries: entries arrive from a BarcodeItem
 * or an ExpectedBarcode, and later actions address them by a uuid string. Because the class is
 * sealed, a `when` over these actions can be exhaustive without an else branch.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Bitmap
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import unnamed.CameraAction

internal sealed class BarcodeAction {

    class RegisterExpectedBarcode(val barcodeItem: ExpectedBarcode) : BarcodeAction()
    class MapBarcode(val barcodeItem: BarcodeItem) : BarcodeAction()
    class AddBarcode(
        val barcodeItem: BarcodeItem, val count: Int,
        val withTimeStamp: Boolean,
    ) : BarcodeAction()

    class DeleteBarcode(val uuid: String) : BarcodeAction()

    /**
     * CounterUp, CounterDown, SetCount, UpdateImage and UpdateTimestamp also implement
     * CameraAction, so they can be passed wherever a CameraAction is accepted; the other actions
     * cannot.
     */
    class CounterUp(val uuid: String) : BarcodeAction(), CameraAction
    class CounterDown(val uuid: String) : BarcodeAction(), CameraAction
    class SetCount(val uuid: String, val count: Int) : BarcodeAction(), CameraAction
    class UpdateImage(val uuid: String, val image: Bitmap) : BarcodeAction(), CameraAction

    class UpdateTimestamp(val uuid: String) : BarcodeAction(), CameraAction
    class UpdateFormattedData(val uuid: String, val data: BarcodeFormattedData) : BarcodeAction()
    object ClearAll : BarcodeAction()
}
