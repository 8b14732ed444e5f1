package unnamed;

import android.app.Activity;

import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity;
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUi;
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUiBarcodeScanner;
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Builds the scanner from the stored arguments and starts its activity when invoked; the fields
 * are fixed at construction.
 */
public final class BarcodeScannerStarter implements Action0Wrapper {

    public final JSONObject config;
    public final SBResultDelegate resultDelegate;
    public final BarcodeScannerActivity.ResultContract resultContract;
    public final ComposeLambda callback;
    public final Activity activity;

    public BarcodeScannerStarter(JSONObject config, SBResultDelegate resultDelegate, BarcodeScannerActivity.ResultContract resultContract, ComposeLambda callback, Activity activity) {
        this.config = config;
        this.resultDelegate = resultDelegate;
        this.resultContract = resultContract;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SBRtuUiBarcodeScanner barcodeScanner = new SBRtuUiBarcodeScanner(
                this.config,
                this.resultDelegate,
                this.resultContract,
                this.callback
        );
        barcodeScanner.createIntentAndStartActivity(this.activity);
        // The scanner is stored only after the start call returns, so if starting throws, the
        // static field keeps its previous value.
        SBRtuUi.a = barcodeScanner;
        return Unit.INSTANCE;
    }
}
