package app.ui2

import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected value to block; kind 0 serves the first load, 1 a reload. */
class CallbackCollector<T>(val kind: Int, private val block: (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) = block(value)
}
