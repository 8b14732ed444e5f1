package io.gallero.sdk.barcode;

public final class a implements Runnable {
    public final int a;
    public final BarcodeAutoSnappingController b;

    public a(BarcodeAutoSnappingController controller, int i) {
        this.a = i;
        this.b = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        BarcodeAutoSnappingController controller = this.b;
        // Mode 0 calls BarcodeAutoSnappingController.a. Any other value, such as the 1 that klm
        // posts, reports scanned barcodes.
        switch (i) {
            case 0:
                BarcodeAutoSnappingController.a(controller);
                return;
            default:
                klm.klm(controller);
                return;
        }
    }
}
