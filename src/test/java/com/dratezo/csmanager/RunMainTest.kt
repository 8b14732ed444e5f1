/*
 * End-to-end check of the start command. It writes a one-page PDF and a calls file that first
 * initializes the SDK and then asks for the PDF's pages as images. It then runs RunMain through
 * JUnitCore with standard output captured, and finds the single printed reply. The page image
 * named in that reply is loaded, and pixels from each half must keep their colours.
 */
package com.dratezo.csmanager

import java.awt.Color
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.URI
import java.nio.file.Files
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore

/** The start command's run (RunMain), as `exec:java` runs it, outside any test's own Robolectric set-up. */
class RunMainTest {
    /** A PDF page of 200 x 100 points, its left half filled red, its right half blue. */
    private fun redAndBluePdf(file: File) {
        // In PDF content syntax, rg sets the RGB fill colour, re adds a rectangle as x y width
        // height, and f fills it. This gives x 0..100 red and x 100..200 blue.
        val content = "1 0 0 rg 0 0 100 100 re f 0 0 1 rg 100 0 100 100 re f"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Contents 4 0 R >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each object's offset is taken before it is appended, so it points at its "n 0 obj" line.
        // With US-ASCII text, characters and bytes match.
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        // The table covers objects 0 to 4. Entry 0 is the free-list head, with generation 65535.
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Each entry is a 10-digit byte offset, a 5-digit generation and "n", padded to the fixed
        // 20-byte entry length.
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        // startxref points the reader at the xref table's offset taken above.
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        file.writeText(pdf.toString(), Charsets.US_ASCII)
    }

    @Test
    fun extractImagesFromPdfFromTheStartGivesThePagesInTheirColours() {
        val dir = Files.createTempDirectory("start").toFile()
        val pdf = File(dir, "colours.pdf").also(::redAndBluePdf)
        val calls = File(dir, "calls.json").apply {
            writeText("""[{"channel": "gallero_barcode_sdk", "method": "initializeSdk", "arguments": {"licenseKey": "k", "storageBaseDirectory": "${dir.toURI()}"}},
                {"channel": "gallero_barcode_sdk", "method": "extractImagesFromPdf", "arguments": {"pdfFileUri": "${pdf.toURI()}"}}]""")
        }
        val out = ByteArrayOutputStream()
        val console = System.out
        // Running through JUnitCore passes no arguments, so the calls file reaches RunMain through
        // the input property.
        System.setProperty("input", calls.path)
        System.setOut(PrintStream(out, true))
        try {
            // The run's Result is not checked here. If the run failed, the reply search below
            // fails instead.
            JUnitCore.runClasses(RunMain::class.java)
        } finally {
            // Restored in finally, so later output reaches the real console even when the run
            // throws.
            System.setOut(console)
        }
        // single() fails unless exactly one extractImagesFromPdf reply was printed.
        val reply = out.toString().lines().single { it.startsWith("reply gallero_barcode_sdk extractImagesFromPdf: ") }
        // The reply carries a JSON list with one file URI. It is cut out between the quote-bracket
        // pairs, and escaped slashes are undone.
        val page = ImageIO.read(File(URI(reply.substringAfter("success [\"").substringBefore("\"]").replace("\\/", "/"))))
        // Samples the middle row at a quarter and at three quarters of the width, the centre of
        // each coloured half. The thresholds leave room for rendering differences.
        val (left, right) = listOf(Color(page.getRGB(page.width / 4, page.height / 2)), Color(page.getRGB(page.width * 3 / 4, page.height / 2)))
        assertTrue("$left", left.red > 200 && left.blue < 60)
        assertTrue("$right", right.blue > 200 && right.red < 60)
    }
}
