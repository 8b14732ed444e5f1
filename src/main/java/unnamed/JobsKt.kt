/*
 * Suspending helpers that wait on several coroutines.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

public suspend fun Collection<Deferred<*>>.awaitAll(): List<Any?> {
    // An empty collection returns at once.
    if (isEmpty()) return emptyList()
    return AwaitAll(toTypedArray()).await()
}

/**
 * Joins the jobs one at a time, in iteration order.
 */
public suspend fun Collection<Job>.joinAll(): Unit = forEach { it.join() }

public suspend fun joinAll(vararg jobs: Job): Unit = jobs.forEach { it.join() }
