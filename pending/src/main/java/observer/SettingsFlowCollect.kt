package observer

import androidx.fragment.app.Fragment
import app.flow.FlowObserver as AppFlowObserver
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while the fragment's view is started (app.flow.FlowObserver). */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = AppFlowObserver.observe(this, flow, action)

/** app.flow.FlowObserver under the package the theme screen imports. */
typealias FlowObserver = AppFlowObserver
