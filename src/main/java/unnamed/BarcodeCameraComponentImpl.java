/*
 * The constructor builds the whole Dagger provider graph once. It combines three use-case
 * view-model providers into a map keyed by class, and ViewModelFactoryModule turns that map into a
 * ViewModelProvider.Factory provider. inject only asks that outer provider for a factory and
 * stores it in the target. BarcodeSDKUIComponent supplies the scanner factory and the context, and
 * both are fetched from it again on every use.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.di.components.BarcodeCameraComponent;
import io.gallero.sdk.ui_v2.barcode.di.components.BarcodeSDKUIComponent;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;

/**
 * The barcode camera component: the three use-case view models, keyed by class, behind one view-model
 * factory that inject hands to the target. Nothing is cached: each view model the factory is asked
 * for is built anew from the modules and the shared component.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BarcodeCameraComponentImpl implements BarcodeCameraComponent {
    // Raw Provider whose get yields the view-model factory. It is set once in the constructor and
    // read on every inject call.
    private final Provider viewModelFactory;

    public BarcodeCameraComponentImpl(BarcodeModule barcodeModule, ViewModelFactoryModule viewModelFactoryModule,
                                      DispatchersModule dispatchersModule, BarcodeSDKUIComponent barcodeSDKUIComponent) {
        // Both configuration providers come from barcodeModule. All three use-case factories share
        // these same provider instances.
        Provider configuration = BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory.create(barcodeModule);
        Provider nativeConfiguration = BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory.create(barcodeModule);
        // These lambdas call barcodeSDKUIComponent on each get. If the component returns null,
        // checkNotNullFromComponent throws, so the failure surfaces when a view model is built,
        // not when this component is constructed.
        Provider<IBarcodeScannerFactory> scannerFactory = () -> Preconditions.checkNotNullFromComponent(barcodeSDKUIComponent.barcodeScannerFactory());
        Provider dispatchers = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModule);
        Provider<Context> context = () -> Preconditions.checkNotNullFromComponent(barcodeSDKUIComponent.provideContext());
        // The map is sized for three entries, one per use-case view-model class. Any other
        // view-model class has no entry in it.
        Provider viewModels = MapProviderFactory.builder(3)
                .put(SingleScanningUseCaseViewModel.class, BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory.create(barcodeModule, configuration, nativeConfiguration, scannerFactory, dispatchers, context))
                .put(MultipleScanningUseCaseViewModel.class, BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory.create(barcodeModule, configuration, nativeConfiguration, scannerFactory, dispatchers, context))
                .put(FindAndPickUseCaseViewModel.class, BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory.create(barcodeModule, configuration, nativeConfiguration, scannerFactory, dispatchers, context))
                .build();
        // The whole class-keyed map goes to the factory provider, so the bound factory receives
        // all three use-case providers.
        this.viewModelFactory = ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModule, viewModels);
    }

    @Override
    public void inject(BarcodeCameraTarget target) {
        // Each inject call asks the provider again. The cast throws ClassCastException if the
        // bound provider yields something other than a ViewModelProvider.Factory.
        target.factory = (ViewModelProvider.Factory) viewModelFactory.get();
    }
}
