/*
 * Singleton CameraAction with no fields, matchable directly in `when` without an is-check.
 */
package io.gallero.sdk.ui_v2.barcode.common

import unnamed.CameraAction

internal object BarcodeRetryMapping : CameraAction
