/*
 * Turns an inflated report layout into a ReportBinding by looking up each required view by ID. The
 * lookups run in a fixed order, and the first one that returns null stops binding with a
 * NullPointerException naming that view's resource. So a layout missing several views reports only
 * the earliest of them. Once all views are found, the root is cast to LinearLayout and passed with
 * the found views, in constructor order, to ReportBinding. BINDER exposes bind as a function
 * value, which ReportFragment hands to its viewBinding delegate.
 */
package app.report

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevik.lorrafen.databinding.ReportBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

object ReportBinder {
    /**
     * Lambda form of bind, so it can be passed wherever a (View) -> ReportBinding function is
     * expected.
     */
    val BINDER = { view: View -> ReportBinder.bind(view) }
    fun bind(rootView: View): ReportBinding {
        // Raised for the first required view that the layout lacks
        fun missingView(id: Int): NullPointerException {
            // getResourceName returns the full package:type/entry name, so the message points at
            // the exact layout ID instead of a bare integer.
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }

        val cisAllTimeCategoryReport = rootView.findViewById<CustomItemSetting>(R.id.cisAllTimeCategoryReport)
            ?: throw missingView(R.id.cisAllTimeCategoryReport)
        val cisAllTimeReport = rootView.findViewById<CustomItemSetting>(R.id.cisAllTimeReport)
            ?: throw missingView(R.id.cisAllTimeReport)
        val cisAnnualBudget = rootView.findViewById<CustomItemSetting>(R.id.cisAnnualBudget)
            ?: throw missingView(R.id.cisAnnualBudget)
        val cisAnnualCategory = rootView.findViewById<CustomItemSetting>(R.id.cisAnnualCategory)
            ?: throw missingView(R.id.cisAnnualCategory)
        val cisBalanceForward = rootView.findViewById<CustomItemSetting>(R.id.cisBalanceForward)
            ?: throw missingView(R.id.cisBalanceForward)
        val cisSpendingTable = rootView.findViewById<CustomItemSetting>(R.id.cisSpendingTable)
            ?: throw missingView(R.id.cisSpendingTable)
        val cisTransactionSearch = rootView.findViewById<CustomItemSetting>(R.id.cisTransactionSearch)
            ?: throw missingView(R.id.cisTransactionSearch)
        val clFirstTaxReturn = rootView.findViewById<ConstraintLayout>(R.id.clFirstTaxReturn)
            ?: throw missingView(R.id.clFirstTaxReturn)
        // The image view is required but not kept in the binding
        rootView.findViewById<ImageView>(R.id.ivFirstTaxReturn)
            ?: throw missingView(R.id.ivFirstTaxReturn)
        val llContent = rootView.findViewById<LinearLayout>(R.id.llContent)
            ?: throw missingView(R.id.llContent)
        val tbReport = rootView.findViewById<ToolbarCustom>(R.id.tbReport)
            ?: throw missingView(R.id.tbReport)
        val textView = rootView.findViewById<TextView>(R.id.tvFirstTaxReturn)
            ?: throw missingView(R.id.tvFirstTaxReturn)
        val textView1 = rootView.findViewById<TextView>(R.id.tvFirstTaxReturnDescription)
            ?: throw missingView(R.id.tvFirstTaxReturnDescription)
        val vDivisorSummary = rootView.findViewById<View>(R.id.vDivisorSummary)
            ?: throw missingView(R.id.vDivisorSummary)
        // Arguments are positional, and several share a type (CustomItemSetting or TextView), so
        // swapping two of them still compiles but binds the wrong view. The LinearLayout cast runs
        // only after every lookup has passed, and it throws ClassCastException if the layout root
        // is another type.
        return ReportBinding(
            rootView as LinearLayout,
            cisAllTimeCategoryReport,
            cisAllTimeReport,
            cisAnnualBudget,
            cisAnnualCategory,
            cisBalanceForward,
            cisSpendingTable,
            cisTransactionSearch,
            clFirstTaxReturn,
            llContent,
            tbReport,
            textView,
            textView1,
            vDivisorSummary
        )

    }
}
