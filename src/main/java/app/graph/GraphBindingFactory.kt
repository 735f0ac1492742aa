/*
 * Builds a FragmentGraphBinding from an inflated root by looking up the toolbar and then the
 * pager, and throws a NullPointerException naming the first id that was not found.
 */
package app.graph

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.util2.CalendarUtil.Companion.findViewByIdRecursive
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentGraphBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

object GraphBindingFactory : (View) -> FragmentGraphBinding {

    override fun invoke(view: View): FragmentGraphBinding {
        var id = R.id.toolbar
        val toolbar = findViewByIdRecursive(view, id) as ToolbarCustom?
        toolbar?.let {
            // id is updated before each lookup, so the error message below names the view that was
            // missing.
            id = R.id.pager
            val pager = findViewByIdRecursive(view, id) as ViewPager?
            pager?.let { return FragmentGraphBinding(view as ConstraintLayout, toolbar, pager) }
        }

        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
