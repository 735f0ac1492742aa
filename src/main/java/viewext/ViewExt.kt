package viewext

import android.view.View
import app.ui2.applyInsetsPadding

/**
 * Pads the view by the system bars: isFitTop adds the top inset (status bar) to its top padding,
 * isAddInset the bottom inset (navigation bar) to its bottom padding.
 */
fun View.fitSystemWindow(isFitTop: Boolean = false, isAddInset: Boolean = false) =
    applyInsetsPadding(top = if (isFitTop) paddingTop else null, bottom = if (isAddInset) paddingBottom else null)
