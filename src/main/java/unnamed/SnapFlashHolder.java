/*
 * Holder for one SnapFlashView reference in a final field.
 */
package unnamed;

import io.gallero.sdk.camera.SnapFlashView;

public final class SnapFlashHolder {
    public final SnapFlashView flashView;

    public SnapFlashHolder(SnapFlashView snapFlashView) {
        this.flashView = snapFlashView;
    }
}
