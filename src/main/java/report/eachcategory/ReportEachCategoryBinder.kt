/*
 * Builds a FragmentReportEachCategoryBinding from a root view by looking up the report's views by
 * id, and can be used directly as a function from View to binding. Each lookup returns through
 * missingId when it finds nothing, and missingId throws, so a binding exists only when all five
 * views are present. The root itself is cast to ConstraintLayout when the binding is assembled.
 */
package report.eachcategory

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentReportEachCategoryBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

object ReportEachCategoryBinder : (View) -> FragmentReportEachCategoryBinding {
    override fun invoke(view: View): FragmentReportEachCategoryBinding {
        val id = R.id.reportEachCategoryBarChart
        val barChart = view.findViewById<BarChart>(id) ?:
            return missingId(view, id)

        /** required by the layout, not kept in the binding */
        val id2 = R.id.reportEachCategoryLego
        view.findViewById<LinearLayout>(id2) ?:
            return missingId(view, id2)

        val id3 = R.id.reportEachCategoryScroll
        val categoryScrollSelector = view.findViewById<NestedScrollView>(id3) ?:
            return missingId(view, id3)

        val id4 = R.id.reportEachCategoryRecyclerView
        val recyclerView = view.findViewById<RecyclerView>(id4) ?:
            return missingId(view, id4)

        val id5 = R.id.reportEachCategoryToolbar
        val toolbar = view.findViewById<ToolbarCustom>(id5) ?:
            return missingId(view, id5)

        // The root cast throws ClassCastException for any other root type. The arguments must
        // follow the binding constructor's order.
        return FragmentReportEachCategoryBinding (
            view as ConstraintLayout,
            barChart,
            categoryScrollSelector,
            recyclerView,
            toolbar
        )
    }

    /** fails for a view that the layout does not contain */
    private fun missingId(view: View, id: Int): Nothing {
        // The resource name, not the numeric id, goes into the message so the missing view can be
        // identified.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
