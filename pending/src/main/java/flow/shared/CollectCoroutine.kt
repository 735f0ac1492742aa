/*
 * Collects an l_2 through a channel: d6.o_2 builds a producer in the scope's context plus flow.q,
 * the producer body runs produceFlow into the channel, and emitAll forwards the producer's
 * elements to the collector.
 */
package flow.shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.newCoroutineContext

internal suspend fun collectChannelFlow(scope: CoroutineScope, flow: l_2, collector: FlowCollector<Any?>) {
    // capacity -3 is produced with capacity -2
    val capacity = if (flow.t == (-3)) -2 else flow.t
    // The second Channel argument is the buffer overflow policy, taken from flow.u.
    val channel = Channel<Any?>(capacity, flow.u)
    val producer = d6.o_2(scope.newCoroutineContext(flow.q), channel)
    producer.e0(3, producer) { produceFlow(flow, it) }
    collector.emitAll(producer)
}
