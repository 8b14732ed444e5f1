/*
 * Carries the uuid and count for a manual count edit. maxCount defaults to Int.MAX_VALUE.
 */
package io.gallero.sdk.ui_v2.barcode.common.model

data class ManualEditDialogData(
    val uuid: String,
    val count: Int,
    val maxCount: Int = Int.MAX_VALUE
)
