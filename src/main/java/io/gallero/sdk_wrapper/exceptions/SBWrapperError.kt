package io.gallero.sdk_wrapper.exceptions

import androidx.annotation.Keep
import io.gallero.common.Result
import org.json.JSONObject

/**
 * @class SBWrapperError
 * @description Errors thrown by the Gallero SDK wrapper.
 */

@Keep
class SBWrapperError(
    internal val throwable: Throwable,
) {
    /**
     * @property message
     * @description The message of the error.
     */
    val message = throwable.message ?: "Unknown error"

    /**
     * @property code
     * @description The code of the error.
     */
    val code = when (throwable) {
        is Result.UnknownError -> 1
        is Result.InvalidLicenseError -> 2
        is Result.NullPointerError -> 3
        is Result.InvalidArgumentError -> 4
        is Result.InvalidImageRefError -> 5
        is Result.ComponentUnavailableError -> 6
        is Result.IllegalStateError -> 7
        is Result.IoError -> 8
        is Result.InvalidDataError -> 9
        is Result.OperationCanceledError -> 10
        is Result.OutOfMemoryError -> 11
        is Result.TimeoutError -> 12

        is ApplicationNotSet -> 100
        is ArgumentError -> 101
        is OperationError -> 103
        is ResultError -> 104

        else -> 199
    }

    /**
     * @property ApplicationNotSet
     * @description Thrown when Gallero SDK has to be initialized, but it is not.
     */
    class ApplicationNotSet : Throwable(
        "Gallero SDK is not initialized. You must initialize the Gallero SDK before usage.",
    )

    /**
     * @property DecodingError
     * @description Error thrown when the decoding of a serialized object fails.
     * @param className The class name of the object to decode.
     */
    class DecodingError(className: String) : ArgumentError(
        "Failed to decode $className.".trim()
    )

    /**
     * @property ArgumentError
     * @description Error thrown when the arguments are invalid.
     * @param message The message of the error.
     */
    open class ArgumentError(message: String) : Throwable(message)

    /**
     * @property InvalidUri
     * @description Error thrown when the uri is invalid.
     * @param uri The uri that is invalid.
     * @param message The message of the error.
     */
    open class InvalidUri(uri: String?, message: String? = null) : ArgumentError(
        "Invalid URI: [${uri.orEmpty()}]. ${message.orEmpty()}".trim()
    )

    /**
     * @property InvalidPath
     * @description Error thrown when the path is invalid.
     * @param uri The uri that is invalid.
     */
    class InvalidPath(uri: String) : InvalidUri(uri, "Path not found.")

    /**
     * @property LegacyPagesNotFound
     * @description Error thrown when there are no legacy pages to set up a document.
     */
    class LegacyPagesNotFound : ArgumentError(
        "Legacy pages not found."
    )

    /**
     * @property InvalidPageID
     * @description Error thrown when the page ID is invalid.
     * @param uuid The page ID that is unknown.
     */
    class InvalidPageID(uuid: String) : ArgumentError(
        "Invalid Page Uuid: [${uuid}]."
    )

    /**
     * @property NoImages
     * @description Error thrown when expecting an image but null is given.
     */
    class NoImages : ArgumentError(
        "Please set at least one image."
    )

    /**
     * @property OcrEngineConfigurationEmptyLanguages
     * @description Error thrown when languages array is empty.
     */
    class OcrEngineConfigurationEmptyLanguages : ArgumentError(
        "Could not configure OCREngine: Language array has to be defined and not empty when using TESSERACT engineMode."
    )

    /**
     * @property OperationError
     * @description Error thrown when an operation fails.
     * @param operation The operation that failed.
     * @param message The message of the error.
     */
    open class OperationError(operation: String, message: String) : Throwable(
        "Unable to complete [${operation}]: ${message}."
    )

    /**
     * @property ImageProcessingFailed
     * @description Error thrown when image processing fails.
     * @param operation The operation that failed.
     */
    class ImageProcessingFailed(operation: String) : OperationError(
        operation,
        "Image processing failed"
    )

    /**
     * @property NoImageForLegacyPage
     * @description Error thrown when there is no image for a legacy page.
     * @param operation The operation that failed.
     * @param pageId The page ID that requires the image.
     */
    class NoImageForLegacyPage(operation: String, pageId: String) : OperationError(
        operation,
        "No image found for page with id: ${pageId}."
    )

    /**
     * @property ResultError
     * @description Error thrown when the result is nil.
     * @param message The message of the error.
     */
    open class ResultError(message: String) : Throwable(message)

    /**
     * @property PdfNotCreated
     * @description Error thrown when the PDF generation fails.
     * @param documentUuid The document ID that could not be used to generate the PDF.
     */
    class PdfNotCreated(documentUuid: String) : ResultError(
        "Cannot create PDF from the given document with ID: ${documentUuid}."
    )

    /**
     * @property TiffNotCreated
     * @description Error thrown when the TIFF generation fails.
     * @param documentUuid The document ID that could not be used to generate the TIFF.
     */
    class TiffNotCreated(documentUuid: String) : ResultError(
        "Cannot create TIFF from the given document with ID: ${documentUuid}."
    )

    /**
     * @property FailedToMovePage
     * @description Error thrown when the page movement fails.
     * @param fromIndex The index of the page to move.
     * @param toIndex The index to move the page to.
     */
    class FailedToMovePage(fromIndex: Int, toIndex: Int) : ResultError(
        "Failed to move page from index ${fromIndex} to index ${toIndex}."
    )

    /**
     * @function toJson
     * @description Generate the code/message pair of the error.
     * @return JSONObject
     */
    fun toJson(): JSONObject {
        // A new object is built on every call, so callers may change it without affecting this
        // error.
        val json = JSONObject()
        // Result errors map to 1–12. Wrapper errors map by base class, since subclasses are
        // checked through their parent: DecodingError, InvalidUri and InvalidPath report 101;
        // ImageProcessingFailed and NoImageForLegacyPage report 103; PdfNotCreated, TiffNotCreated
        // and FailedToMovePage report 104; ApplicationNotSet reports 100. Any other throwable
        // reports 199.
        json.put("code", this.code)
        // Never null: a throwable without a message gives "Unknown error". InvalidUri with null
        // uri and message still gives "Invalid URI: []." after trimming.
        json.put("message", this.message)
        return json
    }

    /**
     * Holds the same two fields as toJson, as plain text, e.g. "code: 101, message: Legacy pages
     * not found."
     */
    override fun toString(): String {
        return "code: $code, message: $message"
    }
}
