/*
 * Builds a GalleroBarcodeScannerSDKComponent from an AndroidModule and a
 * GalleroBarcodeScannerSDKModule. Callers get a Builder from builder(), set both modules in either
 * order, then call build(). The outer class itself cannot be instantiated.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Preconditions;

public final class DaggerGalleroBarcodeScannerSDKComponent {

    public static final class Builder {
        private AndroidModule androidModule;
        private GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule;

        /**
         * The int is ignored. This overload only delegates to the private no-argument constructor,
         * and builder() passes 0.
         */
        public Builder(int i) {
            this();
        }

        public Builder androidModule(AndroidModule androidModule) {
            // Null is refused here with NullPointerException, so a module can be missing at build
            // time only if this setter was never called.
            Preconditions.checkNotNull(androidModule);
            this.androidModule = androidModule;
            return this;
        }

        public GalleroBarcodeScannerSDKComponent build() {
            // Both modules must be set before build(). A missing one fails with
            // IllegalStateException naming its class.
            Preconditions.checkBuilderRequirement(this.androidModule, AndroidModule.class);
            Preconditions.checkBuilderRequirement(this.galleroBarcodeScannerSDKModule, GalleroBarcodeScannerSDKModule.class);
            return new GalleroBarcodeScannerSDKComponentImpl(this.androidModule, this.galleroBarcodeScannerSDKModule);
        }

        public Builder galleroBarcodeScannerSDKModule(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule) {
            Preconditions.checkNotNull(galleroBarcodeScannerSDKModule);
            this.galleroBarcodeScannerSDKModule = galleroBarcodeScannerSDKModule;
            return this;
        }

        private Builder() {
        }
    }

    public static Builder builder() {
        return new Builder(0);
    }

    private DaggerGalleroBarcodeScannerSDKComponent() {
    }
}
