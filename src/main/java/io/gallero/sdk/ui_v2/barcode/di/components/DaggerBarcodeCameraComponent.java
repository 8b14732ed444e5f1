/*
 * Builder entry point for the camera component. builder() returns an empty Builder, and the
 * setters may be called in any order. build() checks the required parts and passes all four to
 * BarcodeCameraComponentImpl in the order barcodeModule, viewModelFactoryModule,
 * dispatchersModule, barcodeSDKUIComponent.
 */
package io.gallero.sdk.ui_v2.barcode.di.components;

import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.ViewModelFactoryModule;

import unnamed.BarcodeCameraComponentImpl;
import dagger.internal.Preconditions;

public final class DaggerBarcodeCameraComponent {
    /**
     * The class is reached only through the static builder().
     */
    private DaggerBarcodeCameraComponent() {
    }

    public static Builder builder() {
        // The int argument is ignored; the public constructor only delegates to the private
        // no-argument one.
        return new Builder(0);
    }

    public static final class Builder {
        private BarcodeModule barcodeModule;
        private BarcodeSDKUIComponent barcodeSDKUIComponent;
        private DispatchersModule dispatchersModule;
        private ViewModelFactoryModule viewModelFactoryModule;

        public Builder(int i) {
            this();
        }

        private Builder() {
        }

        /**
         * barcodeModule and barcodeSDKUIComponent must be set before build, and
         * Preconditions.checkBuilderRequirement checks both. viewModelFactoryModule and dispatchersModule fall back
         * to new default instances when not supplied.
         */
        public BarcodeCameraComponent build() {
            Preconditions.checkBuilderRequirement(this.barcodeModule, BarcodeModule.class);
            // Defaults are filled between the two checks. A missing barcodeSDKUIComponent
            // therefore fails after the defaults are already stored in this builder, and a later
            // build reuses them.
            if (this.viewModelFactoryModule == null) {
                this.viewModelFactoryModule = new ViewModelFactoryModule();
            }
            if (this.dispatchersModule == null) {
                this.dispatchersModule = new DispatchersModule();
            }
            Preconditions.checkBuilderRequirement(this.barcodeSDKUIComponent, BarcodeSDKUIComponent.class);
            return new BarcodeCameraComponentImpl(this.barcodeModule, this.viewModelFactoryModule, this.dispatchersModule, this.barcodeSDKUIComponent);
        }

        public Builder barcodeModule(BarcodeModule barcodeModule) {
            // Calling getClass() throws NullPointerException for a null argument, so no setter
            // ever stores null. A field can be null at build only if it was never set.
            barcodeModule.getClass();
            this.barcodeModule = barcodeModule;
            return this;
        }

        public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
            viewModelFactoryModule.getClass();
            this.viewModelFactoryModule = viewModelFactoryModule;
            return this;
        }

        public Builder dispatchersModule(DispatchersModule dispatchersModule) {
            dispatchersModule.getClass();
            this.dispatchersModule = dispatchersModule;
            return this;
        }

        public Builder barcodeSDKUIComponent(BarcodeSDKUIComponent barcodeSDKUIComponent) {
            barcodeSDKUIComponent.getClass();
            this.barcodeSDKUIComponent = barcodeSDKUIComponent;
            return this;
        }
    }
}
