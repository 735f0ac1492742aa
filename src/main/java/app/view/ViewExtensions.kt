package app.view

import android.view.View

/** Turns a form row on or off for input (the fixed-cost money row while the keypad is shown). */
object ViewExtensions {
    fun enableView(view: View) {
        view.isEnabled = true
        view.alpha = 1f
    }

    fun disableView(view: View) {
        view.isEnabled = false
        view.alpha = 0.5f
    }
}
