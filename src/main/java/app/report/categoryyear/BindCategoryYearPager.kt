/*
 * Builds the binding for one page of the category-by-year pager. It looks up each required child
 * in a fixed order and wraps the two included layouts in their own bindings. If a view is missing,
 * it stops at that view and throws an exception that names it. The root must be a
 * ConstraintLayout, or the final cast fails.
 */
package app.report.categoryyear

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentCateogryYearPagerBinding
import app.memo.binding.GraphHeaderBinding
import app.memo.binding.SummaryItemBinding
import com.fenbevik.lorrafen.ui.widget.CircleChartCommon

object BindCategoryYearPager {
    fun bind(view: View): FragmentCateogryYearPagerBinding {
        var id = R.id.chart
        val chartView = ViewBindings.findChildViewById<CircleChartCommon>(view, id)
        if (chartView != null) {
            id = R.id.include_top
            val includeTop = ViewBindings.findChildViewById<View>(view, id)
            if (includeTop != null) {
                // The included header layout is wrapped in its own binding, so its children are
                // reached through `top`, not through this binding.
                val top = GraphHeaderBinding.bind(includeTop)
                id = R.id.include_total
                val includeTotal = ViewBindings.findChildViewById<View>(view, id)
                if (includeTotal != null) {
                    val total = SummaryItemBinding.bind(includeTotal)
                    // Only checked for presence, not kept in the binding
                    id = R.id.list_texts
                    // A missing list still fails the bind, even though the resulting binding never
                    // exposes it.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.nestedScrollView
                        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                        if (nestedScrollView != null) {
                            id = R.id.category_list
                            val categoryList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (categoryList != null) {
                                return FragmentCateogryYearPagerBinding(
                                    view as ConstraintLayout, chartView, top, total,
                                    nestedScrollView, categoryList
                                )
                            }
                        }
                    }
                }
            }
        }
        // `id` is reassigned before each lookup, so it names the first view that was missing. For
        // example, if only the RecyclerView is absent, the message names `category_list`.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
