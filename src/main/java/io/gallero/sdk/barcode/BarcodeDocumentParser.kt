package io.gallero.sdk.barcode

import io.gallero.common.Result

interface BarcodeDocumentParser  {

    fun parse(rawString: String): Result<BarcodeDocumentParserResult>

    /**
     * When no list is given, every format in BarcodeDocumentFormats.all is accepted.
     */
    fun setConfiguration(
        acceptedFormats: List<BarcodeDocumentFormat> = BarcodeDocumentFormats.all
    ): Result<Unit>

    fun copyCurrentAcceptedFormats(): MutableList<BarcodeDocumentFormat>
}
