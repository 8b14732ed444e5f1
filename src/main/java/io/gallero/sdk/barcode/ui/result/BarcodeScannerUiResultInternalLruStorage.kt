/*
 * Keeps barcode scanner UI results in memory under string result ids, behind the ResultStorage
 * interface. Reading an absent id returns null, and putting an existing id replaces the earlier
 * result.
 */
package io.gallero.sdk.barcode.ui.result

import android.util.LruCache
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultStorage

class BarcodeScannerUiResultInternalLruStorage :
    ResultStorage<BarcodeScannerUiResultInternal> {
    companion object {
        const val BARCODE_DATA_MULTIPLIER = 4
        const val LRU_CACHE_SIZE = 134217728
    }

    /**
     * The anonymous subclass overrides nothing, so LruCache counts each entry as size 1 and
     * LRU_CACHE_SIZE limits the number of entries, not bytes.
     */
    private val storage = object : LruCache<String, BarcodeScannerUiResultInternal>(LRU_CACHE_SIZE) {}

    override val acceptedType: Class<BarcodeScannerUiResultInternal>
        get() = BarcodeScannerUiResultInternal::class.java

    override fun clear() {
        storage.evictAll()
    }

    override fun getResult(resultId: String): BarcodeScannerUiResultInternal? {
        return storage[resultId]
    }

    override fun putResult(resultId: String, result: BarcodeScannerUiResultInternal) {
        storage.put(resultId, result)
    }

    override fun removeResult(resultId: String) {
        storage.remove(resultId)
    }

}
