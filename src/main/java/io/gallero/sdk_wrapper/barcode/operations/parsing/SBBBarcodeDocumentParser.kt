/*
 * Checks the licence first, then fetches the wrapper's barcodeDocumentParser, and passes both,
 * with the JSON, to SBBarcodeDocumentParser.parseDocument.
 */
package io.gallero.sdk_wrapper.barcode.operations.parsing

import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate

import org.json.JSONObject

object SBBBarcodeDocumentParser {
    @JvmStatic
    fun parseDocument(argsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val wrapper = SBBWrapper
        val licenseInfo = wrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        // Any Throwable raised while getting the parser is sent to the delegate on the main thread
        // and ends the call, so parsing never starts without a parser.
        val parser: BarcodeDocumentParser = try {
            wrapper.barcodeDocumentParser
        } catch (e: Throwable) {
            SBResultDelegate.sendFailureOnMainThread(resultDelegate, e)
            return
        }
        SBBarcodeDocumentParser.parseDocument(licenseInfo, argsAsJSON, parser, resultDelegate)
    }
}
