package viewutil

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Sets the given margins (pixels) on the view, leaving the others as they are; with
 * [shouldScrollable] a TextView scrolls its text when it no longer fits.
 */
fun View.adjustLayoutDimensions(
    marginStart: Int? = null,
    marginEnd: Int? = null,
    marginTop: Int? = null,
    marginBottom: Int? = null,
    shouldScrollable: Boolean = false,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        marginStart?.let { params.marginStart = it }
        marginEnd?.let { params.marginEnd = it }
        marginTop?.let { params.topMargin = it }
        marginBottom?.let { params.bottomMargin = it }
        layoutParams = params
    }
    if (shouldScrollable && this is TextView) {
        movementMethod = ScrollingMovementMethod()
    }
}
