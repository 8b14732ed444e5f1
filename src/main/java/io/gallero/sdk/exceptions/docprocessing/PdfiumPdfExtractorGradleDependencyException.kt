package io.gallero.sdk.exceptions.docprocessing

import io.gallero.sdk.exceptions.base.GradleMissingDependencyException

/**
 * Thrown when the Pdfium PDF images extractor is chosen but its module is missing.
 */
class PdfiumPdfExtractorGradleDependencyException(message: String) : GradleMissingDependencyException(message)
