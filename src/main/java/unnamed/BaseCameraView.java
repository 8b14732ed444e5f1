package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import io.gallero.sdk.exceptions.camera.CameraParametersException;

import java.io.IOException;
import java.util.List;

/**
 * Camera 1 preview view: opens the camera of the host's camera module on the camera thread, shows
 * its preview on a SurfaceView (child 0) laid out by the host's preview mode, and keeps the camera
 * parameters, the display orientation and the device orientation for pictures. Every camera call
 * runs on {@link #cameraHandler}; subclasses start the preview in {@link #setupPreview()}.
 */
public abstract class BaseCameraView extends ViewGroup implements Camera.AutoFocusCallback, SurfaceHolder.Callback {
    /** The camera thread, shared by all camera views. */
    public static final Handler cameraHandler;

    public volatile Camera activeCamera;
    public volatile boolean cameraOpened;
    public volatile boolean previewRunning;
    public volatile boolean autoFocusing;
    public boolean orientationLocked;
    public boolean pictureOrientationLocked;
    public final OrientationEventListener orientationListener;
    private final SurfaceView surfaceView;
    private volatile boolean surfaceReady;
    private CameraHost cameraHost;
    private Camera.Size defaultPreviewSize;
    private Camera.Size defaultPictureSize;
    private volatile boolean shutterSound = true;
    private MediaActionSound focusSound;
    private int cameraId = -1;
    private int displayOrientation;
    /** The preview size chosen at open, for the layout. */
    private volatile Camera.Size layoutPreviewSize;
    /** Last device orientation from the sensor, in degrees rounded to a multiple of 90. */
    private int deviceOrientation;

    static {
        HandlerThread thread = new HandlerThread("CameraThread");
        thread.start();
        cameraHandler = new Handler(thread.getLooper());
    }

