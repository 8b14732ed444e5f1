package io.gallero.sdk.ui_v2.barcode.di.modules;

import java.util.Map;

import unnamed.CloseableHolder;
import unnamed.Preconditions;
import unnamed.Provider;
import unnamed.ViewModelCreator;
import unnamed.ViewModelFactory;

public final class ViewModelFactoryModule_BindViewModelFactoryFactory implements Provider {
  private final ViewModelFactoryModule module;

  private final Provider<Map<Class<? extends CloseableHolder>, ViewModelCreator>> providersProvider;

  public ViewModelFactoryModule_BindViewModelFactoryFactory(ViewModelFactoryModule module,
      Provider<Map<Class<? extends CloseableHolder>, ViewModelCreator>> providersProvider) {
    this.module = module;
    this.providersProvider = providersProvider;
  }

  public static ViewModelFactoryModule_BindViewModelFactoryFactory create(
      ViewModelFactoryModule module,
      Provider<Map<Class<? extends CloseableHolder>, ViewModelCreator>> providersProvider) {
    return new ViewModelFactoryModule_BindViewModelFactoryFactory(module, providersProvider);
  }

  /**
   * Builds the ViewModelFactory from a map keyed by CloseableHolder subclasses, each mapped to a
   * ViewModelCreator. The module's result passes through Preconditions.checkNotNull.
   */
  public static ViewModelFactory bindViewModelFactory(ViewModelFactoryModule instance,
      Map<Class<? extends CloseableHolder>, ViewModelCreator> providers) {
    ViewModelFactory factory = instance.bindViewModelFactory(providers);
    Preconditions.checkNotNull(factory);
    return factory;
  }

  @Override
  public ViewModelFactory get() {
    // The map is fetched from its provider on every call, so each factory is built from whatever
    // map that provider returns at that moment.
    return bindViewModelFactory(module, providersProvider.get());
  }
}
