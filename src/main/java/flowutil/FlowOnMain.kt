package flowutil

import androidx.fragment.app.Fragment
import app.flow.FlowObserver
import kotlinx.coroutines.flow.Flow

/** Collects [flow] on the main thread while the fragment's view is started (FlowObserver). */
fun <T> Fragment.flowOnMain(flow: Flow<T>, action: suspend (T) -> Unit) = FlowObserver.observe(this, flow, action)