    public BaseCameraView(Context context) {
        super(context);
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(this);
        this.addView(this.surfaceView);
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    deviceOrientation = ((orientation + 45) / 90 * 90) % 360;
                }
            }
        };
    }

    public CameraHost getCameraHost() {
        return this.cameraHost;
    }

    public void setCameraHost(CameraHost cameraHost) {
        this.cameraHost = cameraHost;
    }

    /** Opens the camera on the camera thread. */
    public void onResume() {
        cameraHandler.post(this::openCamera);
    }

    /** Releases the camera on the camera thread. */
    public void onPause() {
        cameraHandler.post(this::releaseCamera);
    }

    private void openCamera() {
        if (this.activeCamera != null) {
            return;
        }
        CameraModule module = ((CameraHostImpl) this.cameraHost).cameraModule;
        int facing = module == CameraModule.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        if (id == -1) {
            android.util.Log.e("CameraView", "No camera for " + module);
            return;
        }
        try {
            Camera camera = Camera.open(id);
            this.cameraId = id;
            this.activeCamera = camera;
            camera.enableShutterSound(this.shutterSound);
            this.orientationListener.enable();
            onCameraOpened(camera);
            this.cameraOpened = true;
            startPreviewSync();
        } catch (RuntimeException e) {
            android.util.Log.e("CameraView", "Could not open the camera", e);
        }
    }

    /**
     * Sets the display orientation and the preview size (the default preview size when the camera
     * supports it, else the largest supported one up to 1920x1080).
     */
    public void onCameraOpened(Camera camera) {
        this.displayOrientation = computeDisplayOrientation();
        camera.setDisplayOrientation(this.displayOrientation);
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size candidate : sizes) {
                if (candidate.equals(this.defaultPreviewSize)) {
                    size = candidate;
                    break;
                }
                if (candidate.width * candidate.height <= 1920 * 1080
                        && (size == null || candidate.width * candidate.height > size.width * size.height)) {
                    size = candidate;
                }
            }
        }
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
            camera.setParameters(params);
            this.layoutPreviewSize = size;
        }
        post(this::requestLayout);
    }

    /** Starts the preview of the opened camera; runs on the camera thread. */
    public abstract void setupPreview();

    /** Starts the preview once the camera is open and the surface exists; on the camera thread. */
    public void startPreviewSync() {
        Camera camera = this.activeCamera;
        if (camera == null || !this.surfaceReady || this.previewRunning) {
            return;
        }
        try {
            camera.setPreviewDisplay(this.surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            android.util.Log.e("CameraView", "Could not set the preview display", e);
            return;
        }
        setupPreview();
    }

    /** Stops the preview; on the camera thread. */
    public void stopPreviewSync() {
        Camera camera = this.activeCamera;
        this.previewRunning = false;
        this.autoFocusing = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Stops and starts the preview again with the current display orientation. */
    public void refreshPreview() {
        Camera camera = this.activeCamera;
        if (camera == null) {
            return;
        }
        stopPreviewSync();
        this.displayOrientation = computeDisplayOrientation();
        camera.setDisplayOrientation(this.displayOrientation);
        startPreviewSync();
    }

    public void releaseCamera() {
        Camera camera = this.activeCamera;
        this.orientationListener.disable();
        this.previewRunning = false;
        this.autoFocusing = false;
        this.cameraOpened = false;
        this.activeCamera = null;
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
        }
        if (this.focusSound != null) {
            this.focusSound.release();
            this.focusSound = null;
        }
    }

    /** Ends an autofocus run; plays the focus sound after a success when the host asks for it. */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        this.autoFocusing = false;
        if (success && ((CameraHostImpl) this.cameraHost).autoFocusSound) {
            if (this.focusSound == null) {
                this.focusSound = new MediaActionSound();
            }
            this.focusSound.play(MediaActionSound.FOCUS_COMPLETE);
        }
    }

    public void cancelAutoFocus() {
        Camera camera = this.activeCamera;
        this.autoFocusing = false;
        if (camera != null) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                android.util.Log.e("CameraView", "Could not cancel auto focus", e);
            }
        }
    }

    /** The parameters of the open camera, or null when no camera is open. */
    public Camera.Parameters getCameraParameters() {
        Camera camera = this.activeCamera;
        return camera == null ? null : camera.getParameters();
    }

    /** Applies the parameters on the camera thread; a failure is logged. */
    public void setCameraParameters(Camera.Parameters params) {
        cameraHandler.post(() -> {
            try {
                setCameraParametersSync(params);
            } catch (CameraParametersException e) {
                android.util.Log.e("CameraView", "Could not set the camera parameters", e);
            }
        });
    }

    public void setCameraParametersSync(Camera.Parameters params) throws CameraParametersException {
        Camera camera = this.activeCamera;
        if (camera == null || params == null) {
            return;
        }
        try {
            camera.setParameters(params);
        } catch (RuntimeException e) {
            throw new CameraParametersException("setCameraParameters(). Could not set camera parameters: " + e.getMessage());
        }
    }

    public void setPreviewCallbackSync(Camera.PreviewCallback callback) {
        Camera camera = this.activeCamera;
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(callback);
        }
    }

    /** The preview size the open camera is set to, or null. */
    public Camera.Size getPreviewSize() {
        Camera.Parameters params = getCameraParameters();
        return params == null ? null : params.getPreviewSize();
    }

    public int getDisplayOrientation() {
        return this.displayOrientation;
    }

    /**
     * Clockwise rotation of a picture to show it upright: the sensor orientation with the device
     * orientation, which with a locked picture orientation is the locked screen orientation.
     */
    public int getPictureOrientation() {
        if (this.cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        int device = this.pictureOrientationLocked ? displayRotationDegrees() : this.deviceOrientation;
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation - device + 360) % 360
                : (info.orientation + device) % 360;
    }

    public String getFlashMode() {
        Camera.Parameters params = getCameraParameters();
        return params == null ? null : params.getFlashMode();
    }

    /** Sets the flash mode on the camera thread, while a camera is open. */
    public void setFlashMode(String flashMode) {
        cameraHandler.post(() -> {
            Camera.Parameters params = getCameraParameters();
            if (params != null) {
                params.setFlashMode(flashMode);
                try {
                    setCameraParametersSync(params);
                } catch (CameraParametersException e) {
                    android.util.Log.e("CameraView", "Could not set the flash mode", e);
                }
            }
        });
    }

    /** Applied to the open camera at once; the host keeps it for the next preview start. */
    public void setDefaultPictureSize(Camera.Size size) {
        this.defaultPictureSize = size;
        cameraHandler.post(() -> {
            Camera.Parameters params = getCameraParameters();
            if (params != null) {
                params.setPictureSize(size.width, size.height);
                try {
                    setCameraParametersSync(params);
                } catch (CameraParametersException e) {
                    android.util.Log.e("CameraView", "Could not set the picture size", e);
                }
            }
        });
    }

    /** Used from the next camera open. */
    public void setDefaultPreviewSize(Camera.Size size) {
        this.defaultPreviewSize = size;
    }

    public void setShutterSoundSync(boolean on) {
        this.shutterSound = on;
        Camera camera = this.activeCamera;
        if (camera != null) {
            camera.enableShutterSound(on);
        }
    }

    public ZoomRequest createZoomRequest(int level) {
        return new ZoomRequest(this.activeCamera, level);
    }

    private int displayRotationDegrees() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int computeDisplayOrientation() {
        if (this.cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        int degrees = displayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceReady = true;
        cameraHandler.post(this::startPreviewSync);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
        cameraHandler.post(this::stopPreviewSync);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Lays the preview surface out centred: FILL_IN covers the view (cropping the preview), FIT_IN
     * shows the whole preview inside it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childWidth = width;
        int childHeight = height;
        Camera.Size size = this.layoutPreviewSize;
        if (size != null && width > 0 && height > 0) {
            boolean rotated = this.displayOrientation % 180 != 0;
            int previewWidth = rotated ? size.height : size.width;
            int previewHeight = rotated ? size.width : size.height;
            boolean fill = ((CameraHostImpl) this.cameraHost).previewMode == PreviewMode.FILL_IN;
            float scale = fill
                    ? Math.max((float) width / previewWidth, (float) height / previewHeight)
                    : Math.min((float) width / previewWidth, (float) height / previewHeight);
            childWidth = Math.round(previewWidth * scale);
            childHeight = Math.round(previewHeight * scale);
        }
        View child = getChildAt(0);
        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        int childLeft = (width - childWidth) / 2;
        int childTop = (height - childHeight) / 2;
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }
}
