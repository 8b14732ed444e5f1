package io.gallero.sdk.ui.result

/**
 * Keeps results of one type by id.
 */
interface ResultStorage<T> {

    /**
     * The type of the results this storage keeps.
     */
    val acceptedType: Class<T>

    fun clear()

    fun getResult(resultId: String): T?

    fun putResult(resultId: String, result: T)

    fun removeResult(resultId: String)
}
