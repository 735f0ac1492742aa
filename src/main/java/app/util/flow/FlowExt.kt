package app.util.flow

import androidx.fragment.app.Fragment
import app.flow.FlowObserver
import kotlinx.coroutines.flow.Flow

/** The screens' collectFlow: [FlowObserver.observe] under the name its callers use. */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = FlowObserver.observe(this, flow, action)
