/*
 * Turns a map of ViewModel classes to providers into the ViewModelProvider.Factory.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import unnamed.MapViewModelFactory

internal class ViewModelFactoryModule {

    fun bindViewModelFactory(
        providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = MapViewModelFactory(providers)
}
