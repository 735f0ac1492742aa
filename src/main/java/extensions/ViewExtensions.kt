package extensions

import android.view.View
import androidx.fragment.app.Fragment
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener as throttledClick

/** The settings screens' view helpers (the backup and export-to-software screens call them). */
object ViewExtensions {
    /**
     * Pads [view] by the system bars at the top and bottom (on top of its own padding), then hands
     * it to [onApplied] when one is given.
     */
    @JvmStatic
    fun applyWindowInsets(view: View, onApplied: ((View) -> Unit)?) {
        view.applyInsetsPadding(top = view.paddingTop, bottom = view.paddingBottom)
        onApplied?.invoke(view)
    }

    /** Listens on the parent fragment manager for the result under [key], while [fragment] lives. */
    @JvmStatic
    fun setFragmentResultListener(fragment: Fragment, key: String, listener: (String, android.os.Bundle) -> Any?) {
        fragment.parentFragmentManager.setFragmentResultListener(key, fragment) { k, bundle -> listener(k, bundle) }
    }
}

/** The click throttle under the parameter name these screens pass (app.ui2.setDebouncedClickListener). */
fun View.setDebouncedClickListener(intervalMillis: Long = 400L, onClick: (View) -> Unit) = throttledClick(intervalMillis, onClick)
