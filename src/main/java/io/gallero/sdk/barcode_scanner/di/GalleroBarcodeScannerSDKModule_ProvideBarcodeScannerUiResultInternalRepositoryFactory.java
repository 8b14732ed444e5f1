/*
 * Supplies the ResultRepository for barcode scanner UI results by handing a set of ResultStorage
 * objects to GalleroBarcodeScannerSDKModule. The set comes from a second provider, which get()
 * queries on every call, so each repository is built from whatever storages that provider yields
 * at that moment.
 */
package io.gallero.sdk.barcode_scanner.di;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory implements Provider {
    private final GalleroBarcodeScannerSDKModule module;
    /**
     * Must yield a Set of ResultStorage. get() casts its result without checking the element
     * types.
     */
    private final Provider storagesProvider;

    public GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        this.module = galleroBarcodeScannerSDKModule;
        this.storagesProvider = provider;
    }

    public static GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        return new GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory(galleroBarcodeScannerSDKModule, provider);
    }

    public static ResultRepository<Object> provideBarcodeScannerUiResultInternalRepository(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Set<ResultStorage<Object>> set) {
        ResultRepository<Object> repository = galleroBarcodeScannerSDKModule.provideBarcodeScannerUiResultInternalRepository(set);
        // Throws NullPointerException if the module returns no repository.
        Preconditions.checkNotNull(repository);
        return repository;
    }

    @Override
    public ResultRepository<Object> get() {
        // The storage set is fetched before the module is called, so a failure in that provider
        // stops the repository from being built.
        return provideBarcodeScannerUiResultInternalRepository(this.module, (Set) this.storagesProvider.get());
    }
}
