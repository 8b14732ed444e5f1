/*
 * Supplies a new DispatchersProviderImpl, the type BarcodeModule casts to.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules

import unnamed.DispatchersProvider
import unnamed.DispatchersProviderImpl

internal class DispatchersModule {

    fun provideBarcodeCameraViewModel(): DispatchersProvider = DispatchersProviderImpl()

}
