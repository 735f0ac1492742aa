package app.flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The screens' flow observation: collects [flow] while the fragment's view (or, before the view
 * exists, the fragment itself) is started, and hands each value to onCollect on the main thread.
 */
object FlowObserver {
    fun <T> observe(fragment: Fragment, flow: Flow<T>, onCollect: suspend (T) -> Unit) {
        observe(if (fragment.view != null) fragment.viewLifecycleOwner else fragment, flow, onCollect)
    }

    /** The same for any lifecycle owner (the activity): collects while it is started. */
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, onCollect: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { onCollect(it) }
            }
        }
    }
}

fun <T> Fragment.observe(flow: Flow<T>, onCollect: suspend (T) -> Unit) = FlowObserver.observe(this, flow, onCollect)

/** The activity's spelling: collects [flow] while this owner is started. */
fun <T> LifecycleOwner.observeFlow(flow: Flow<T>, onCollect: suspend (T) -> Unit) = FlowObserver.observe(this, flow, onCollect)
