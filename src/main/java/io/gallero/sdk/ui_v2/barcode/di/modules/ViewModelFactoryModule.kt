package io.gallero.sdk.ui_v2.barcode.di.modules

import unnamed.CloseableHolder
import unnamed.MapViewModelFactory
import unnamed.ViewModelCreator
import unnamed.ViewModelFactory

internal class ViewModelFactoryModule {

    /**
     * JvmSuppressWildcards keeps the map value type exact in the Java signature, without a
     * wildcard. Lookups are keyed by view model class.
     */
    fun bindViewModelFactory(
        providers: Map<Class<out CloseableHolder>, @JvmSuppressWildcards ViewModelCreator>
    ): ViewModelFactory = MapViewModelFactory(providers)
}
