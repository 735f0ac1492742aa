/*
 * Runs the whole collection by handing the collector to the flow's c.
 */
package flow.shared

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitAll(
    flow: l_2,
    collector: FlowCollector<Any?>
) {
    flow.c(collector)
}
