/*
 * Builds the all-time report binding from an inflated root view by finding each required child
 * view by ID. Every lookup goes through CalendarUtil.findViewByIdRecursive and is cast to the
 * widget type the binding expects. If a view is absent, it throws a NullPointerException that
 * names the missing resource. Lookups run in a fixed order, so the first missing view is the one
 * reported. The root itself must be a LinearLayout.
 */
package app.report.alltime

import android.view.View
import android.widget.LinearLayout
import com.fenbevik.lorrafen.databinding.FragmentReportAllTimeBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import app.util2.CalendarUtil

object ReportAllTimeBindingFactory : (View) -> FragmentReportAllTimeBinding {
    override fun invoke(p1: View): FragmentReportAllTimeBinding {
        // The nullable cast turns a missing view into null so the check below can report it; a
        // view of the wrong type still throws ClassCastException.
        val viewBindBound12 = CalendarUtil.findViewByIdRecursive(p1, R.id.itemIncome) as CustomItemSetting?
        if (viewBindBound12 == null) {
            // getResourceName turns the numeric ID into its full resource name for the message,
            // and throws Resources.NotFoundException if the ID does not exist.
            val missingId = p1.resources.getResourceName(R.id.itemIncome)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val viewBindBound2 = CalendarUtil.findViewByIdRecursive(p1, R.id.itemSurplus) as CustomItemSetting?
        if (viewBindBound2 == null) {
            val missingId1 = p1.resources.getResourceName(R.id.itemSurplus)
            throw NullPointerException("Missing required view with ID: " + missingId1)
        }
        val viewBindBound3 = CalendarUtil.findViewByIdRecursive(p1, R.id.itemTotalAmount) as CustomItemSetting?
        if (viewBindBound3 == null) {
            val missingId2 = p1.resources.getResourceName(R.id.itemTotalAmount)
            throw NullPointerException("Missing required view with ID: " + missingId2)
        }
        val viewBindBound4 = CalendarUtil.findViewByIdRecursive(p1, R.id.itemTotalExpense) as CustomItemSetting?
        if (viewBindBound4 == null) {
            val missingId3 = p1.resources.getResourceName(R.id.itemTotalExpense)
            throw NullPointerException("Missing required view with ID: " + missingId3)
        }
        val viewBindBound5 = CalendarUtil.findViewByIdRecursive(p1, R.id.itemTotalIncome) as CustomItemSetting?
        if (viewBindBound5 == null) {
            val missingId4 = p1.resources.getResourceName(R.id.itemTotalIncome)
            throw NullPointerException("Missing required view with ID: " + missingId4)
        }
        val viewBindBound6 = CalendarUtil.findViewByIdRecursive(p1, R.id.toolbarCustom) as ToolbarCustom?
        if (viewBindBound6 == null) {
            val missingId5 = p1.resources.getResourceName(R.id.toolbarCustom)
            throw NullPointerException("Missing required view with ID: " + missingId5)
        }
        // Arguments follow the binding constructor's order: income, surplus, total amount, total
        // expense, total income, then toolbar. The unchecked root cast throws ClassCastException
        // if the layout root is not a LinearLayout.
        return FragmentReportAllTimeBinding(p1 as LinearLayout, viewBindBound12, viewBindBound2, viewBindBound3, viewBindBound4, viewBindBound5, viewBindBound6)
    }
}
