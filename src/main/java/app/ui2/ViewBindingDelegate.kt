package app.ui2

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Holds one cached binding, either for an activity's content view (kind 0), for a fragment's
 * view (kind 1) or for a custom view's own children (kind 2).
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

    // 0 = binding set as an activity's content view, 1 = binding of a fragment's view,
    // 2 = binding of a custom view's inflated children
    private val kind: Int

    /**
     * The activity path was written to always use app.main.MainBindingInflater; that inflater
     * stays in pending with the main activity (it needs ActivityMainBinding), and the main
     * activity hands its own inflater here, so the inflater is taken as an argument.
     */
    constructor(
        activity: AppCompatActivity,
        viewBinder: Function1<LayoutInflater, B>,
        onBindingDestroyed: Function0<Unit> = {}
    ) {
        this.kind = 0
        this.owner = activity
        this.viewBinder = viewBinder as Function1<Any, B>
        this.onBindingDestroyed = onBindingDestroyed
        activity.lifecycle.addObserver(this)
    }

    constructor(
        owner: Fragment,
        viewBinder: Function1<View, B>,
        onBindingDestroyed: Function1<B, Unit>
    ) {
        this.kind = 1
        this.owner = owner
        this.viewBinder = viewBinder as Function1<Any, B>
        this.onBindingDestroyed = onBindingDestroyed
        // Each new view lifecycle gets this delegate as observer, so onDestroy clears the binding
        // when the fragment's view goes.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(lifecycleOwner: LifecycleOwner) {
                owner.viewLifecycleOwnerLiveData.observe(owner) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(this@ViewBindingDelegate)
                }
            }
        })
    }

    /**
     * A custom view binds its own children, inflated into it by its constructor; the binding is
     * built on first read and kept as long as the view.
     */
    constructor(viewBinder: Function1<View, B>) {
        this.kind = 2
        this.owner = Unit
        this.viewBinder = viewBinder as Function1<Any, B>
        this.onBindingDestroyed = {}
    }

    operator fun getValue(thisRef: View, property: KProperty<*>): B {
        binding?.let { return it }
        val created = viewBinder.invoke(thisRef)
        binding = created
        return created
    }

    operator fun getValue(thisRef: Activity, property: KProperty<*>): B {
        inflateBinding()
        return binding as B
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): B {
        Companion.requireMainMainThread()
        val res = binding
        // A cached binding is reused until onDestroy clears it.
        if (res != null) {
            return res
        }
        val viewLifecycleOwner = (owner as Fragment).viewLifecycleOwner
        // Only DESTROYED ranks below INITIALIZED, so this rejects reads after the view lifecycle
        // has ended.
        if (viewLifecycleOwner.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) < 0) {
            throw IllegalStateException("Fragment views are destroyed.")
        }
        val view = thisRef.requireView()
        // The new binding is built from the fragment's view and cached for later reads.
        val created = viewBinder.invoke(view)
        binding = created
        return created
    }

    /**
     * Only works for kind 0, because owner is cast to AppCompatActivity.
     */
    fun inflateBinding(){
        val type = owner
        if (binding == null){
            val activity = type as AppCompatActivity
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
                val activity = this.owner as AppCompatActivity
                activity.setContentView(view)
                activity.lifecycle.removeObserver(this)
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

/**
 * The one home of the fragment and custom-view binding delegates: a fragment binds its view with
 * viewBinding(X::bind), a custom view binds the children it inflated into itself.
 */
fun <B : ViewBinding> Fragment.viewBinding(
    viewBinder: (View) -> B,
    onBindingDestroyed: (B) -> Unit = {}
): ViewBindingDelegate<B> = ViewBindingDelegate(this, viewBinder, onBindingDestroyed)

fun <B : ViewBinding> View.viewBinding(viewBinder: (View) -> B): ViewBindingDelegate<B> =
    ViewBindingDelegate(viewBinder)
