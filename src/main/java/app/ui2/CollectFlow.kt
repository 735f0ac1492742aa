package app.ui2

import androidx.fragment.app.Fragment
import app.flow.FlowObserver
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while the fragment's view is started (FlowObserver.observe). */
fun <T> collectFlow(fragment: Fragment, flow: Flow<T>, onCollect: suspend (T) -> Unit) = FlowObserver.observe(fragment, flow, onCollect)
