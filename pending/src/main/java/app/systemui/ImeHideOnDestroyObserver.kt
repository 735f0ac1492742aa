/*
 * On ON_DESTROY, clears the input method manager's served view through reflected fields, but only
 * when that view is no longer attached to a window. One lazily built field accessor is shared by
 * all instances. The check and the clear run while synchronized on the manager's handler object.
 */
package app.systemui

import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.host.NavActivityHolder

class ImeHideOnDestroyObserver(
    private val activity: NavActivityHolder
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return

        val imm = activity.getSystemService("input_method") as InputMethodManager
        val fields = fieldAccessor.value
        val handler = fields.lock(imm) ?: return
        val shouldRefresh = synchronized(handler) {
            // A missing or still-attached served view returns from onStateChanged itself, so the
            // manager is left untouched and isActive is not read.
            val servedView = fields.servedView(imm) ?: return
            if (servedView.isAttachedToWindow) return

            fields.clearServedView(imm)
        }
        // isActive is read outside the lock and only when clearServedView reported true.
        if (shouldRefresh) {
            imm.isActive
        }
    }

    companion object {
        private val fieldAccessor = lazy(InputMethodFieldLookup)
    }
}
