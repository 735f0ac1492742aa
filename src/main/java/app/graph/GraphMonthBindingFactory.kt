/*
 * Builds a FragmentGraphMonthBinding by looking up each required view under the given root in a
 * fixed order. The two income/expense includes and the month selector include become nested
 * bindings. Every lookup sits inside the success branch of the one before it, and id holds the id
 * of the last lookup tried, so reaching the end means one lookup was null and the exception names
 * it. The root itself must be a NestedScrollView, or the final cast fails.
 */
package app.graph

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.util2.CalendarUtil.Companion.findViewByIdRecursive
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentGraphMonthBinding
import com.fenbevik.lorrafen.databinding.LayoutIncomeExpenseBinding
import com.fenbevik.lorrafen.databinding.LayoutMonthSelectorBinding
import com.fenbevik.lorrafen.ui.widget.CircleChartCommon

object GraphMonthBindingFactory : (@ParameterName(name = "p0") View) -> FragmentGraphMonthBinding {

    override fun invoke(p0: View): FragmentGraphMonthBinding {
        var id = R.id.left
        val left = findViewByIdRecursive(p0, id)
        if (left != null) {
            // left and right are bound with the same LayoutIncomeExpenseBinding type, giving two
            // separate instances of that layout.
            val leftBinding = LayoutIncomeExpenseBinding.bind(left)
            id = R.id.header
            val header = findViewByIdRecursive(p0, id)
            if (header != null) {
                val headerBinding = LayoutMonthSelectorBinding.bind(header)
                id = R.id.right
                val right = findViewByIdRecursive(p0, id)
                if (right != null) {
                    val rightBinding = LayoutIncomeExpenseBinding.bind(right)
                    id = R.id.diagram
                    // The cast is to a nullable type, so a missing view stays null and falls
                    // through to the error, while a view of another class throws
                    // ClassCastException.
                    val diagram = findViewByIdRecursive(p0, id) as ConstraintLayout?
                    if (diagram != null) {
                        id = R.id.chart
                        val chart = findViewByIdRecursive(p0, id) as CircleChartCommon?
                        if (chart != null) {
                            id = R.id.recyclerView
                            val recyclerView = findViewByIdRecursive(p0, id) as RecyclerView?
                            if (recyclerView != null) {
                                id = R.id.summary
                                val summary = findViewByIdRecursive(p0, id) as TextView?
                                if (summary != null) {
                                    id = R.id.amountView
                                    val amountView = findViewByIdRecursive(p0, id) as TextView?
                                    if (amountView != null) {
                                        id = R.id.transactionMonthTitle
                                        val monthTitle = findViewByIdRecursive(p0, id) as TextView?
                                        if (monthTitle != null) {
                                            return FragmentGraphMonthBinding(
                                                p0 as NestedScrollView,
                                                leftBinding,
                                                headerBinding,
                                                rightBinding,
                                                chart,
                                                recyclerView,
                                                summary,
                                                amountView,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if left, header and right resolve but the diagram lookup returns null, id is
        // still R.id.diagram here and the message names that resource.
        val missingId = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId");
    }
}
