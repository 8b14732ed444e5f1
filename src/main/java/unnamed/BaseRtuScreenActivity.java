/*
 * Base activity for ready-to-use screens that ends the screen with fixed result codes and can be
 * force-closed through a local broadcast. onCreate registers a receiver for an action made of a
 * constant prefix plus the concrete class's simple name, so each activity class listens on its own
 * action, and onDestroy unregisters it. performOnCreate checks the terminate condition before
 * handing setup to the subclass's create. A force-close intent either submits the current result
 * or calls forceClose, depending on a boolean extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.gallero.common.Result;

public abstract class BaseRtuScreenActivity extends GalleroActivity implements ScanEvent {
    public static final RtuScreenCompanion Companion = new RtuScreenCompanion();
    private BroadcastReceiver forceCloseBroadcastReceiver;

    /**
     * Must produce the same string as the filter built in onCreate; for a subclass named
     * ScanActivity the action is GALLERO_RTU_UI_ACTION_FORCE_CLOSEScanActivity.
     */
    public static final String _access$getForceCloseActionName(BaseRtuScreenActivity activity) {
        return "GALLERO_RTU_UI_ACTION_FORCE_CLOSE".concat(activity.getClass().getSimpleName());
    }

    public static final void _access$processForceCloseIntent(BaseRtuScreenActivity activity, Intent intent) {
        // When the keep-result extra is absent it reads as false, so the screen is force-closed.
        // The base submitCurrentResult does nothing.
        if (intent.getBooleanExtra("GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG", false)) {
            activity.submitCurrentResult();
            return;
        }
        activity.forceClose();
    }

    public abstract void create(Bundle bundle);

    public abstract TerminateCondition getTerminateCondition();

    public void performOnCreate(Bundle bundle) {
        // When termination is required, create is never called and the screen finishes with code
        // 502.
        if (getTerminateCondition().terminateOnCreate()) {
            // super here is GalleroActivity's onCreate, not this class's override, so on this path
            // no force-close receiver is registered.
            super.onCreate(null);
            cancelWithNotInitialized();
        } else {
            create(bundle);
        }
    }

    public void cancel() {
        // 0 is the same value as Activity.RESULT_CANCELED.
        setResult(0);
        finish();
    }

    @Override
    public void submitCurrentResult() {
    }
    public final void onCancelScanning(Result.Failure cancellationReason) {
        Intent intent = new Intent();
        intent.putExtra("CANCELLATION_REASON", cancellationReason);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
    public void cancelWithInvalidLicense() {
        // 501 marks an invalid license, and 502 (below) marks an uninitialized SDK, so callers can
        // tell the two apart from the plain cancel code 0.
        setResult(501);
        finish();
    }

    public void cancelWithNotInitialized() {
        Log.e("GalleroSDK", "RTU UI screen is terminated because Gallero SDK is not initialized. Please use GalleroSDKInitializer or BarcodeGalleroSDKInitializer for"
                    + " the first SDK initialization.");
        setResult(502);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // Each activity instance gets its own receiver. The field keeps it so onDestroy can
        // unregister that same object.
        this.forceCloseBroadcastReceiver=new ActivityBroadcastReceiver(this,1);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.forceCloseBroadcastReceiver,new IntentFilter("GALLERO_RTU_UI_ACTION_FORCE_CLOSE"+this.getClass().getSimpleName()));
    }

    @Override
    public  void onDestroy(){
        // The field stays null when this class's onCreate never ran, as on the terminate path of
        // performOnCreate.
        if ( this.forceCloseBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.forceCloseBroadcastReceiver);
        }
        super.onDestroy();
    }
}
