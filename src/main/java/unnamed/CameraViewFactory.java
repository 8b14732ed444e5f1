/*
 * Builds the view that hosts the camera preview; invoke ignores its argument and returns a view
 * for the caller to attach. The view is chosen by useFallbackView and then by the current frame
 * configuration. The branches give a CameraX view, an empty FrameLayout or a mock camera view, and
 * the camera views are wired to the stored callbacks. The chosen layout is always published
 * through layoutHolder, even in fallback mode, where a separate colored background view is
 * returned instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.gallero.sdk.ui.camera.GalleroCameraXView;
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CameraViewFactory implements Function1 {
   public final Boolean pinchEnabled;
   public final Function2 pictureHandler;
   public final boolean useFallbackView;
   public final ZoomValue scaleState;
   public final Function1 onPinchZoom;
   public final Function1 onCameraReady;
   public final Context context;
   public final long backgroundColor;
   public final Boolean zoomEnabled;
   public final Function0 onTakePicture;
   public final LifecycleHost lifecycleOwner;
   public final MutableFlag layoutHolder;
   public final MutableFlag cameraState;
   public final Function0 onTakePictureResult;
   public final Boolean flashEnabled;
   public final Function1 onLayoutReady;

   public CameraViewFactory(boolean useFallbackView, Context context, MutableFlag cameraState, Boolean flashEnabled, LifecycleHost lifecycleOwner, Boolean pinchEnabled, Function1 onLayoutReady, Function2 pictureHandler, Function1 onPinchZoom, Function1 onCameraReady, Function0 onTakePicture, Function0 onTakePictureResult, Boolean zoomEnabled, ZoomValue scaleState, MutableFlag layoutHolder, long backgroundColor) {
      this.useFallbackView = useFallbackView;
      this.context = context;
      this.cameraState = cameraState;
      this.flashEnabled = flashEnabled;
      this.lifecycleOwner = lifecycleOwner;
      this.pinchEnabled = pinchEnabled;
      this.onLayoutReady = onLayoutReady;
      this.pictureHandler = pictureHandler;
      this.onPinchZoom = onPinchZoom;
      this.onCameraReady = onCameraReady;
      this.onTakePicture = onTakePicture;
      this.onTakePictureResult = onTakePictureResult;
      this.zoomEnabled = zoomEnabled;
      this.scaleState = scaleState;
      this.layoutHolder = layoutHolder;
      this.backgroundColor = backgroundColor;
   }

   @Override
   public final Object invoke(Object value) {
      boolean useFallbackView = this.useFallbackView;
      Context context = this.context;
      FrameLayout layout;
      // With useFallbackView set, no camera view is created and the frame configuration is never
      // consulted.
      if(useFallbackView) {
         layout = new FrameLayout(context, null);
      } else {
         // The configuration selects the branch. A DefaultFrameConfig gives the CameraX view and
         // FrameConfigFallback gives an empty FrameLayout. A MockFrameSource gives the mock view,
         // and any other value reports an illegal state and makes invoke return null without
         // touching layoutHolder.
         FrameConfig config = ConfigHolder2.current;
         boolean cameraX = config instanceof DefaultFrameConfig;
         MutableFlag cameraState = this.cameraState;
         LifecycleHost lifecycleOwner = this.lifecycleOwner;
         Function1 onLayoutReady = this.onLayoutReady;
         Function2 pictureHandler = this.pictureHandler;
         Function1 onCameraReady = this.onCameraReady;
         if(cameraX) {
            LocalValueKey boundsLocal = CameraOverlayState.cameraBoundsLocal;
            GalleroCameraXView cameraView = new GalleroCameraXView(context, null);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the camera view fills its parent in
            // both directions.
            cameraView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            cameraView.setPinchToZoomListener(new PinchZoomListener(this.onPinchZoom));
            // For CameraX, cameraState and onLayoutReady are handed to the open callback rather
            // than called here; the mock branch below calls them itself.
            cameraView.setCameraOpenCallback(new CameraOpenHandler(cameraState, cameraView, this.flashEnabled, this.scaleState, this.zoomEnabled, this.pinchEnabled, onLayoutReady));
            cameraView.addTakePictureCallback(new TakePictureHandler(this.onTakePicture, this.onTakePictureResult));
            // The same pictureHandler serves both camera types; the first argument is 1 here and 0
            // for the mock view.
            cameraView.addPictureCallback(new PictureHandler(1, pictureHandler));
            cameraView.setLifecycleOwner(lifecycleOwner);
            onCameraReady.invoke(cameraView);
            layout = cameraView;
         } else if(Intrinsics.areEqual(config, FrameConfigFallback.INSTANCE)) {
            layout = new FrameLayout(context, null);
         } else {
            if(!(config instanceof MockFrameSource)) {
               ErrorHandler.reportIllegalState();
               return null;
            }

            GalleroMockCameraView mockView = new GalleroMockCameraView(context);
            layout = mockView;
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            mockView.addPictureCallback(new PictureHandler(0, pictureHandler));
            mockView.setLifecycleOwner(lifecycleOwner);
            // The mock view has no open step, so its order is fixed here: onLayoutReady, then
            // cameraState becomes TRUE, then onCameraReady.
            onLayoutReady.invoke(layout);
            cameraState.setValue(Boolean.TRUE);
            onCameraReady.invoke(layout);
         }
      }

      MutableFlag layoutHolder = this.layoutHolder;
      // The holder passes through null before taking the new layout, so observers see two writes
      // per call.
      layoutHolder.setValue(null);
      layoutHolder.setValue(layout);
      // In fallback mode the returned view is not the layout stored in layoutHolder but a new
      // FrameLayout filled with backgroundColor.
      if(useFallbackView) {
         View background = new FrameLayout(context);
         // backgroundColor is held as a long and converted to an ARGB int before it is applied.
         background.setBackgroundColor(ColorConversion.toArgb(this.backgroundColor));
         return background;
      }

      return layout;
   }
}
