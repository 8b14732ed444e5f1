/*
 * Builds the three barcode scanning use-case view models from the configurations and dependencies
 * passed to each provider method. Every provider gets a scanner from the factory's create(), the
 * dispatcher read from DispatchersProviderImpl, a flash flag taken from the device's system
 * features and a new SoundControllerImpl. The two configurations given to the constructor are only
 * handed out through the two provide…Configuration methods. The view-model methods use their own
 * parameters instead. Each returns the plain ViewModel type, which is the value type
 * MapViewModelFactory's providers map holds.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules

import android.content.Context
import android.content.pm.PackageManager
import io.gallero.sdk.barcode.IBarcodeScannerFactory
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.util.snap.SoundControllerImpl
import androidx.lifecycle.ViewModel
import unnamed.DispatchersProvider
import unnamed.DispatchersProviderImpl

@Suppress("UNCHECKED_CAST", "TooManyFunctions", "LongMethod")
internal class BarcodeModule(
    private val configuration: BarcodeScannerScreenConfiguration,
    private val nativeConfiguration: BarcodeNativeConfiguration
) {

    internal fun provideBarcodeScannerConfiguration(): BarcodeScannerScreenConfiguration = configuration

    internal fun provideNativeConfiguration(): BarcodeNativeConfiguration = nativeConfiguration

    /**
     * The dispatchers provider must be a DispatchersProviderImpl, or the cast throws
     * ClassCastException; DispatchersModule supplies that type. Flash support is read once here
     * from the package manager, so the view model keeps that value for its whole life.
     */
    fun provideSingleScanningUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScannerFactory: IBarcodeScannerFactory,
        dispatchersProvider: DispatchersProvider,
        context: Context
    ): ViewModel {
        return SingleScanningUseCaseViewModel(
            configuration = configuration,
            nativeConfiguration = nativeConfiguration,
            scannerWrapper = barcodeScannerFactory.create(),
            dispatcher = (dispatchersProvider as DispatchersProviderImpl).dispatcher,
            flashAvailable = context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            beeper = SoundControllerImpl(context),
        )
    }

    /**
     * Same wiring as the single-scanning provider; only the view-model class differs.
     */
    fun provideFindAndPickUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScannerFactory: IBarcodeScannerFactory,
        dispatchersProvider: DispatchersProvider,
        context: Context
    ): ViewModel {
        return FindAndPickUseCaseViewModel(
            configuration = configuration,
            nativeConfiguration = nativeConfiguration,
            scannerWrapper = barcodeScannerFactory.create(),
            dispatcher = (dispatchersProvider as DispatchersProviderImpl).dispatcher,
            flashAvailable = context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            beeper = SoundControllerImpl(context),
        )
    }

    /**
     * All three providers pass identical arguments, so they stay consistent only if they are
     * edited together.
     */
    fun provideMultipleScanningUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScannerFactory: IBarcodeScannerFactory,
        dispatchersProvider: DispatchersProvider,
        context: Context
    ): ViewModel {
        return MultipleScanningUseCaseViewModel(
            configuration = configuration,
            nativeConfiguration = nativeConfiguration,
            scannerWrapper = barcodeScannerFactory.create(),
            dispatcher = (dispatchersProvider as DispatchersProviderImpl).dispatcher,
            flashAvailable = context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            beeper = SoundControllerImpl(context),
        )
    }
}
