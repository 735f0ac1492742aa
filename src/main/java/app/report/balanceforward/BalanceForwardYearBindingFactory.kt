/*
 * Builds the per-year balance-forward binding by finding the summary header, line chart, legend
 * layout, scroll view and month list under the root. Any missing view throws a
 * NullPointerException that names the resource. The summary is wrapped with
 * GraphHeaderBinding.bind, so it becomes a nested binding that carries its own child lookups. The
 * root must be a ConstraintLayout.
 */
package app.report.balanceforward

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.databinding.FragmentBalanceForwardYearBinding
import app.memo.binding.GraphHeaderBinding
import app.util2.CalendarUtil
import com.github.mikephil.charting.charts.LineChart
import com.fenbevik.lorrafen.R

object BalanceForwardYearBindingFactory : (View) -> FragmentBalanceForwardYearBinding {
    override fun invoke(p1: View): FragmentBalanceForwardYearBinding {
        // No cast is needed here, since GraphHeaderBinding.bind takes a plain View and resolves
        // the header's own children.
        val viewBindBound0 = CalendarUtil.findViewByIdRecursive(p1, R.id.ll_summary)
        if (viewBindBound0 == null) {
            val missingId = p1.resources.getResourceName(R.id.ll_summary)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val summaryBinding = GraphHeaderBinding.bind(viewBindBound0)
        val viewBindBound1 = CalendarUtil.findViewByIdRecursive(p1, R.id.chart) as LineChart?
        if (viewBindBound1 == null) {
            val missingId1 = p1.resources.getResourceName(R.id.chart)
            throw NullPointerException("Missing required view with ID: " + missingId1)
        }
        val viewBindBound2 = CalendarUtil.findViewByIdRecursive(p1, R.id.layoutLegend) as LinearLayout?
        if (viewBindBound2 == null) {
            val missingId2 = p1.resources.getResourceName(R.id.layoutLegend)
            throw NullPointerException("Missing required view with ID: " + missingId2)
        }
        val viewBindBound3 = CalendarUtil.findViewByIdRecursive(p1, R.id.nestedScrollView) as NestedScrollView?
        if (viewBindBound3 == null) {
            val missingId3 = p1.resources.getResourceName(R.id.nestedScrollView)
            throw NullPointerException("Missing required view with ID: " + missingId3)
        }
        val viewBindBound4 = CalendarUtil.findViewByIdRecursive(p1, R.id.rvItemsMonth) as RecyclerView?
        if (viewBindBound4 == null) {
            val missingId4 = p1.resources.getResourceName(R.id.rvItemsMonth)
            throw NullPointerException("Missing required view with ID: " + missingId4)
        }
        // The root is cast unchecked, so a layout with a different root type throws
        // ClassCastException here.
        return FragmentBalanceForwardYearBinding(p1 as ConstraintLayout, summaryBinding, viewBindBound1, viewBindBound3, viewBindBound4)
    }
}
