/*
 * Builds the multiple-scanning ViewModel from a BarcodeModule plus five upstream providers: screen
 * configuration, native configuration, barcode scanner factory, dispatchers and Android Context.
 * Each get() fetches a fresh value from every upstream provider and passes them with the module to
 * the static method. That method calls the module's provideMultipleScanningUseCaseViewModel and
 * throws if the result is null. This class holds no cached ViewModel, so repeated get() calls
 * reach the module every time.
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

public final class BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory implements Provider {
  private final BarcodeModule module;

  private final Provider<BarcodeScannerScreenConfiguration> configurationProvider;

  private final Provider<BarcodeNativeConfiguration> nativeConfigurationProvider;

  private final Provider<IBarcodeScannerFactory> barcodeScannerFactoryProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only references are stored here, and no upstream provider runs until get() is called, so
   * construction cannot fail because of an upstream binding.
   */
  public BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory(BarcodeModule module,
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

  public static BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory create(
      BarcodeModule module, Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<IBarcodeScannerFactory> barcodeScannerFactoryProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider);
  }

  public static ViewModel provideMultipleScanningUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration, IBarcodeScannerFactory barcodeScannerFactory,
      DispatchersProvider dispatchersProvider, Context context) {
    ViewModel viewModel = instance.provideMultipleScanningUseCaseViewModel(configuration, nativeConfiguration, barcodeScannerFactory, dispatchersProvider, context);
    // A null ViewModel from the module stops here with a NullPointerException instead of being
    // handed on.
    Preconditions.checkNotNull(viewModel);
    return viewModel;
  }

  @Override
  public ViewModel get() {
    // Arguments are evaluated left to right, so configuration is fetched first and context last,
    // each once per get().
    return provideMultipleScanningUseCaseViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), barcodeScannerFactoryProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }
}
