/*
 * Supplies the barcode scanner screen configuration held by a BarcodeModule, by calling the
 * module's provideBarcodeScannerConfiguration$csmanager method on each get() and rejecting a null
 * result. The static method does the work, so code that already has a module can use it without
 * building this provider. get() only forwards the stored module to it, and nothing is cached
 * between calls.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory implements Provider {
  private final BarcodeModule module;

  public BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(BarcodeModule module) {
    this.module = module;
  }

  public static BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory create(BarcodeModule module) {
    return new BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(module);
  }

  public static BarcodeScannerScreenConfiguration provideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_release(
      BarcodeModule instance) {
    BarcodeScannerScreenConfiguration configuration = instance.provideBarcodeScannerConfiguration$csmanager();
    // A null from the module ends here with a NullPointerException instead of reaching whatever
    // asked for the configuration.
    Preconditions.checkNotNull(configuration);
    return configuration;
  }

  @Override
  public BarcodeScannerScreenConfiguration get() {
    return provideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_release(module);
  }
}
