/*
 * Runs one deferred step chosen by type: type 0 sets an input screen's bottom margin from an
 * anchor's screen position, type 3 passes arg to a callback and then dismisses a dialog, and any
 * other type does nothing.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import com.fenbevik.lorrafen.ui.input.InputFragment
import java.io.Serializable

/** Runs one of several posted actions, chosen by [type]. */
class DeferredAction : Runnable {
    val type: Int
    val target: Any?
    val arg: Int
    val extra: Any?

    constructor(arg: Int, type: Int, target: Any?, extra: Any?) {
        this.type = type
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    /**
     * Always builds a type 0 action, where extra must be an int array of at least two elements to
     * receive the anchor's screen coordinates.
     */
    constructor(target: InputFragment, extra: IntArray, arg: Int) {
        this.type = 0
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as InputFragment
                val location = extra as IntArray
                if (fragment.view != null) {

                    fragment.binding.tvAnchor.getLocationOnScreen(location)

                    // For a two-element array the last element is the anchor's y position. For
                    // example, an anchor at y 1500 with arg 1200 gives a 300 margin, while a
                    // non-positive pad or arg resets the margin to 0.
                    val pad = location.last() - arg

                    val scrollView = fragment.binding.nsvInput

                    var padding = 0
                    if (pad > 0 && arg > 0) {
                        padding = pad
                    }
                    InputFragment.setBottomMargin(scrollView, padding)
                }
            }
            3 -> {
                val fragment = target as Function1<Int, Unit>
                val dialog = extra as Dialog
                fragment.invoke(arg)
                dialog.dismiss()
            }
        }
    }

}
