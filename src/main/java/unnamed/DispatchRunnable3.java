package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.camera.camera2.pipe.config.ThreadConfigModule;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;

import com.onesignal.core.internal.purchases.impl.TrackGooglePurchase;

import io.gallero.core.SelfDisposable;
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView;
import io.gallero.sdk.flutter.BarcodeLogicPlugin;
import io.gallero.sdk.ui.camera.GalleroCameraXView;
import io.gallero.sdk.ui.camera.ZoomFinderOverlayView;
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView;
import io.gallero.sdk_wrapper.barcode.SBBWrapper;
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate;
import io.gallero.sdk_wrapper.utils.SBStorageUtils;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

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
      case 0:
        PrintRequest printRequest = (PrintRequest) obj;
        try {
          boolean[] running = {true};
          int attemptsLeft = 3000;
          // Polls the main thread until the job reports completion.
          while (running[0]) {
            new Handler(Looper.getMainLooper()).post(new MainThreadTask(9, printRequest, running));
            if (--attemptsLeft <= 0) {
              throw new Exception("Timeout waiting for the job to finish");
            }
            if (running[0]) {
              Thread.sleep(200L);
            }
          }
        } catch (Exception e) {
          new Handler(Looper.getMainLooper()).post(new MainThreadTask(10, printRequest, e));
        }
        printRequest.job = null;
        return;
      case 1:
        ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) obj;
        LifecycleEventRegistry registry = tracker.registry;
        if (tracker.resumedCount == 0) {
          tracker.pauseSent = true;
          registry.handleLifecycleEvent(LifecycleStage.ON_PAUSE);
        }
        if (tracker.startedCount == 0 && tracker.pauseSent) {
          registry.handleLifecycleEvent(LifecycleStage.ON_STOP);
          tracker.stopSent = true;
          return;
        }
        return;
      case 2:
        ScheduledAction.runPending((ScheduledAction) obj);
        return;
      case 3:
        SBResultDelegate delegate = (SBResultDelegate) obj;
        try {
          SBBWrapper.INSTANCE.getBarcodeFileStorage$barcode_sdk_wrapper_release().a();
          SBStorageUtils.INSTANCE.cleanupWrapperStorage$barcode_sdk_wrapper_release();
          SBResultDelegate.Companion_2.sendSuccessOnMainThread$barcode_sdk_wrapper_release(delegate);
          return;
        } catch (Throwable th) {
          SBResultDelegate.Companion_2.sendFailureOnMainThread$barcode_sdk_wrapper_release(delegate, th);
          return;
        }
      case 4:
        GalleroCameraXView.kvm((ImageView) obj);
        return;
      case 5:
        ((ImageCapture.ScreenFlashListener) obj).onCompleted();
        return;
      case 6:
        PersistentStringQueue queueStore = (PersistentStringQueue) obj;
        synchronized ((ArrayDeque) queueStore.queue) {
          SharedPreferences.Editor edit = ((SharedPreferences) queueStore.preferences).edit();
          String str = (String) queueStore.key;
          StringBuilder sb = new StringBuilder();
          for (String entry : (ArrayDeque<String>) queueStore.queue) {
            sb.append(entry);
            sb.append((String) queueStore.separator);
          }
          edit.putString(str, sb.toString()).apply();
        }
        return;
      case 7:
        SilentAudioStream.a((AudioStream.AudioStreamCallback) obj);
        return;
      case 8:
        View view = (View) obj;
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
        return;
      case 9:
        SurfaceProcessorNode.c((SurfaceProcessorNode) obj);
        return;
      case 10:
        KeyboardRequestHandler requestHandler = (KeyboardRequestHandler) obj;
        ActionHost actionHost = requestHandler.host;
        requestHandler.pendingTask = null;
        RequestQueue requestQueue = requestHandler.pendingRequests;
        View view2 = requestHandler.view;
        View focusedView;
        if (view2.isFocused() || (focusedView = view2.getRootView().findFocus()) == null || !focusedView.onCheckIsTextEditor()) {
          Object[] objArr = requestQueue.items;
          int size = requestQueue.size;
          Boolean show = null;
          Boolean restart = null;
          for (int index = 0; index < size; index++) {
            KeyboardRequest request = (KeyboardRequest) objArr[index];
            int ordinal = request.ordinal();
            if (ordinal == 0) {
              restart = show = Boolean.TRUE;
            } else if (ordinal != 1) {
              if (ordinal != 2 && ordinal != 3) {
                BranchErrors.noMatch();
                return;
              } else if (!EqualityUtils.areEqual(restart, Boolean.FALSE)) {
                show = request == KeyboardRequest.ShowKeyboard;
              }
            } else {
              restart = show = Boolean.FALSE;
            }
          }
          requestQueue.clear();
          if (EqualityUtils.areEqual(restart, Boolean.TRUE)) {
            ((InputMethodManager) ((LazyValue) actionHost.inputMethodManager).getValue()).restartInput((View) actionHost.view);
          }
          if (show != null) {
            if (show.booleanValue()) {
              ((KeyboardVisibilityControl) ((FontRequestHolder) actionHost.keyboard).target).showKeyboard();
            } else {
              ((KeyboardVisibilityControl) ((FontRequestHolder) actionHost.keyboard).target).hideKeyboard();
            }
          }
          if (EqualityUtils.areEqual(restart, Boolean.FALSE)) {
            ((InputMethodManager) ((LazyValue) actionHost.inputMethodManager).getValue()).restartInput((View) actionHost.view);
            return;
          }
          return;
        }
        requestQueue.clear();
        return;
      case 11:
        ThreadConfigModule.c((HandlerThread) obj);
        return;
      case 12:
        ThreadConfigModule.h((ExecutorService) obj);
        return;
      case 13:
        TrackGooglePurchase.a((TrackGooglePurchase) obj);
        return;
      case 14:
        SessionMetadata metadata = (SessionMetadata) obj;
        String str2 = null;
        boolean z = false;
        synchronized (((AtomicMarkableReference) metadata.userIdRef)) {
          if (((AtomicMarkableReference) metadata.userIdRef).isMarked()) {
            str2 = (String) ((AtomicMarkableReference) metadata.userIdRef).getReference();
            ((AtomicMarkableReference) metadata.userIdRef).set(str2, false);
            z = true;
          }
        }
        if (z) {
          ((MetadataStore) metadata.store).writeUserId((String) metadata.sessionId, str2);
          return;
        }
        return;
      case 15:
        KeyValueWriter writer = (KeyValueWriter) obj;
        ((AtomicReference) writer.pendingTask).set(null);
        Map map = null;
        synchronized (writer) {
          if (((AtomicMarkableReference) writer.keysRef).isMarked()) {
            KeyValueMap keys = (KeyValueMap) ((AtomicMarkableReference) writer.keysRef).getReference();
            synchronized (keys) {
              map = Collections.unmodifiableMap(new HashMap(keys.entries));
            }
            ((AtomicMarkableReference) writer.keysRef).set((KeyValueMap) ((AtomicMarkableReference) writer.keysRef).getReference(), false);
          }
        }
        if (map != null) {
          ((MetadataStore) ((SessionMetadata) writer.metadata).store).writeKeyData((String) ((SessionMetadata) writer.metadata).sessionId, map, writer.internal);
          return;
        }
        return;
      case 16:
        VideoCapture.e((VideoCapture) obj);
        return;
      case 17:
        PendingIntentTask intentTask = (PendingIntentTask) obj;
        Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
        intentTask.completion.trySetResult(null);
        return;
      case 18:
        ParallelCollector parallelCollector = (ParallelCollector) obj;
        ((TaskScheduler) parallelCollector.scheduler).schedule(new IndexedTask(parallelCollector, 28));
        return;
      case 19:
        ZoomFinderOverlayView.kvm((ZoomFinderOverlayView) obj);
        return;
      case 20:
        SelfDisposable.c((SelfDisposable) obj);
        return;
      case 21:
        BarcodePolygonsStaticView.c((BarcodePolygonsStaticView) obj);
        return;
      case 22:
        BarcodeLogicPlugin.b((JSONObject) obj);
        return;
      default:
        ImageCaptureListener imageCaptureListener = ((GalleroMockCameraView) obj).kvy;
        if (imageCaptureListener != null) {
          imageCaptureListener.onImageCaptured();
          return;
        }
        return;
    }
  }
}
