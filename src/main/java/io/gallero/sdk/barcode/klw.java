package io.gallero.sdk.barcode;

import unnamed.LifecycleListener;

public final class klw implements LifecycleListener {
    public final BarcodeAutoSnappingController klm;

    public klw(BarcodeAutoSnappingController barcodeAutoSnappingController) {
        this.klm = barcodeAutoSnappingController;
    }

    @Override // unnamed.LifecycleListener
    public final void onPause() {
        this.klm.isAutoSnappingShooting.set(false);
        this.klm.isResumed.set(false);
        // Zeroing lastCapture makes the first qualifying frame after resume only restart the
        // interval timer.
        this.klm.lastCapture = 0L;
    }

    @Override // unnamed.LifecycleListener
    public final void onResume() {
        this.klm.isResumed.set(true);
    }
}
