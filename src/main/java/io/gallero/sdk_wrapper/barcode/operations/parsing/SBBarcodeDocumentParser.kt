/*
 * Parses raw barcode text into a document and returns it as JSON. The overload that takes a
 * licence wraps the work in SBWrapper.runFunction. Its body builds SBBarcodeDocumentParserArgs
 * from the JSON, calls tryParse and sends the result to the delegate on the main thread.
 */
package io.gallero.sdk_wrapper.barcode.operations.parsing

import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate

import org.json.JSONObject

object SBBarcodeDocumentParser {
    fun parseDocument(licenseInfo: LicenseInfo, argsAsJson: JSONObject,
        barcodeDocumentParser: BarcodeDocumentParser, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) { parseDocument(argsAsJson, barcodeDocumentParser, resultDelegate) }

    /** What parseDocument runs once the licence check has passed. */
    fun parseDocument(argsAsJson: JSONObject, barcodeDocumentParser: BarcodeDocumentParser, resultDelegate: SBResultDelegate) =
        run {
            // Missing rawText becomes an empty string, and a missing or non-array acceptedFormats
            // stays null. Each entry must be an exact BarcodeDocumentFormat constant name, because
            // valueOf throws otherwise. A two-name array becomes a two-element list in the same
            // order.
            val args = SBBarcodeDocumentParserArgs(
                rawText = argsAsJson.optString("rawText", ""),
                acceptedFormats = argsAsJson.optJSONArray("acceptedFormats")?.let { formats ->
                    List(formats.length()) { index -> BarcodeDocumentFormat.valueOf(formats.getString(index)) }
                }
            )
            // getOrThrow rethrows a failed parse instead of sending a result.
            val result = barcodeDocumentParser.tryParse(
                text = args.rawText,
                acceptedFormats = args.acceptedFormats
            ).getOrThrow()
            // toJson runs inside use, so the JSON is built before the result is closed.
            result.use { SBResultDelegate.sendResultOnMainThread(resultDelegate, it.toJson()) }
        }
}
