/*
 * Builds a FragmentGraphEachYearBinding from an inflated root view. It looks up each required
 * child by ID with CalendarUtil.findViewByIdRecursive, binds the header and summary includes, and
 * checks view types with safe casts. Before each lookup the ID is stored in id. When a lookup or
 * cast fails, control falls out of the nested checks, and that last stored ID names the missing
 * view in the thrown exception. BINDER can be passed wherever a (View) -> binding function is
 * expected.
 */
package app.report.yearly

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.util2.CalendarUtil
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentGraphEachYearBinding
import app.memo.binding.GraphHeaderBinding
import app.memo.binding.SummaryItemBinding

class YearBindingFunction : (View) -> FragmentGraphEachYearBinding {
    override fun invoke(p1: View): FragmentGraphEachYearBinding {
        // Tracks the ID being looked up; it starts at the chart ID so that a failed first lookup
        // reports the chart.
        var id = R.id.basic_chart
        run binding@{
            // A missing view or one that is not a BarChart leaves the labeled run block through
            // return@binding, which skips every later lookup.
            val graphway = CalendarUtil.findViewByIdRecursive(p1, R.id.basic_chart) as? BarChart ?: return@binding
            id = R.id.days_header
            val hour = CalendarUtil.findViewByIdRecursive(p1, R.id.days_header)

            // Later lookups are nested under null checks instead of returning, so any failure also
            // drops through to the error after the block.
            if (hour != null) {
                val daysHeader = GraphHeaderBinding.bind(hour)
                id = R.id.sum_income
                val sumIncomeView = CalendarUtil.findViewByIdRecursive(p1, R.id.sum_income)
                if (sumIncomeView != null) {
                    val sumIncome = SummaryItemBinding.bind(sumIncomeView)
                    id = R.id.sum_expense
                    val balance_forward = CalendarUtil.findViewByIdRecursive(p1, R.id.sum_expense)
                    if (balance_forward != null) {
                        val sumExpense = SummaryItemBinding.bind(balance_forward)
                        id = R.id.sum_sum
                        val sf = CalendarUtil.findViewByIdRecursive(p1, R.id.sum_sum)
                        if (sf != null) {
                            val sumSum = SummaryItemBinding.bind(sf)
                            id = R.id.ll_bottom
                            val day_header = CalendarUtil.findViewByIdRecursive(p1, R.id.ll_bottom) as? LinearLayout
                           if (day_header != null) {
                               id = R.id.ll_information
                               val fromEnd = CalendarUtil.findViewByIdRecursive(p1, R.id.ll_information) as? LinearLayout
                               if(fromEnd != null) {
                                   id = R.id.mScrollView
                                   val lfn = CalendarUtil.findViewByIdRecursive(p1, R.id.mScrollView) as? NestedScrollView
                                   if(lfn != null) {
                                       id = R.id.rvDailyData
                                       val point = CalendarUtil.findViewByIdRecursive(p1, R.id.rvDailyData) as? RecyclerView
                                       if(point != null) {
                                           id = R.id.tabLayout
                                           val numberTxt = CalendarUtil.findViewByIdRecursive(p1, R.id.tabLayout) as? TabLayout
                                           if(numberTxt != null ) {
                                               // This is reached only when every lookup and cast
                                               // succeeded; the root itself must be a
                                               // ConstraintLayout, or this cast throws
                                               // ClassCastException.
                                               return FragmentGraphEachYearBinding(
                                                   p1 as ConstraintLayout,
                                                   graphway,
                                                   daysHeader,
                                                   sumIncome,
                                                   sumExpense,
                                                   sumSum,
                                                   fromEnd,
                                                   lfn,
                                                   point,
                                                   numberTxt,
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
        }
        // Turns the last stored ID into its resource name. For example, a failed tabLayout lookup
        // reports the tabLayout resource name in the message.
        val missingId = p1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    companion object {
        /**
         * invoke keeps no state, so this one shared instance serves every call.
         */
        val BINDER = YearBindingFunction()
    }
}
