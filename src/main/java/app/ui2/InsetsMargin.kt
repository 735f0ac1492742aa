package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * [applyInsetsPadding] with the choice the settings screens pass: isMargin = false pads the view,
 * isMargin = true sets the given sides (plus the inset) as its margins instead.
 */
fun View.applyInsetsPadding(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    isMargin: Boolean,
    typeMask: Int = WindowInsetsCompat.Type.systemBars()
) {
    if (!isMargin) return applyInsetsPadding(left, top, right, bottom, typeMask)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(typeMask)
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            left?.let { leftMargin = it + bars.left }
            top?.let { topMargin = it + bars.top }
            right?.let { rightMargin = it + bars.right }
            bottom?.let { bottomMargin = it + bars.bottom }
        }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
