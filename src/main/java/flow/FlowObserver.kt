package flow

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

/** The screens' flow observation (app.flow.FlowObserver) for a plain, non-suspending callback. */
object FlowObserver {
    fun <T> observe(fragment: Fragment, flow: Flow<T>, onCollect: (T) -> Unit) =
        app.flow.FlowObserver.observe(fragment, flow) { onCollect(it) }
}
