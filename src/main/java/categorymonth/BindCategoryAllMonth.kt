/*
 * Builds the category month screen's view binding from an inflated layout: each child view is
 * looked up by id, the summary block gets its own nested binding, and the root is taken as the
 * layout's LinearLayout.
 */
package categorymonth

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentCategoryAllMonthBinding
import com.fenbevik.lorrafen.databinding.SummaryTotalBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import com.github.mikephil.charting.charts.BarChart

/** Binds fragment_category_all_month for CategoryAllMonthFragment; a missing view throws with its id. */
object BindCategoryAllMonth : (View) -> FragmentCategoryAllMonthBinding {
    override fun invoke(view: View): FragmentCategoryAllMonthBinding {
        fun <T : View> need(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // Arguments follow the binding's constructor order (root, toolbar, summary, chart, list);
        // a root that is not a LinearLayout throws ClassCastException here.
        return FragmentCategoryAllMonthBinding(
            view as LinearLayout,
            need<ToolbarCustom>(R.id.toolbar),
            SummaryTotalBinding.bind(need<View>(R.id.summary)),
            need<BarChart>(R.id.barChart),
            need<RecyclerView>(R.id.rvCategoryAllMonth)
        )
    }
}
