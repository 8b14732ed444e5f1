/*
 * One-argument lambda whose body is picked by kind; each case casts the two captured objects, and
 * usually the argument, to the types it needs. The cases cover navigation dispatch, barcode
 * counter edits, camera permission and zoom updates, credential sign-in launches through a hidden
 * activity, completion handlers, share error reporting, recomposer shutdown and button semantics.
 * A kind that does not match the captured objects fails at its first cast. Most cases return Unit;
 * the others return what they build or delegate to.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.camera.camera2.adapter.CoroutineAdaptersKt;
import androidx.camera.camera2.compat.EvCompImpl;
import androidx.camera.camera2.compat.EvCompImpl$applyAsync$3;
import androidx.camera.camera2.impl.State3AControl;
import androidx.camera.camera2.impl.UseCaseManager;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.internal.StreamSpecsCalculatorImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import io.flutter.plugin.common.MethodChannel;
import io.gallero.sdk.barcode.ui.BarcodePolygonsView;
import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUiKt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

// Single-argument lambda bodies, selected by kind.
public final class MultiLambda implements Function1 {
   /**
    * Selects the case; any value not matched by cases 0 to 20 goes to the polygon handler in
    * default.
    */
   public final int kind;
   public final Object first;
   public final Object second;

   public MultiLambda(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      DisposableResult disposableResult = null;
      switch(this.kind) {
         case 0: {
            NavigationHolder holder = (NavigationHolder)this.first;
            NavigationRequest request = (NavigationRequest)this.second;
            // Uses the holder's handler for the route if there is one. Otherwise it builds a
            // navigation event handler from the request's source and dispatches it to the scope
            // holder's navigator.
            NavigationHandler handler = holder.handler;
            if (handler != null) {
               NavigationHandler.dispatch(handler, request.route);
            } else {
               ScopeHolder scopeHolder = holder.scopeHolder;
               if (scopeHolder == null) {
                  // With neither a handler nor a scope holder, the error is reported and the
                  // lambda returns null instead of a DisposableResult.
                  ErrorHandler.report("Unreachable");
                  return disposableResult;
               }

               NavigationSource source = request.source;
               NavigationEventHandler eventHandler = source.createNavigationEventHandler$activity(new NavigationEventParams(null, source));
               NavigationHandler.dispatch(scopeHolder.getNavigatorHandle().handler, eventHandler);
            }

            disposableResult = new DisposableResult(2, holder, request);
            return disposableResult;
         }
         case 1: {
            FindAndPickUseCaseViewModel viewModel = (FindAndPickUseCaseViewModel)this.first;
            FindAndPickUseCaseViewModel.FindAndPickDialog dialog = (FindAndPickUseCaseViewModel.FindAndPickDialog)this.second;
            // The argument is the new count, applied to the barcode named by the dialog data's
            // uuid; the dialog must be the edit-count subtype or the cast fails.
            int count = (Integer)arg;
            viewModel.onSetBarcodeCounter(((FindAndPickUseCaseViewModel.FindAndPickDialogEditCount)dialog).getData().getUuid(), count);
            return Unit.INSTANCE;
         }
         case 2: {
            MultipleScanningUseCaseViewModel viewModel = (MultipleScanningUseCaseViewModel)this.first;
            ManualEditDialogData dialogData = (ManualEditDialogData)this.second;
            int count = (Integer)arg;
            // Same as case 1, but the uuid comes straight from the manual edit dialog data.
            viewModel.onSetBarcodeCounter(dialogData.getUuid(), count);
            return Unit.INSTANCE;
         }
         case 3:
            return BarcodeScannerCustomUiKt.b((BarcodeScannerState)this.first, (PermissionState)this.second, (EffectScope)arg);
         case 4: {
            BaseCameraViewModel viewModel = (BaseBarcodeViewModel)this.first;
            PermissionState permissionState = (PermissionState)this.second;
            MutableFlow permissionEnabled = viewModel.getPermissionEnabled();
            // Pushes whether the permission status counts as granted into the view model's
            // permission flow.
            Boolean granted = PermissionStatusUtils.isGranted(permissionState.getStatus());
            MutableFlowImpl flow = (MutableFlowImpl)permissionEnabled;
            flow.updateState(null, granted);
            return Unit.INSTANCE;
         }
         case 5:
            return new ContentNode((ContentScope)arg, (ContentState)this.first, (Function1)this.second);
         case 6:
            // Cases 6, 7, 10, 17 and 20 forward the throwable argument, unchanged and possibly
            // null, with the captured objects to the named handler.
            return CoroutineAdaptersKt.b((Deferred)this.first, (FutureCompleter)this.second, (Throwable)arg);
         case 7:
            return CoroutineAdaptersKt.d((ObserverEntry)this.first, (Deferred)this.second, (Throwable)arg);
         case 8: {
            CancellationSignal signal = (CancellationSignal)this.first;
            SignInFlow flow = (SignInFlow)this.second;
            Context context = flow.context;
            BeginSignInResult result = (BeginSignInResult)arg;
            // Does nothing once the signal is cancelled. Otherwise it starts the hidden activity
            // with the flow's result receiver, the BEGIN_SIGN_IN type and the pending intent taken
            // from the begin-sign-in result.
            if (!CancellationUtils.isCancelled(signal)) {
               Intent intent = new Intent(context, HiddenActivity.class);
               CredentialController.prepareHiddenActivityIntent(flow.resultReceiver, intent, "BEGIN_SIGN_IN");
               intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.getPendingIntent());
               try {
                  context.startActivity(intent);
               } catch (Exception e) {
                  // The cancellation check is repeated because the signal may be cancelled while
                  // the start was attempted. Only a still-live request gets a SignInRunnable
                  // tagged 15 on the flow's executor.
                  if (!CancellationUtils.isCancelled(signal)) {
                     flow.getExecutor().execute(new SignInRunnable(flow, 15));
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 9: {
            CancellationSignal signal = (CancellationSignal)this.first;
            SignInIntentFlow flow = (SignInIntentFlow)this.second;
            Context context = flow.context;
            PendingIntent pendingIntent = (PendingIntent)arg;
            // Same as case 8, except the argument is already the PendingIntent, the type is
            // SIGN_IN_INTENT and the fallback runnable is tagged 16.
            if (!CancellationUtils.isCancelled(signal)) {
               Intent intent = new Intent(context, HiddenActivity.class);
               CredentialController.prepareHiddenActivityIntent(flow.resultReceiver, intent, "SIGN_IN_INTENT");
               intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
               try {
                  context.startActivity(intent);
               } catch (Exception e) {
                  if (!CancellationUtils.isCancelled(signal)) {
                     flow.getExecutor().execute(new SignInRunnable(flow, 16));
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 10:
            return EvCompImpl.a((EvCompImpl)this.first, (EvCompImpl$applyAsync$3)this.second, (Throwable)arg);
         case 11: {
            HandlerHolder holder = (HandlerHolder)this.first;
            DelayedRunnable runnable = (DelayedRunnable)this.second;
            // Removes the delayed runnable from the holder's handler, so it will not run later if
            // it has not run yet.
            holder.handler.removeCallbacks(runnable);
            return Unit.INSTANCE;
         }
         case 12: {
            ShareHolder holder = (ShareHolder)this.first;
            MethodChannel.Result result = (MethodChannel.Result)this.second;
            // The argument is a Kotlin Result, and only a failure is acted on. The pending share
            // is marked finished, its callback is dropped, and the error goes to the channel under
            // Share failed; a success does nothing here.
            Object value = ((Result)arg).unbox_impl();
            Throwable error = Result.exceptionOrNull_impl(value);
            if (error != null) {
               PendingShare pendingShare = holder.pendingShare;
               pendingShare.finished.set(true);
               pendingShare.callback = null;
               result.error("Share failed", error.getMessage(), error);
            }

            return Unit.INSTANCE;
         }
         case 13: {
            Completer completer = (Completer)this.first;
            ActiveState state = (ActiveState)this.second;
            // Completes the completer with the argument first, then passes the same value to the
            // state if one was captured.
            completer.complete(arg);
            if (state != null) {
               state.onChanged(arg);
            }

            return Unit.INSTANCE;
         }
         case 14: {
            RecompositionScheduler scheduler = (RecompositionScheduler)this.first;
            Throwable cause = (Throwable)this.second;
            Throwable error = (Throwable)arg;
            // Under the scheduler's lock, the argument is attached to the captured cause as
            // suppressed unless either is null or the argument is a cancellation. The cause is
            // then stored and the state set to ShutDown, so anyone holding the lock sees both
            // together.
            synchronized(scheduler.stateLock) {
               if (cause != null && error != null) {
                  if (error instanceof CancellationException) {
                     error = null;
                  }

                  if (error != null) {
                     ExceptionUtils.addSuppressed(cause, error);
                  }
               }

               scheduler.shutDownCause = cause;
               scheduler.state.updateState(null, RecomposerState.ShutDown);
            }

            return Unit.INSTANCE;
         }
         case 15: {
            String label = (String)this.first;
            String roleName = (String)this.second;
            SemanticsReceiver receiver = (SemanticsReceiver)arg;
            SemanticsBuilder.setLabel(receiver, label);
            SemanticsBuilder.setRole(receiver, 0);
            // The role name falls back to BUTTON when none was captured, and the label and roles
            // are committed together at the end.
            SemanticsBuilder.setRoleName(receiver, roleName == null ? "BUTTON" : roleName);
            SemanticsHelper.commit(receiver);
            return Unit.INSTANCE;
         }
         case 16: {
            BaseCameraViewModel viewModel = (BaseCameraViewModel)this.first;
            Function1 callback = (Function1)this.second;
            IGalleroCameraView view = (IGalleroCameraView)arg;
            // The zoom range is stored before the callback runs, so the callback already sees it
            // on the view model.
            viewModel.setSupportedZoomRange(view.getSupportedZoomRange());
            callback.invoke(view);
            return Unit.INSTANCE;
         }
         case 17:
            return State3AControl.a((List)this.first, (State3AControl)this.second, (Throwable)arg);
         case 18:
            return StreamSpecsCalculatorImpl.a((Map)this.first, (CameraInfoInternal)this.second, (UseCase)arg);
         // Stores the transformed argument into the mutable value.
         case 19:
            ((MutableValue)this.first).setValue(((Transform)this.second).transform(arg));
            return Unit.INSTANCE;
         case 20:
            return UseCaseManager.b((UseCaseManager)this.first, (Job)this.second, (Throwable)arg);
         default:
            // Hands the map entry argument to the polygon view together with the captured list.
            return BarcodePolygonsView.e((List)this.first, (BarcodePolygonsView)this.second, (Map.Entry)arg);
      }
   }
}
