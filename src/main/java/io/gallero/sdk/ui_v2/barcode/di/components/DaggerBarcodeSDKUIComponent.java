/*
 * Builder for a BarcodeSDKUIComponentImpl that wraps one GalleroBarcodeScannerSDKComponent.
 * builder() returns a fresh Builder, the setter records the dependency and build() creates the
 * implementation.
 */
package io.gallero.sdk.ui_v2.barcode.di.components;

import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent;

import unnamed.BarcodeSDKUIComponentImpl;
import dagger.internal.Preconditions;

public final class DaggerBarcodeSDKUIComponent {
    private DaggerBarcodeSDKUIComponent() {
    }

    public static Builder builder() {
        // The int argument is ignored; the constructor delegates to the private one.
        return new Builder(0);
    }

    public static final class Builder {
        private GalleroBarcodeScannerSDKComponent galleroBarcodeScannerSDKComponent;

        public Builder(int i) {
            this();
        }

        private Builder() {
        }

        /**
         * galleroBarcodeScannerSDKComponent is the only dependency and must be set before build.
         */
        public BarcodeSDKUIComponent build() {
            Preconditions.checkBuilderRequirement(this.galleroBarcodeScannerSDKComponent, GalleroBarcodeScannerSDKComponent.class);
            return new BarcodeSDKUIComponentImpl(this.galleroBarcodeScannerSDKComponent);
        }

        public Builder galleroBarcodeScannerSDKComponent(GalleroBarcodeScannerSDKComponent galleroBarcodeScannerSDKComponent) {
            // A null argument is rejected here with NullPointerException. A null reaches build
            // only when this setter was never called, and checkBuilderRequirement fails there.
            galleroBarcodeScannerSDKComponent.getClass();
            this.galleroBarcodeScannerSDKComponent = galleroBarcodeScannerSDKComponent;
            return this;
        }
    }
}
