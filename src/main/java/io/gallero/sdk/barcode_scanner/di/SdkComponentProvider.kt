/*
 * Subclasses GalleroBarcodeScannerSDK to expose its component. getSdkComponent throws
 * NullPointerException while the inherited component is still null.
 */
package io.gallero.sdk.barcode_scanner.di

import android.content.Context

import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK

class SdkComponentProvider(
    context: Context,
) : GalleroBarcodeScannerSDK(context) {
    fun getSdkComponent(): GalleroBarcodeScannerSDKComponent {
        return galleroBarcodeScannerSDKComponent!!
    }
}
