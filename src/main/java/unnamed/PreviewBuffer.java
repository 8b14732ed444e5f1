package unnamed;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.image.RawImageLoadOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Preview frames of FocusCameraView: the camera fills the callback buffers with NV21 frames; each
 * frame goes, on the executor, to the frame handlers in registration order (the first one that
 * returns true ends it), and its buffer then goes back to the camera (DispatchRunnable5, its default
 * branch).
 * frameHandlers is guarded by its own lock.
 */
public final class PreviewBuffer implements PreviewBufferProvider, Camera.PreviewCallback {
    public final FocusCameraView cameraView;
    public final List<FrameProcessor> frameHandlers = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Frames handed to the executor whose buffer has not come back. */
    public final AtomicInteger pendingCount = new AtomicInteger();
    /** Set when the buffers of the current preview size are replaced. */
    private AtomicBoolean buffersReplaced = new AtomicBoolean();
    private int width;
    private int height;

    public PreviewBuffer(FocusCameraView cameraView) {
        this.cameraView = cameraView;
    }

    /** Gives the camera buffers for this preview size and this callback; on the camera thread. */
    public void setPreviewSize(int width, int height) {
        this.buffersReplaced.set(true);
        this.buffersReplaced = new AtomicBoolean();
        this.pendingCount.set(0);
        this.width = width;
        this.height = height;
        Camera camera = this.cameraView.activeCamera;
        if (camera == null) {
            return;
        }
        int size = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        for (int i = 0; i < 2; i++) {
            camera.addCallbackBuffer(new byte[size]);
        }
        this.cameraView.setPreviewCallbackSync(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || this.executor.isShutdown()) {
            return;
        }
        AtomicBoolean replaced = this.buffersReplaced;
        int frameWidth = this.width;
        int frameHeight = this.height;
        this.pendingCount.incrementAndGet();
        this.executor.execute(() -> {
            try {
                deliver(data, frameWidth, frameHeight);
            } catch (RuntimeException e) {
                this.cameraView.logger.logException(e);
            } finally {
                new DispatchRunnable5(this.cameraView, replaced, this, data, 17).run();
            }
        });
    }

    private void deliver(byte[] data, int frameWidth, int frameHeight) {
        List<FrameProcessor> handlers;
        synchronized (this.frameHandlers) {
            handlers = new ArrayList<>(this.frameHandlers);
        }
        if (handlers.isEmpty()) {
            return;
        }
        CameraModule module = ((CameraHostImpl) this.cameraView.getCameraHost()).cameraModule;
        boolean front = module == CameraModule.FRONT;
        int display = this.cameraView.getDisplayOrientation();
        // Rotation that shows the frame upright; the front camera's display orientation also
        // undoes its mirroring.
        int orientation = front ? (360 - display) % 360 : display;
        try (ImageRef image = ImageRef.fromNv21(data, frameWidth, frameHeight, new RawImageLoadOptions())) {
            for (FrameProcessor handler : handlers) {
                ScanCallback frame = new ScanCallback(image, frameWidth, frameHeight, orientation, null, null, 0, 0, module, front);
                if (handler.processFrame(frame)) {
                    break;
                }
            }
        }
    }
}
