package app.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bar insets on the sides given: each given side gets its value plus
 * the inset, the other sides keep their current padding. The insets are passed on to children.
 */
fun View.applyInsetsPadding(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    typeMask: Int = WindowInsetsCompat.Type.systemBars()
) {
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        PaddingInsetsListener(
            typeMask,
            left != null, left ?: paddingLeft,
            right != null, right ?: paddingRight,
            top != null, top ?: paddingTop,
            bottom != null, bottom ?: paddingBottom
        )
    )
    ViewCompat.requestApplyInsets(this)
}

/** Focuses the view and shows the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the soft keyboard shown for the view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard shown for the activity's focused view (or its window). */
fun android.app.Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()
