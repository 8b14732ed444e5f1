package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of FocusCameraView: the scale change moves the optical zoom level (0..1 of the
 * camera's zoom range).
 */
public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final FocusCameraView view;

    public PinchZoomListener(FocusCameraView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float level = Math.max(this.view.opticalZoomLevel, 0.0F) + (detector.getScaleFactor() - 1.0F);
        this.view.setOpticalZoomLevel(Math.max(0.0F, Math.min(1.0F, level)));
        return true;
    }
}
