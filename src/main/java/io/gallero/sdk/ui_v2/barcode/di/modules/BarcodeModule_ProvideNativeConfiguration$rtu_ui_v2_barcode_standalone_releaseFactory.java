/*
 * Supplies the BarcodeNativeConfiguration held by a BarcodeModule, calling the module's
 * provideNativeConfiguration$csmanager method on every get() with nothing cached here. Its result
 * type matches the nativeConfigurationProvider input taken by the scanning ViewModel providers in
 * this package.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory implements Provider {
  private final BarcodeModule module;

  public BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(BarcodeModule module) {
    this.module = module;
  }

  public static BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory create(
      BarcodeModule module) {
    return new BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(module);
  }

  public static BarcodeNativeConfiguration provideNativeConfiguration$rtu_ui_v2_barcode_standalone_release(
      BarcodeModule instance) {
    BarcodeNativeConfiguration configuration = instance.provideNativeConfiguration$csmanager();
    // A null configuration from the module fails here with a NullPointerException.
    Preconditions.checkNotNull(configuration);
    return configuration;
  }

  @Override
  public BarcodeNativeConfiguration get() {
    return provideNativeConfiguration$rtu_ui_v2_barcode_standalone_release(module);
  }
}
