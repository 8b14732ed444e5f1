/*
 * Builds the find-and-pick ViewModel from a BarcodeModule and five upstream providers: screen
 * configuration, native configuration, barcode scanner factory, dispatchers and Android Context.
 * On each get() every upstream provider is queried again, and the five values are passed with the
 * module to the static method. That method calls the module's provideFindAndPickUseCaseViewModel
 * and rejects a null result. No value is kept between calls, so whether two get() calls share a
 * ViewModel depends only on the module and the upstream providers.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import android.content.Context;

import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;

import androidx.lifecycle.ViewModel;
import unnamed.DispatchersProvider;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory implements Provider {
  private final BarcodeModule module;

  private final Provider<BarcodeScannerScreenConfiguration> configurationProvider;

  private final Provider<BarcodeNativeConfiguration> nativeConfigurationProvider;

  private final Provider<IBarcodeScannerFactory> barcodeScannerFactoryProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  /**
   * The constructor only stores references and queries no provider, so a failing upstream binding
   * shows up at get(), not at construction.
   */
  public BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory(BarcodeModule module,
      Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<IBarcodeScannerFactory> barcodeScannerFactoryProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.nativeConfigurationProvider = nativeConfigurationProvider;
    this.barcodeScannerFactoryProvider = barcodeScannerFactoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  public static BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory create(
      BarcodeModule module, Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<IBarcodeScannerFactory> barcodeScannerFactoryProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider);
  }

  public static ViewModel provideFindAndPickUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration, IBarcodeScannerFactory barcodeScannerFactory,
      DispatchersProvider dispatchersProvider, Context context) {
    ViewModel viewModel = instance.provideFindAndPickUseCaseViewModel(configuration, nativeConfiguration, barcodeScannerFactory, dispatchersProvider, context);
    // If the module returns null, a NullPointerException is thrown here rather than passing null
    // on to the code that injected the ViewModel.
    Preconditions.checkNotNull(viewModel);
    return viewModel;
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // configuration, native configuration, scanner factory, dispatchers, context.
    return provideFindAndPickUseCaseViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), barcodeScannerFactoryProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }
}
