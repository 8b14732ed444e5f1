package unnamed;

import android.content.Context;
import android.hardware.Camera;

import io.gallero.sdk.util.log.Logger;
import io.gallero.sdk.util.log.LoggerProvider;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The Camera 1 view's settings (camera module, preview mode, sizes, sounds) and the listeners of
 * taken pictures. pictureCallbacks is guarded by its own lock.
 */
public final class CameraHostImpl implements CameraHost {
    public final Logger logger = LoggerProvider.getLogger();
    public final Set<PictureTakenListener> pictureCallbacks = new LinkedHashSet<>();
    public boolean autoFocusSound;
    /** Handed on to the picture listeners as "captured automatically". */
    public boolean autoSnappingEnabled;
    /** The picture size to use; null picks the largest supported one. */
    public Camera.Size defaultPictureSize;
    public Camera.Size defaultPreviewSize;
    public PreviewMode previewMode = PreviewMode.FILL_IN;
    public CameraModule cameraModule = CameraModule.BACK;
    /** Told at the shutter of each picture. */
    public ImageCaptureListener captureCallback;
    public final Context context;

    public CameraHostImpl(Context context) {
        this.context = context;
    }
}
