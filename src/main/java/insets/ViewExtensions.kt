package insets

import android.view.View
import app.ui2.applyInsetsPadding

/**
 * The screens' inset padding under the name the report fragments call: the sides given (not null)
 * are padded by the system bars (app.ui2.applyInsetsPadding). The flags and the default mask of
 * the compiled call are not used.
 */
object ViewExtensions {
    fun applyWindowInsets(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?, consume: Boolean, animate: Boolean, mask: Int) =
        view.applyInsetsPadding(left, top, right, bottom)
}
