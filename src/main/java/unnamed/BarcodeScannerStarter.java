/*
 * Builds a barcode scanner from a stored configuration and callbacks when invoke is called as a
 * Kotlin no-argument function, launches its activity from the stored activity, and records the
 * scanner in the static SBRtuUi.barcodeScanner field.
 */
package unnamed;

import android.app.Activity;

import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity;
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUi;
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUiBarcodeScanner;
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class BarcodeScannerStarter implements Function0<Unit> {

    public final JSONObject config;
    public final SBResultDelegate resultDelegate;
    public final BarcodeScannerActivity.ResultContract resultContract;
    /**
     * Kotlin's compiled form of a suspend function that takes a String and resumes with a
     * JSONObject.
     */
    public final Function2<String, Continuation<? super JSONObject>, Object> callback;
    public final Activity activity;

    public BarcodeScannerStarter(JSONObject config, SBResultDelegate resultDelegate, BarcodeScannerActivity.ResultContract resultContract, Function2<String, Continuation<? super JSONObject>, Object> callback, Activity activity) {
        this.config = config;
        this.resultDelegate = resultDelegate;
        this.resultContract = resultContract;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        SBRtuUiBarcodeScanner barcodeScanner = new SBRtuUiBarcodeScanner(
                this.config,
                this.resultDelegate,
                this.resultContract,
                this.callback
        );
        barcodeScanner.createIntentAndStartActivity(this.activity);
        // Assigned only after the launch call returns, so an exception from it leaves the
        // previously stored scanner in place.
        SBRtuUi.barcodeScanner = barcodeScanner;
        return Unit.INSTANCE;
    }
}
