package io.gallero.sdk.barcode.ui

/**
 * What a scan of [BarcodeScanAndCountView] looks at: the next preview frame, or a picture taken for it.
 */
enum class CaptureMode {
    FRAME,
    PICTURE
}
