package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.ImageCapture;

import io.gallero.core.SelfDisposable;
import io.gallero.sdk.ui.camera.ZoomFinderOverlayView;
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView;
import io.gallero.sdk_wrapper.barcode.SBBWrapper;
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate;
import io.gallero.sdk_wrapper.utils.SBStorageUtils;

/**
 * Runs one of several deferred calls chosen by kind on payload, which must have the type that
 * kind's branch casts to. A kind with no branch of its own falls to the default branch.
 */
public final class DispatchRunnable3 implements Runnable {
  public final int kind;
  public final Object payload;

  public DispatchRunnable3(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void run() {
    int i = this.kind;
    Object obj = this.payload;
    switch (i) {
      case 3:
        SBResultDelegate delegate = (SBResultDelegate) obj;
        try {
          SBBWrapper.INSTANCE.getBarcodeFileStorage$csmanager().cleanUp();
          SBStorageUtils.INSTANCE.cleanupWrapperStorage$csmanager();
          SBResultDelegate.Companion.sendSuccessOnMainThread$csmanager(delegate);
          return;
        } catch (Throwable th) {
          SBResultDelegate.Companion.sendFailureOnMainThread$csmanager(delegate, th);
          return;
        }
      case 4:
        // Parked: calls GalleroCameraXView.kvm, an R8 static of a lambda whose body is not
        // in the tree.
        // GalleroCameraXView.kvm((ImageView) obj);
        // return;
        // (imports: android.widget.ImageView, io.gallero.sdk.ui.camera.GalleroCameraXView)
        throw new IllegalStateException("parked: its lambda body is not in the tree");
      case 5:
        ((ImageCapture.ScreenFlashListener) obj).onCompleted();
        return;
      case 8:
        View view = (View) obj;
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
        return;
      case 19:
        // The zoom finder's posted recalculation.
        ((ZoomFinderOverlayView) obj).calculateFinderViewSize();
        return;
      case 20:
        // SelfDisposable's dispose runnable: finalize() is the public way to its dispose().
        ((SelfDisposable) obj).finalize();
        return;
      case 21:
        // Parked: calls BarcodePolygonsStaticView.c, an R8 static of a lambda whose body is not
        // in the tree.
        // BarcodePolygonsStaticView.c((BarcodePolygonsStaticView) obj);
        // return;
        // (import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView)
        throw new IllegalStateException("parked: its lambda body is not in the tree");
      case 22:
        // Parked: calls BarcodeLogicPlugin.b, an R8 static of a lambda whose body is not
        // in the tree.
        // BarcodeLogicPlugin.b((JSONObject) obj);
        // return;
        // (imports: io.gallero.sdk.flutter.BarcodeLogicPlugin, org.json.JSONObject)
        throw new IllegalStateException("parked: its lambda body is not in the tree");
      default:
        ImageCaptureListener imageCaptureListener = ((GalleroMockCameraView) obj).getCaptureCallback$csmanager();
        if (imageCaptureListener != null) {
          imageCaptureListener.onImageCaptured();
          return;
        }
        return;
    }
  }
}
