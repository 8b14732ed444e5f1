package unnamed;

import io.gallero.common.Result;

/**
 * An object capable of handling barcode result.
 */
public interface ResultHandler {

    /**
     * Handles a scanner result.
     *
     * @param result output of the barcode scanner
     * @param callback receives the outcome of handling the result
     * @return whether the result was handled
     */
    boolean handle(Result result, ScanCallback callback);
}
