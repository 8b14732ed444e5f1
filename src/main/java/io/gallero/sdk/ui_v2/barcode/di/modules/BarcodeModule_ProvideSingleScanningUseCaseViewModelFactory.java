/*
 * Builds the single-scanning ViewModel from a BarcodeModule and five upstream providers: screen
 * configuration, native configuration, barcode scanner factory, dispatchers and Android Context.
 * Every get() queries each upstream provider again and passes the values, with the module, to the
 * static method. That method calls the module's provideSingleScanningUseCaseViewModel and rejects
 * null. Nothing is stored between calls, so the lifetime of the returned ViewModel is decided by
 * the module and the upstream providers, not here.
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

public final class BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory implements Provider {
  private final BarcodeModule module;

  private final Provider<BarcodeScannerScreenConfiguration> configurationProvider;

  private final Provider<BarcodeNativeConfiguration> nativeConfigurationProvider;

  private final Provider<IBarcodeScannerFactory> barcodeScannerFactoryProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  /**
   * The constructor keeps references only, so no configuration, factory, dispatcher or context is
   * created until the first get().
   */
  public BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory(BarcodeModule module,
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

  public static BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory create(
      BarcodeModule module, Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<IBarcodeScannerFactory> barcodeScannerFactoryProvider,
      Provider<DispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider);
  }

  public static ViewModel provideSingleScanningUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration, IBarcodeScannerFactory barcodeScannerFactory,
      DispatchersProvider dispatchersProvider, Context context) {
    ViewModel viewModel = instance.provideSingleScanningUseCaseViewModel(configuration, nativeConfiguration, barcodeScannerFactory, dispatchersProvider, context);
    // The module returning null raises a NullPointerException here, so callers never receive a
    // null ViewModel from this provider.
    Preconditions.checkNotNull(viewModel);
    return viewModel;
  }

  @Override
  public ViewModel get() {
    // Left-to-right argument evaluation fixes the query order as configuration, native
    // configuration, scanner factory, dispatchers, then context.
    return provideSingleScanningUseCaseViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), barcodeScannerFactoryProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }
}
