/*
 * Asks for termination at creation whenever GalleroBarcodeScannerSDKInitializer reports that it is
 * not initialized.
 */
package io.gallero.sdk.ui_v2.barcode

import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer

import unnamed.TerminateCondition

class GalleroSdkTerminateCondition : TerminateCondition {

    override fun terminateOnCreate(): Boolean {
        return !GalleroBarcodeScannerSDKInitializer.isInitialized
    }
}
