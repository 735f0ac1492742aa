/*
 * The producer body: the flow's c runs with the producer wrapped in z_2.
 */
package flow.shared

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun produceFlow(flow: l_2, producer: ProducerScope<Any?>) {
    flow.c(z_2(producer))
}
