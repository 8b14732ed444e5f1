/*
 * Lists optional Gradle modules that the barcode module probes by class name. Each entry pairs an
 * anchor class and package with a factory that builds the exception to throw when that class
 * cannot be loaded.
 */
package io.gallero.sdk.barcode_scanner.di

import io.gallero.sdk.exceptions.base.GradleMissingDependencyException
import io.gallero.sdk.exceptions.docprocessing.PdfiumPdfExtractorGradleDependencyException

/**
 * The exception is built through a lambda, so it is only created once a probe has failed.
 */
enum class BarcodeDependencyCheck(
    val assetModuleAnchorClassName: String,
    val assetModuleAnchorClassPackageName: String = "io.gallero.sdk",
    val exceptionFactory: () -> GradleMissingDependencyException
) {
    /**
     * Joined with the package, this probes for "io.gallero.sdk.pdf.PdfiumPdfImagesExtractor".
     */
    PDFIUM_IMAGES("PdfiumPdfImagesExtractor", "io.gallero.sdk.pdf", {
        PdfiumPdfExtractorGradleDependencyException(
            "Can't get Gallero SDK Pdfium library. " +
                    "Please, check that you added the dependency on io.gallero:bundle[barcode]-sdk-pdfium:VERSION into build.gradle file of the project"
        )
    }),
    ;
}
