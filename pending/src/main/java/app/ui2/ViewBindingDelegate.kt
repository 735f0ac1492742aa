package app.ui2

import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.lifecycle.FragmentViewObserver
import app.main.MainBindingInflater
import g0.A_2
import h.f_2
import kotlin.reflect.KProperty

/**
 * Holds one cached binding, either for an activity's content view (kind 0) or for a fragment's
 * view (kind 1).
 */
class ViewBindingDelegate<B: ViewBinding?> : DefaultLifecycleObserver {
    private var binding: B? = null

    private val viewBinder: Function1<Any, B>
    /**
     * This is a Function0 for kind 0 and a Function1<B, Unit> for kind 1, and each caller casts it
     * by kind.
     */
    private val onBindingDestroyed: Function<Unit>

    private val owner: Any

    // 0 = binding set as an activity's content view, 1 = binding of a fragment's view
    private val kind: Int

    constructor(
        activity: f_2,
        onBindingDestroyed: Function0<Unit>
    ) {
        this.kind = 0
        this.owner = activity
        // The activity path always uses MainBindingInflater, which inflateBinding feeds the
        // activity's layout inflater.
        this.viewBinder = MainBindingInflater as Function1<Any, B>
        this.onBindingDestroyed = onBindingDestroyed
        activity.q.a(this)
    }

    constructor(
        owner: A_2,
        viewBinder: Function1<View, B>,
        onBindingDestroyed: Function1<B, Unit>
    ) {
        this.kind = 1
        this.owner = owner
        this.viewBinder = viewBinder as Function1<Any, B>
        this.onBindingDestroyed = onBindingDestroyed
        owner.i0.a(FragmentViewObserver(owner, this))
    }

    operator fun getValue(thisRef: A_2, property: KProperty<*>): B {
        Companion.requireMainMainThread()
        val res = binding
        // A cached binding is reused until onDestroy clears it.
        if (res != null) {
            return res
        }
        val viewLifecycleOwner = (owner as A_2).K()
        viewLifecycleOwner.c()
        // Only DESTROYED ranks below INITIALIZED, so this rejects reads after the view lifecycle
        // has ended.
        if (viewLifecycleOwner.w.d.compareTo(Lifecycle.State.INITIALIZED) < 0) {
            throw IllegalStateException("Fragment views are destroyed.")
        }
        val view = thisRef.m0()
        // The new binding is built from the fragment's view and cached for later reads.
        val created = viewBinder.invoke(view)
        binding = created
        return created
    }

    /**
     * Only works for kind 0, because owner is cast to f_2.
     */
    fun inflateBinding(){
        val type = owner
        if (binding == null){
            val activity = type as f_2
            binding = viewBinder.invoke(
                activity.getLayoutInflater()
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        when (this.kind) {
            0 -> {
                // The binding must exist before setContentView reads its root; the callback runs
                // after inflation and before the view is set.
                this.inflateBinding()
                (onBindingDestroyed as Function0<Unit>).invoke()
                val binding2 = this.binding
                val view = binding2?.root
                val f_2 = this.owner as f_2
                f_2.setContentView(view)
                f_2.q.f(this)
            }
        }
    }


    @Override
    override fun onStart(owner: LifecycleOwner) {
        if (this.kind == 0){
            return
        }
    }

    @Override
    override fun onResume(owner: LifecycleOwner) {
        if (this.kind == 0){
            return

        }
    }

    @Override
    override fun onPause(owner: LifecycleOwner) {
        if (this.kind == 0){
            return
        }
    }

    @Override
    override fun onDestroy(owner: LifecycleOwner) {
        // The callback gets the last binding, and the cache is then cleared so the next read
        // rebuilds it from the new view.
        when (this.kind) {
            1 -> {
                val b = this.binding
                if (b != null) {
                    (onBindingDestroyed as Function1<B, Unit>).invoke(b)
                }
                this.binding = null
            }
        }
    }

    @Override
    override fun onStop(owner: LifecycleOwner) {
        if (this.kind == 0){
            return
        }
    }

    companion object {

        private fun requireMainMainThread(){
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                throw IllegalThreadStateException("View can be accessed only on the main thread.")
            }
        }
    }
}
