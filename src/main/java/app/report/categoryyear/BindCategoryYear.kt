/*
 * Builds the view binding for the category-by-year screen by looking up the required toolbar and
 * pager children of the root view and casting the root to ConstraintLayout.
 */
package app.report.categoryyear

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentCategoryYearBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

object BindCategoryYear {
    fun bind(view: View): FragmentCategoryYearBinding {
        var id = R.id.toolbar
        val toolbarView = ViewBindings.findChildViewById<ToolbarCustom>(view, id)
        if (toolbarView != null) {
            id = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager>(view, id)
            if (pager != null) {
                return FragmentCategoryYearBinding(view as ConstraintLayout, toolbarView, pager)
            }
        }
        // `id` still holds the last ID looked up, so the message names the first required view
        // that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
