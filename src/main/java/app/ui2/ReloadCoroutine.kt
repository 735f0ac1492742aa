/*
 * Same as InitialLoadCoroutine, but builds its CallbackCollector with 1 instead of 0.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> CoroutineScope.ReloadCoroutine(
    repository: Flow<T>,
    block: (T) -> Unit
) {
    repository.collect(CallbackCollector(1, block))
}
