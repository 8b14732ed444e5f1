package io.gallero.sdk.barcode;

import android.os.Handler;
import android.os.SystemClock;

import io.gallero.common.Result;
import io.gallero.common.ReturnBlockScope;

import unnamed.ScanCallback;

public final class klm implements BarcodeScannerFrameHandler.ResultHandler {
    public final BarcodeAutoSnappingController klm;

    public klm(BarcodeAutoSnappingController barcodeAutoSnappingController) {
        this.klm = barcodeAutoSnappingController;
    }

    // Notifies about scanned barcodes at most once per capture interval while resumed.
    @Override
    public final boolean handle(Result result, ScanCallback scanCallback) {
        BarcodeAutoSnappingController barcodeAutoSnappingController = this.klm;
        barcodeAutoSnappingController.logger.logMethod();
        if (result instanceof Result.Success) {
            try {
                if (false) {
                    throw (Result.Failure) null;
                }
                new ReturnBlockScope();
                BarcodeScannerResult data = (BarcodeScannerResult) ((Result.Success) result).getData();
                // Fires only while resumed, with at least one barcode, and more than
                // captureInterval ms after lastCapture. For example, with an interval of 1000, a
                // last capture at 5000 and the time now 5800, the frame is skipped.
                if (barcodeAutoSnappingController.isResumed.get() && (!data.getBarcodes().isEmpty()) && SystemClock.elapsedRealtime() - barcodeAutoSnappingController.lastCapture > barcodeAutoSnappingController.captureInterval.get()) {
                    // A zero lastCapture, as set on pause, only starts the timer, so the first
                    // qualifying frame after a resume is not reported.
                    if (barcodeAutoSnappingController.lastCapture != 0L) {
                        klm();
                    }
                    barcodeAutoSnappingController.lastCapture = SystemClock.elapsedRealtime();
                }
            } catch (Result.Failure failure) {
            } catch (Throwable e) {
                String message = e.getMessage();
                new Result.UnknownError(message == null ? "Unknown error" : message);
            }
        }
        // Always returns false.
        return false;
    }

    public final void klm() {
        Handler handler = this.klm.mainThreadHandler;
        // Runs barcodesScanned on the main thread through mode 1.
        handler.post(new a(this.klm, 1));
    }

    public static final void klm(BarcodeAutoSnappingController barcodeAutoSnappingController) {
        barcodeAutoSnappingController.barcodesScanned();
    }
}
