// Stand-in for android.graphics.pdf.PdfRenderer, whose PDF engine is native on the device: the pages
// are read and drawn with pdfbox-android. Only the members DefaultPdfImagesExtractor uses.
package stubs.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.rendering.RenderDestination;

import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        document = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    /**
     * Unlike the platform renderer, which throws IllegalStateException while a page is open or
     * after close, this stub opens any number of pages.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= getPageCount()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        private PDPage page() {
            return renderer.document.getPage(index);
        }

        /** The page's size in points, turned as the page is shown. */
        @Implementation
        protected int getWidth() {
            PDPage page = page();
            return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
        }

        @Implementation
        protected int getHeight() {
            PDPage page = page();
            return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
        }

        /** Draws the page over the bitmap's pixels; with no transform the page fills the clip (or the bitmap). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            // The platform throws IllegalArgumentException for a bitmap that is not ARGB_8888 or
            // an unknown render mode; this stub checks neither and draws other modes as for
            // viewing.
            Canvas canvas = new Canvas(destination);
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            canvas.clipRect(clip);
            RectF target = new RectF(clip);
            if (transform != null) {
                canvas.concat(transform);
                target = new RectF(0, 0, getWidth(), getHeight());
            }
            // The page on a transparent ground: the device leaves what the bitmap held under the page
            float scale = Math.max(target.width() / getWidth(), target.height() / getHeight());
            Bitmap page = new PDFRenderer(renderer.document).renderImage(index, scale, ImageType.ARGB,
                    renderMode == PdfRenderer.Page.RENDER_MODE_FOR_PRINT ? RenderDestination.PRINT : RenderDestination.VIEW);
            canvas.drawBitmap(page, null, target, null);
        }

        /**
         * Empty here; the platform's close frees the page so another can be opened.
         */
        @Implementation
        protected void close() {
        }
    }
}
