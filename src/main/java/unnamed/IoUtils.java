/*
 * Static helpers for closing streams, copying bytes, testing byte prefixes and widening numeric
 * arrays.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public abstract class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // Runtime exceptions propagate, while checked ones such as IOException from close
                // are swallowed.
                throw rethrown;
            } catch (Exception e) {
            }
        }
    }

    public static void copyBytes(InputStreamSource inputStream, OutputStreamSink outputStream, int bytesToRead) throws IOException {
        byte[] buffer = new byte[8192];
        while (bytesToRead > 0) {
            // Reads at most one buffer per pass; for 10000 bytes that is 8192, then 1808.
            int bytesRead = inputStream.read(buffer, 0, Math.min(bytesToRead, 8192));
            if (bytesRead == Math.min(bytesToRead, 8192)) {
                bytesToRead -= bytesRead;
                outputStream.write(buffer, 0, bytesRead);
            } else {
                Logger2.g("Failed to copy the given amount of bytes from the inputstream to the output stream.");
                return;
            }
        }
    }

    public static void copyStream(InputStream ins, OutputStream outs) throws IOException {
        byte[] buffer = new byte[8192];
        while (true) {
            int read = ins.read(buffer);
            if (read == -1) {
                return;
            }
            outs.write(buffer, 0, read);
        }
    }

    public static boolean startsWith(byte[] bytes, byte[] expectedPrefix) {
        // A null prefix gives false, while an empty prefix matches any array.
        if (expectedPrefix == null || bytes.length < expectedPrefix.length) {
            return false;
        }
        for (int i = 0; i < expectedPrefix.length; i++) {
            if (bytes[i] != expectedPrefix[i]) {
                return false;
            }
        }
        return true;
    }

    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] intValue = (int[]) value;
            long[] longValue = new long[intValue.length];
            for (int i = 0; i < intValue.length; i++) {
                longValue[i] = (long) intValue[i];
            }
            return longValue;
        }
        else if (value instanceof long[]) {
            // A long[] is returned as the same array, while an int[] gets a new widened copy; any
            // other type gives null.
            return (long[]) value;
        }
        else {
            return null;
        }
    }
}
