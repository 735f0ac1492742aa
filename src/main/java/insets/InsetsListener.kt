package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ui2.applyInsetsPadding

/**
 * The screens' window-insets listener; [kind] says how the view takes the insets. Kind 4 (the
 * transaction search's toolbar) pads the view by the system bars' top and side insets; any other
 * kind leaves the view as it is. The insets are passed on unchanged.
 */
class InsetsListener(private val kind: Int, private val target: Any?) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 4) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, v.paddingBottom)
        }
        return insets
    }
}

/** Pads the view by the system bar insets on the sides given (see app.ui2.applyInsetsPadding). */
fun View.applyInsets(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    applyInsetsPadding(left, top, right, bottom)
