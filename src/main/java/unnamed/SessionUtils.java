/*
 * Finishes the activity that POCBookingActivity.angle returns for the given ScanRequest.
 */
package unnamed;

public abstract class SessionUtils {
    public static final void finishAll(ScanRequest source) {
      POCBookingActivity.angle(source).finish();
    }
}
