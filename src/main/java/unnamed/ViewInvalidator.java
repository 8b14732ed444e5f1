/*
 * Requests a layout pass by looking up the view's ScanRegistry entry and calling requestLayoutPass
 * on it.
 */
package unnamed;

public abstract class ViewInvalidator {
    public static final void invalidateLayout(LayoutView layoutView) {
        ScanRegistry.forView(layoutView).requestLayoutPass();
    }
}
