package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.common.flatMap

interface BarcodeDocumentParser  {

    fun parse(rawString: String): Result<BarcodeDocumentParserResult>

    /**
     * When no list is given, every format in BarcodeDocumentFormats.all is accepted.
     */
    fun setConfiguration(
        acceptedFormats: List<BarcodeDocumentFormat> = BarcodeDocumentFormats.all
    ): Result<Unit>

    fun copyCurrentAcceptedFormats(): MutableList<BarcodeDocumentFormat>

    /**
     * Applies the given formats first when there are any, then parses the text. A failed
     * reconfiguration is returned without parsing.
     */
    fun tryParse(text: String, acceptedFormats: List<BarcodeDocumentFormat>?): Result<BarcodeDocumentParserResult> =
        (acceptedFormats?.let { setConfiguration(it) } ?: Result.Success.UNIT).flatMap { parse(text) }
}
