package unnamed

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * What BarcodeScannerView has injected: the factory of its use-case view model.
 */
class BarcodeCameraTarget {
    @Inject
    @JvmField
    var factory: ViewModelProvider.Factory? = null
}
