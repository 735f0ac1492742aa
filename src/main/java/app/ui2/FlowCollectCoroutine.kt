/*
 * Collects the flow into this collector through a ReportAllTimeCollectorAction built from this
 * collector, 5 and transform.
 */
package app.ui2

import app.sessions.ReportAllTimeCollectorAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T, R> FlowCollector<R>.FlowCollectCoroutine(
    flow: Flow<T>,
    transform: suspend (T) -> R
) {
    flow.collect(ReportAllTimeCollectorAction(this, 5, transform))
}
