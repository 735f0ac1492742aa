/*
 * Emits one value, suspending until the collector's emit returns.
 */
package flow.shared

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
}
