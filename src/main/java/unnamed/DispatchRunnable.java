/*
 * Runs a deferred action picked by the opcode, using the two objects stored at construction.
 * Opcode 14 is the only branch that does any work. It takes a FocusCameraView and a Camera.Size
 * and first passes orientation-adjusted preview dimensions to a finder view found by id. It then
 * sets the margins of the first BasePolygonView in the camera view's grandparent so that view
 * covers the scaled preview area.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import io.gallero.sdk.ui.BasePolygonView;
import io.gallero.sdk.ui.camera.util.ScaleTypeTransform;

import kotlin.NoWhenBranchMatchedException;

/**
 * Runs one of several deferred actions, chosen by the opcode, on the two stored arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The arguments must have the types that the opcode's branch casts to. Opcode 14 needs a
     * FocusCameraView and a Camera.Size, or run throws ClassCastException.
     */
    public DispatchRunnable(int i, Object arg1, Object arg2) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.opcode = i;
    }

    @Override
    public final void run() {
        int i = this.opcode;
        switch (i) {
            case 14:
                // Both casts happen before any null or attachment check, so a wrong argument type
                // fails at once.
                FocusCameraView cameraView = (FocusCameraView) this.arg1;
                Camera.Size size = (Camera.Size) this.arg2;
                // Passes the preview size to the finder view linked by id, looked up in the grandparent or its parent
                if (!(cameraView.getParent() == null || cameraView.getParent().getParent() == null || cameraView.finderViewId == -1)) {
                    ViewParent grandParent = cameraView.getParent().getParent();
                    ViewGroup parentViewGroup = grandParent instanceof ViewGroup ? (ViewGroup) grandParent : null;
                    if (parentViewGroup != null) {
                        // A finderViewId of -1 skips this lookup. When the id is not under the
                        // grandparent, the search retries one level higher. Anything found that is
                        // not a finder view is ignored.
                        View parent = parentViewGroup.findViewById(cameraView.finderViewId);
                        if (parent == null) {
                            ViewParent outerParent = parentViewGroup.getParent();
                            ViewGroup parentViewGroup2 = outerParent instanceof ViewGroup ? (ViewGroup) outerParent : null;
                            if (parentViewGroup2 != null) {
                                parent = parentViewGroup2.findViewById(cameraView.finderViewId);
                            }
                        }

                        if (parent instanceof FinderViewLike) {
                            int displayOrientation = cameraView.getDisplayOrientation();
                            int displayWidth;
                            int displayHeight;

                            // At display orientation 0 or 180 the longer side becomes the width.
                            // At 90 or 270 it becomes the height. For example, a 1280x720 preview
                            // at orientation 90 gives width 720 and height 1280.
                            if (displayOrientation == 0 || displayOrientation == 180) {
                                displayWidth = Math.max(size.width, size.height);
                                displayHeight = Math.min(size.width, size.height);
                            } else {
                                displayWidth = Math.min(size.width, size.height);
                                displayHeight = Math.max(size.width, size.height);
                            }

                            // The host is cast to CameraHostImpl to read its preview mode, so any
                            // other host type throws here.
                            PreviewMode previewMode = ((CameraHostImpl) cameraView.getCameraHost()).previewMode;
                            ((FinderViewLike) parent).getFinderCoreMath().setCameraParameters(displayWidth, displayHeight, previewMode);
                        }
                    }
                }

                // Copying into a new Size lets the dimensions be swapped below without touching
                // the camera's Camera.Size.
                Size previewSize = new Size(size.width, size.height);
                ViewParent viewParent = cameraView.getParent();
                ViewParent containerParent = viewParent != null ? viewParent.getParent() : null;
                ViewGroup container = containerParent instanceof ViewGroup ? (ViewGroup) containerParent : null;
                // The container is the same grandparent searched for the finder view; without one
                // there is nothing to lay out.
                if (container == null) {
                    return;
                }
                // Finds the first polygon view among the container's children
                View polygonView = null;
                for (int i2 = 0; i2 < container.getChildCount(); i2++) {
                    View child = container.getChildAt(i2);
                    // A null child within the child count is treated as an out-of-range index.
                    if (child == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    if (child instanceof BasePolygonView) {
                        polygonView = child;
                        break;
                    }
                }
                if (polygonView == null) {
                    return;
                }
                // getDisplay returns null while the view is detached; in that case the polygon
                // margins stay as they were.
                Display display = cameraView.getDisplay();

                if (display != null) {
                    int rotation = display.getRotation();
                    Context context = cameraView.getContext();

                    // In natural-portrait rotation, if the view or the preview is portrait but not
                    // both, width and height are swapped so their orientations agree. For example,
                    // a 1080x1920 view with a 1920x1080 preview uses 1080x1920. If both are
                    // portrait, nothing changes.
                    if (ScaleTypeTransform.isNaturalPortrait(context, rotation) && (cameraView.getMeasuredWidth() < cameraView.getMeasuredHeight() || previewSize.getWidth() < previewSize.getHeight())) {
                        if (cameraView.getMeasuredWidth() >= cameraView.getMeasuredHeight() || previewSize.getWidth() >= previewSize.getHeight()) {
                            previewSize = new Size(previewSize.getHeight(), previewSize.getWidth());
                        }
                    }

                    PreviewMode previewMode = ((CameraHostImpl) cameraView.getCameraHost()).previewMode;

                    Pair<Float, Float> scaleTypeTransform;
                    // The chosen pair gives horizontal and vertical scale factors that are applied
                    // to the measured view size.
                    switch (previewMode) {
                        case FIT_IN:
                            scaleTypeTransform = ScaleTypeTransform.getFitScaleWithBufferAspectRatio(cameraView, previewSize);
                            break;
                        case FILL_IN:
                            scaleTypeTransform = ScaleTypeTransform.getFillScaleWithBufferAspectRatio(cameraView, previewSize);
                            break;
                        // PreviewMode has no other value; the Kotlin when's default throws.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    // Centers the polygon view over the scaled preview area
                    int viewWidth = cameraView.getMeasuredWidth();
                    int viewHeight = cameraView.getMeasuredHeight();
                    // For example, a view 1080 wide with a horizontal scale of 0.8 gives 864, so
                    // each side margin is (1080 - 864) / 2 = 108. A scale above 1 makes the
                    // margins negative.
                    float viewWidthScaled = scaleTypeTransform.first * viewWidth;
                    float viewHeightScaled = scaleTypeTransform.second * viewHeight;
                    // This assumes the polygon view's layout params are FrameLayout params; any
                    // other kind throws ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) polygonView.getLayoutParams();

                    // The int cast truncates toward zero, so odd differences lose half a pixel on
                    // each side.
                    layoutParams.rightMargin = layoutParams.leftMargin = (int) ((viewWidth - viewWidthScaled) / 2.0f);
                    layoutParams.bottomMargin = layoutParams.topMargin = (int) ((viewHeight - viewHeightScaled) / 2.0f);
                    polygonView.setLayoutParams(layoutParams);
                }
                return;
            // The library opcodes were cut (see the README); any other opcode does nothing.
            default:
                return;
        }

    }

    /**
     * Set once in the constructor and read only by run.
     */
    public final int opcode;
    public final Object arg1;
    public final Object arg2;
}
