/*
 * Supplies the barcode screens' application, context, scanner factory, file processors and barcode
 * storage by asking the wrapped scanner SDK component for each one on every call, with no caching
 * here. Each result passes through Dagger's null check before it is returned.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;
import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui_v2.barcode.di.components.BarcodeSDKUIComponent;

/**
 * The barcode screens' shared component: every accessor hands on to the SDK component it depends on.
 */
public final class BarcodeSDKUIComponentImpl implements BarcodeSDKUIComponent {
    /**
     * Set once in the constructor; every accessor reads through it.
     */
    private final GalleroBarcodeScannerSDKComponent sdkComponent;

    public BarcodeSDKUIComponentImpl(GalleroBarcodeScannerSDKComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
    }

    @Override
    public Application provideApplication() {
        // Dagger's checkNotNullFromComponent throws a NullPointerException when the SDK component
        // returns null, so a missing dependency fails here rather than later in a screen.
        return Preconditions.checkNotNullFromComponent(sdkComponent.provideApplication());
    }

    @Override
    public IBarcodeScannerFactory barcodeScannerFactory() {
        return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeScannerFactory());
    }

    @Override
    public ImageFileIOProcessor imageFileIOProcessor() {
        // The SDK's provide-prefixed methods back the unprefixed accessors of this component.
        return Preconditions.checkNotNullFromComponent(sdkComponent.provideImageFileIOProcessor());
    }

    @Override
    public FileIOProcessor fileIOProcessor() {
        return Preconditions.checkNotNullFromComponent(sdkComponent.provideFileIOProcessor());
    }

    @Override
    public BarcodeFileStorage barcodeFileStorage() {
        return Preconditions.checkNotNullFromComponent(sdkComponent.provideBarcodeFileStorage());
    }

    @Override
    public Context provideContext() {
        return Preconditions.checkNotNullFromComponent(sdkComponent.provideContext());
    }
}
