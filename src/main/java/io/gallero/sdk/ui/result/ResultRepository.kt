package io.gallero.sdk.ui.result

/**
 * Hands results of one type between screens: a result is added under a new id, which travels in
 * a [ResultWrapper], and is fetched by that id.
 */
interface ResultRepository<T> {

    /**
     * The type of the results this repository keeps.
     */
    val acceptedType: Class<T>

    fun addResult(result: T): ResultWrapper<T>

    fun clear()

    fun getResult(resultId: String): T?

    /**
     * Returns the result and removes it from the repository.
     */
    fun getResultAndErase(resultId: String): T?

    fun removeResult(resultId: String)
}
