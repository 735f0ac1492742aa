/*
 * Runs flow.w for one value; ScopedFlowCollector launches this once per emitted value.
 */
package flow.shared

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun scopedCollect(flow: l_2, collector: FlowCollector<Any?>, value: Any?) {
    flow.w(collector, value)
}
