/*
 * Holds the intent and bundle keys that the scanner activity, its intent builder and the result
 * contract share.
 */
@file:JvmName("BaseBarcodeScannerActivityKt")

package io.gallero.sdk.ui_v2.barcode.common

internal const val EXTRA_KEY_RTU_RESULT = "rtuResult"

internal const val KEY_BARCODE_ITEM_MAPPER = "BARCODE_ITEM_MAPPER"

internal const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
