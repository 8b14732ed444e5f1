/*
 * Writes an image file through a block that receives the open stream and returns whether writing
 * worked; a false result becomes an IOException. If opening, writing, flushing or closing throws,
 * the file is deleted and the error is rethrown, so a failed call leaves no partial file behind.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public abstract class ImageFileWriter {

    public static void writeImageFile(File file, Function1 block) throws IOException {
        FileOutputStream stream;
        try {
            stream = new FileOutputStream(file);
        } catch (Throwable openError) {
            file.delete();
            throw openError;
        }
        try {
            if (!(Boolean) block.invoke(stream)) {
                throw new IOException("Unable to write compressed image.");
            }
            stream.flush();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable writeError) {
            try {
                // closeFinally closes the stream while keeping writeError as the main error.
                CloseableKt.closeFinally(stream, writeError);
            } catch (Throwable closeError) {
                file.delete();
                throw closeError;
            }
            file.delete();
            throw writeError;
        }
        try {
            stream.close();
        } catch (Throwable closeError) {
            file.delete();
            throw closeError;
        }
    }
}
