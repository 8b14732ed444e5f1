/*
 * Supplies a DispatchersProvider from a DispatchersModule by calling the module's
 * provideBarcodeCameraViewModel method on each get() and rejecting null. Its result type matches
 * the dispatchersProvider input of the scanning ViewModel providers in this package.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import unnamed.DispatchersProvider;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DispatchersModule_ProvideBarcodeCameraViewModelFactory implements Provider {
  private final DispatchersModule module;

  public DispatchersModule_ProvideBarcodeCameraViewModelFactory(DispatchersModule module) {
    this.module = module;
  }

  public static DispatchersModule_ProvideBarcodeCameraViewModelFactory create(
      DispatchersModule module) {
    return new DispatchersModule_ProvideBarcodeCameraViewModelFactory(module);
  }

  public static DispatchersProvider provideBarcodeCameraViewModel(DispatchersModule instance) {
    DispatchersProvider dispatchers = instance.provideBarcodeCameraViewModel();
    // A null result from the module ends here with a NullPointerException.
    Preconditions.checkNotNull(dispatchers);
    return dispatchers;
  }

  @Override
  public DispatchersProvider get() {
    return provideBarcodeCameraViewModel(module);
  }
}
