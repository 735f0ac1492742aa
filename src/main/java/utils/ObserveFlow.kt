package utils

import androidx.fragment.app.Fragment
import app.flow.FlowObserver
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while the fragment's view is started (FlowObserver.observe). */
fun <T> Fragment.observeFlow(flow: Flow<T>, onCollect: suspend (T) -> Unit) = FlowObserver.observe(this, flow, onCollect)
