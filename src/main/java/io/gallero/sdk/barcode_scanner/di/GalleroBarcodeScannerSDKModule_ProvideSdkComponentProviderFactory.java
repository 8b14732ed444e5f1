/*
 * Supplies an SdkComponentProvider that GalleroBarcodeScannerSDKModule creates from a Context. On
 * each get(), the Context is taken from an injected provider and handed, with the stored module,
 * to the static helper, which rejects a null result.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.content.Context;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory implements Provider {
    /**
     * Its result is cast to Context, so any Context subclass fits, such as the Application that
     * AndroidModule holds.
     */
    private final Provider contextProvider;
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        this.module = galleroBarcodeScannerSDKModule;
        this.contextProvider = provider;
    }

    public static GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        return new GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory(galleroBarcodeScannerSDKModule, provider);
    }

    public static SdkComponentProvider provideSdkComponentProvider(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Context context) {
        SdkComponentProvider sdkComponentProvider = galleroBarcodeScannerSDKModule.provideSdkComponentProvider(context);
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNull(sdkComponentProvider);
        return sdkComponentProvider;
    }

    @Override
    public SdkComponentProvider get() {
        return provideSdkComponentProvider(this.module, (Context) this.contextProvider.get());
    }
}
