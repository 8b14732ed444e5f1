package unnamed;

import android.hardware.Camera;
import android.util.Log;

import io.gallero.sdk.image.BufferImageLoadOptions;
import io.gallero.sdk.image.ImageRef;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Takes a picture with the camera of the view (mode 0); on the camera thread. The shutter tells
 * the host's capture callback; the JPEG goes to the host's picture listeners with the picture
 * orientation and the automatic-capture flag. The camera stops the preview for the picture.
 */
public final class PictureTask implements Runnable {
    public final int mode;
    public final FocusCameraView view;
    public final CaptureRequest request;

    public PictureTask(int mode, FocusCameraView view, CaptureRequest request) {
        this.mode = mode;
        this.view = view;
        this.request = request;
    }

    @Override
    public void run() {
        FocusCameraView view = this.view;
        if (!view.previewRunning) {
            Log.e(PictureTask.class.getSimpleName(), "Preview mode must have started before you can take a picture");
            return;
        }
        if (view.autoFocusing) {
            Log.e(PictureTask.class.getSimpleName(), "Camera cannot take a picture while auto-focusing");
            return;
        }
        Camera camera = view.activeCamera;
        if (camera == null) {
            return;
        }
        CameraHostImpl host = this.request.host;
        int orientation = view.getPictureOrientation();
        boolean automatic = host.autoSnappingEnabled;
        try {
            // previewRunning is cleared so a second request is refused while this one runs.
            view.previewRunning = false;
            camera.takePicture(() -> {
                ImageCaptureListener captureCallback = host.captureCallback;
                if (captureCallback != null) {
                    captureCallback.onImageCaptured();
                }
            }, null, (data, pictureCamera) -> {
                ImageRef image = ImageRef.fromEncodedBuffer(data, new BufferImageLoadOptions());
                List<PictureTakenListener> listeners;
                synchronized (host.pictureCallbacks) {
                    listeners = new ArrayList<>(host.pictureCallbacks);
                }
                for (PictureTakenListener listener : listeners) {
                    listener.onPictureTakenInternal(image, orientation, CollectionsKt.emptyList(), automatic);
                }
            });
        } catch (RuntimeException e) {
            Log.e(view.getClass().getSimpleName(), "Exception taking a picture", e);
            view.previewRunning = true;
        }
    }
}
