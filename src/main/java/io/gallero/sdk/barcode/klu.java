package io.gallero.sdk.barcode;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.image.ImageRef;

import unnamed.PictureCallback2;

public final class klu extends PictureCallback2 {
    public final BarcodeAutoSnappingController klm;

    public klu(BarcodeAutoSnappingController barcodeAutoSnappingController) {
        this.klm = barcodeAutoSnappingController;
    }

    @Override // unnamed.PictureCallback2
    public final void onPictureTaken(ImageRef image, CaptureInfo captureInfo) {
        BarcodeAutoSnappingController barcodeAutoSnappingController = this.klm;
        // Same reset as a cancelled capture: pending callbacks on the main-thread handler are
        // dropped and the shooting flag is cleared.
        barcodeAutoSnappingController.mainThreadHandler.removeCallbacksAndMessages(null);
        barcodeAutoSnappingController.isAutoSnappingShooting.set(false);
    }
}
