/*
 * Builds one Kotlin one-argument callback whose behaviour is picked by kind, with four captured
 * objects whose roles differ per kind. Kind 0 receives a pending credential handle and launches
 * HiddenActivity to begin sign-in, reporting a launch failure through an executor unless the
 * request was cancelled. Kind 1 receives a packed int pair, rebuilds a sheet's anchor offsets from
 * it and may fire a state callback when the settled value's offset moves. Other kinds forward
 * everything to StillCaptureRequestControl.a.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.camera.camera2.impl.StillCaptureRequestControl;
import androidx.camera.camera2.impl.UseCaseCameraRequestControl;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each branch casts the fields to its own types, so a mismatched set fails with ClassCastException
 * when invoked, not when constructed.
 */
public final class MultiplexedFunction1 implements Function1 {
  public final int kind;
  
  public final Object first;
  
  public final Object second;
  
  public final Object third;
  
  public final Object fourth;

  public MultiplexedFunction1(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final Object invoke(Object argument) {
    // Kind 1 and every unlisted kind return inside the switch; only kind 0 breaks out to the
    // sign-in code after it.
    switch (this.kind) {
      default:
        // The argument is cast to Throwable here, and the result of StillCaptureRequestControl.a
        // is returned as is.
        return StillCaptureRequestControl.a((StillCaptureRequestControl)this.first, (DeferredResult)this.second, (StillCaptureRequestControl.CaptureRequest)this.third, (UseCaseCameraRequestControl)this.fourth, (Throwable)argument);
      case 1:
        SheetStateHolder sheetStateHolder = (SheetStateHolder)this.first;
        Set set = (Set)this.second;
        SheetAnchors sheetAnchors = (SheetAnchors)this.third;
        Function2 offsetFunction = (Function2)this.fourth;
        PackedIntPair packedIntPair = (PackedIntPair)argument;
        // Read before the new map is stored, both for the equality test and to find the offset the
        // previous value had.
        Map previousAnchors = sheetStateHolder.anchorOffsets();
        // LinkedHashMap keeps the key set's iteration order; keys for which the offset function
        // returns null get no entry.
        Map newAnchors = new LinkedHashMap<>();
        for (Object key : set) {
          Float offset = (Float)offsetFunction.invoke(key, packedIntPair);
          if (offset != null)
            newAnchors.put(key, offset); 
        } 
        // Map equality compares entries, so an unchanged layout writes no state and fires no
        // callback.
        if (!Intrinsics.areEqual(previousAnchors, newAnchors)) {
          Object previousValue = sheetStateHolder.valueState.getValue();
          // Taken before setValue, so it tells whether these are the first anchors ever stored.
          boolean wasEmpty = sheetStateHolder.anchorOffsets().isEmpty();
          sheetStateHolder.offsetsState.setValue(newAnchors);
          boolean targetResolved;
          if (wasEmpty) {
            Float targetOffset = (Float)sheetStateHolder.anchorOffsets().get(sheetStateHolder.targetState.getValue());
            targetResolved = (targetOffset != null);
            if (targetResolved)
              sheetStateHolder.startOffsetState.setValue(targetOffset); 
          } else {
            targetResolved = true;
          } 
          // Skip the callbacks only when the first anchors already contain the target.
          if (!(targetResolved && wasEmpty) && sheetAnchors != null) {
            SheetStateController sheetStateController = sheetAnchors.controller;
            StateCallback primary = sheetAnchors.primary;
            StateCallback fallback = sheetAnchors.fallback;
            SheetValue previousSheetValue = (SheetValue)previousValue;
            Float previousOffset = (Float)previousAnchors.get(previousSheetValue);
            SheetValue sheetValue;
            // Collapsed stays Collapsed; Expanded stays only if the new anchors still have it,
            // else falls back to Collapsed.
            switch (previousSheetValue) {
              case Collapsed:
                sheetValue = SheetValue.Collapsed;
                break;
              case Expanded:
                sheetValue = SheetValue.Expanded;
                if (newAnchors.containsKey(sheetValue))
                  break; 
                sheetValue = SheetValue.Collapsed;
                break;
              default:
                // Any other previous value is reported, and null is returned instead of Unit.
                ErrorHandler.report();
                return null;
            } 
            float newOffset = ((Number)MapLookup.getValue(sheetValue, newAnchors)).floatValue();
            // Old {Collapsed=800, Expanded=200} at Expanded, new {Collapsed=900}: value becomes
            // Collapsed, 900 differs from 200, so a callback fires.
            if (previousOffset == null || newOffset != previousOffset.floatValue()) {
              // A non-null visible value on the host picks the primary callback; otherwise the
              // fallback gets the same value.
              if (sheetStateController.host.visible.getValue() != null) {
                primary.invoke(sheetValue);
              } else {
                fallback.invoke(sheetValue);
              } 
            } 
          } 
        } 
        return Unit.INSTANCE;
      case 0:
        break;
    } 
    CancellationSignal cancellationSignal = (CancellationSignal)this.first;
    SignInSession signInSession = (SignInSession)this.second;
    Context context = signInSession.context;
    Executor executor = (Executor)this.third;
    ResultListener resultListener = (ResultListener)this.fourth;
    PendingGetCredentialHandle pendingGetCredentialHandle = (PendingGetCredentialHandle)argument;
    // Cancelled before launch means no activity is started and no result is reported.
    if (CancellationUtils.isCancelled(cancellationSignal))
      return Unit.INSTANCE; 
    Intent intent = new Intent(context, HiddenActivity.class);
    IntentExtras.put(signInSession.flow, intent, "BEGIN_SIGN_IN");
    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingGetCredentialHandle.getPendingIntent());
    try {
      context.startActivity(intent);
    } catch (Exception exception) {
      if (!CancellationUtils.isCancelled(cancellationSignal)) {
        CallbackRunnable callbackRunnable = new CallbackRunnable(resultListener, 7);
        executor.execute(callbackRunnable);
      } 
    } 
    return Unit.INSTANCE;
  }
}
