package observer

import androidx.fragment.app.Fragment
import app.flow.FlowObserver
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while the fragment's view is started (app.flow.FlowObserver) and hands each value
 * to [action]: the plain (non-suspending) updaters the report screens pair with their flows.
 */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: (T) -> Unit) = FlowObserver.observe(this, flow) { action(it) }
