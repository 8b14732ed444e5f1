/*
 * Popup contract: report the anchor and whether the popup is showing, and show or dismiss it.
 */
package unnamed;

public interface PopupController {
    PopupAnchor getAnchorView();

    boolean isShowing();

    void dismiss();

    void show();
}
