/*
 * Collects the repository flow through a CallbackCollector built from 0 and block, suspending
 * until the flow completes.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> CoroutineScope.InitialLoadCoroutine(
    repository: Flow<T>,
    block: (T) -> Unit
) {
    repository.collect(CallbackCollector(0, block))
}
