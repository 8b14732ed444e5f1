/*
 * Callback that receives a ScanResult through its single onResult method.
 */
package unnamed;

public interface OnResultListener {
    void onResult(ScanResult result);
}
