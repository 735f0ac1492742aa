/*
 * Restarts work on every value: emit cancels the job started for the previous value, joins it,
 * then launches scopedCollect for the new value in scope and keeps the new Job in jobRef.
 */
package flow.shared

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ScopedFlowCollector(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val flow: l_2,
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        jobRef.element?.run {
            cancel(m_2("Child of the scoped flow was cancelled"))
            // Joining waits for the cancelled run to finish, so two w calls never overlap.
            join()
        }
        // UNDISPATCHED runs the new coroutine on the current thread at once, up to its first
        // suspension.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            scopedCollect(flow, collector, value)
        }
    }
}
