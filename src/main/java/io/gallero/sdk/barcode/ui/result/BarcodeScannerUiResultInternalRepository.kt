/*
 * Gives each barcode scanner UI result a random UUID string id and delegates storing, lookup and
 * removal to the injected ResultStorage. addResult stores the result under the new id and returns
 * that id wrapped with the result class, so callers later fetch results by id.
 */
package io.gallero.sdk.barcode.ui.result

import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

class BarcodeScannerUiResultInternalRepository(
    val storage: ResultStorage<BarcodeScannerUiResultInternal>,
) : ResultRepository<BarcodeScannerUiResultInternal> {

    override val acceptedType: Class<BarcodeScannerUiResultInternal>
        get() = BarcodeScannerUiResultInternal::class.java

    override fun addResult(result: BarcodeScannerUiResultInternal): ResultWrapper<BarcodeScannerUiResultInternal> {

        return UUID.randomUUID().toString().also { id ->
            storage.putResult(id, result)
        }.let {
            ResultWrapper(it, BarcodeScannerUiResultInternal::class.java)
        }
    }

    override fun clear() {
        storage.clear()
    }

    override fun getResult(resultId: String): BarcodeScannerUiResultInternal? {
        return storage.getResult(resultId)
    }

    /**
     * Reads before removing so the stored value is returned; an absent id returns null and still
     * reaches storage's removeResult.
     */
    override fun getResultAndErase(resultId: String): BarcodeScannerUiResultInternal? {
        return getResult(resultId).also {
            removeResult(resultId)
        }
    }

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }
}
