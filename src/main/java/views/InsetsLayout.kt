package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.ui2.applyInsetsPadding

/**
 * Pads the view by the system bars: the status bar's height on top when [statusBarHeight], the
 * bottom inset when [bottomPaddingInsets]; the view's own padding stays under the inset.
 */
fun View.applyConstraints(statusBarHeight: Boolean = false, bottomPaddingInsets: Boolean = false) =
    applyInsetsPadding(
        top = if (statusBarHeight) paddingTop else null,
        bottom = if (bottomPaddingInsets) paddingBottom else null
    )

/**
 * Lifts a bar at the bottom of the screen above the navigation bar: its bottom margin becomes the
 * system bars' bottom inset ([statusBarHeight] on: the bars' insets, not only the navigation bar's).
 */
fun View.applyLayoutParams(statusBarHeight: Boolean = false) {
    val type = if (statusBarHeight) WindowInsetsCompat.Type.systemBars() else WindowInsetsCompat.Type.navigationBars()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = insets.getInsets(type).bottom }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
