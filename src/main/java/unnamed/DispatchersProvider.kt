package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the dispatcher of the barcode view models' background work.
 */
interface DispatchersProvider

class DispatchersProviderImpl : DispatchersProvider {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
