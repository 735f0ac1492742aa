/*
 * Builds a FragmentStartDateOfMonthBinding from an inflated view. It looks up five child views by
 * id through CalendarUtil and passes them, together with the view itself, to the binding. If any
 * lookup fails, it throws a NullPointerException that names the first missing id.
 */
package app.startdate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.memo.binding.FragmentStartDateOfMonthBinding
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

class StartDateOfMonthBinder : (View) -> FragmentStartDateOfMonthBinding {
    override fun invoke(view: View): FragmentStartDateOfMonthBinding {
        // Each cast allows null but throws ClassCastException if a view is found with a different
        // type.
        var root: LinearLayout? = CalendarUtil.findViewByIdRecursive(view, R.id.root) as LinearLayout?
        var container: LinearLayout? = CalendarUtil.findViewByIdRecursive(view, R.id.container) as LinearLayout?
        var toolbar: ToolbarCustom? = CalendarUtil.findViewByIdRecursive(view, R.id.toolbar) as ToolbarCustom?
        var contentText: TextView? = CalendarUtil.findViewByIdRecursive(view, R.id.contentText) as TextView?
        var infoText: TextView? = CalendarUtil.findViewByIdRecursive(view, R.id.infoText) as TextView?

        if (root != null) {
            if (container != null && toolbar != null) {
                if (contentText != null) {
                    if (infoText != null) {
                        // The view passed in is itself cast to LinearLayout as the binding's root,
                        // apart from the child found under R.id.root.
                        return FragmentStartDateOfMonthBinding(view as LinearLayout, root, container, toolbar, contentText, infoText)
                    }
                }
            }
        }
        // Report the first view that could not be found
        val missingId = if (root == null) R.id.root else if (container == null) R.id.container else if (toolbar == null) R.id.toolbar else if (contentText == null) R.id.contentText else R.id.infoText
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    companion object {
        /**
         * The binder holds no state, so this one instance serves every call.
         */
        val bindingFactory = StartDateOfMonthBinder()
    }
}
