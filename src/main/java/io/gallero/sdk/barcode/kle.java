package io.gallero.sdk.barcode;

import unnamed.PictureCallback;

public final class kle implements PictureCallback {
    public final BarcodeAutoSnappingController klm;

    public kle(BarcodeAutoSnappingController barcodeAutoSnappingController) {
        this.klm = barcodeAutoSnappingController;
    }

    @Override // unnamed.PictureCallback
    public final void onTakePictureCancelled() {
        BarcodeAutoSnappingController barcodeAutoSnappingController = this.klm;
        // Removes every pending callback and message on the controller's handler, including
        // barcode notifications queued by klm, and then clears the shooting flag.
        barcodeAutoSnappingController.mainThreadHandler.removeCallbacksAndMessages(null);
        barcodeAutoSnappingController.isAutoSnappingShooting.set(false);
    }

    @Override // unnamed.PictureCallback
    public final void onTakePictureRequested() {
    }
}
