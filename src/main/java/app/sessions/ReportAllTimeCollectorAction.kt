package app.sessions

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose kind picks what a value does. Kind 5: target is the downstream collector
 * and arg the transform, so each value is passed on transformed. Kinds 1 (settings) and 2 (items)
 * serve ReportAllTimeViewModel and belong with it.
 */
class ReportAllTimeCollectorAction(private val target: Any?, private val kind: Int, private val arg: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> (target as FlowCollector<Any?>).emit((arg as suspend (Any?) -> Any?)(value))
        }
    }
}
