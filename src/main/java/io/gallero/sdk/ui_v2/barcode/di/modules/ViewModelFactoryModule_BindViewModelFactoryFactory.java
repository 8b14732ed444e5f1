/*
 * Supplies a ViewModelProvider.Factory by passing the map from ViewModel classes to ViewModel
 * providers, fetched from providersProvider, to the module's bindViewModelFactory. Because the map
 * values are javax.inject.Provider instances, fetching the map creates no ViewModel by itself.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryModule_BindViewModelFactoryFactory implements Provider {
  private final ViewModelFactoryModule module;

  /**
   * Two different provider types appear here: Dagger's Provider wraps the map, and the map's
   * values are javax.inject.Provider.
   */
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providersProvider;

  public ViewModelFactoryModule_BindViewModelFactoryFactory(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providersProvider) {
    this.module = module;
    this.providersProvider = providersProvider;
  }

  public static ViewModelFactoryModule_BindViewModelFactoryFactory create(
      ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providersProvider) {
    return new ViewModelFactoryModule_BindViewModelFactoryFactory(module, providersProvider);
  }

  /**
   * Builds the ViewModelProvider.Factory from a map keyed by ViewModel subclasses, each mapped to a
   * javax.inject.Provider<ViewModel>. The module's result passes through Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory bindViewModelFactory(ViewModelFactoryModule instance,
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> providers) {
    ViewModelProvider.Factory factory = instance.bindViewModelFactory(providers);
    Preconditions.checkNotNull(factory);
    return factory;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The map is fetched again on each get() and no factory is cached, so every call goes back to
    // the module.
    return bindViewModelFactory(module, providersProvider.get());
  }
}
