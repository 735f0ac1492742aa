package flow

import androidx.fragment.app.Fragment
import app.flow.FlowObserver
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while [fragment]'s view is started and hands each value to [onCollect] (FlowObserver). */
fun <T> launchAndCollect(fragment: Fragment, flow: Flow<T>, onCollect: (T) -> Any?) {
    FlowObserver.observe(fragment, flow) { onCollect(it) }
}
