/*
 * Runs one deferred UI action, chosen by an integer code, on a target object. run casts target to
 * the class that matches type, so a mismatched pair throws ClassCastException. Several codes share
 * one step: they compare the screen height in pixels against the coordinator height dimension and
 * pass the result to CollectionsIndexUtils.applyScrollLayout with the fragment's scroll container
 * and chart views. Any code without its own branch treats target as a Spinner.
 */
package app.core

import android.os.Bundle
import android.view.View
import android.widget.Spinner
import app.collections.CollectionsIndexUtils
import app.collections.IntArrayUtils
import app.report.balanceforward.BalanceForwardYearFragment
import app.report.categoryyear.CategoryYearPagerFragment
import app.report.yearly.GraphEachYearFragment
import app.support.TypefaceHelper
import app.ledger.ui.SwipeCallback
import app.memo.ui.MemoSwipeCallback
import app.ui.CalculatorFragment
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment
import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthFragment
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.ExportDataToOtherSoftFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment
import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem
import app.dialog.adjustDialogWindow
import app.util.AppUtils.Companion.sendThrottledMessage

class ActionRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            1 -> (target as SwipeCallback).swipePending = true
            2 -> {
                val fragment = target as ReportEachCategoryFragment
                // A fragment can lose its view before this runs; returning here avoids the binding
                // reads that follow.
                if (fragment.view == null) return

                val coordinatorHeightPx =
                    fragment.resources.getDimension(R.dimen.size_coordinator_height)
                // Scroll mode is on when the screen is shorter than the coordinator dimension; the
                // comparison is in floats, so a 600 px screen against a 600.5 px dimension counts
                // as shorter.
                val nestedScroll =
                    fragment.resources.displayMetrics.heightPixels < coordinatorHeightPx

                CollectionsIndexUtils.applyScrollLayout(
                    fragment.binding.root,
                    nestedScroll,
                    fragment.binding.nsvContent,
                    false,
                    arrayOf<View>(
                        fragment.binding.bcReportCategoryEachMonth,
                        fragment.binding.rvCategory
                    )
                )
                // Moves the chart to x = selectedPosition - 4 + 0.5; for example, selectedPosition
                // 10 gives 6.5.
                fragment.binding.bcReportCategoryEachMonth.moveViewToX(
                    fragment.selectedPosition -
                        4 + 0.5f
                )
            }

            3 -> {
                val fragment = target as InputFragment
                fragment.dialog?.isShowing
                // The dialog is nullable; adjustDialogWindow runs whenever a dialog exists,
                // whether or not it is showing.
                fragment.dialog?.let { it.adjustDialogWindow() }
            }

            4 -> (target as MemoSwipeCallback).swipeEnabled = true
            5 -> {
                val activity = target as MainActivity
                val navController = TypefaceHelper.findNavController(activity)
                val arguments = Bundle()
                arguments.putBoolean("EXTRA_SHOW_RECURRING_PREMIUM", true)
                // Opens the recurring destination with EXTRA_SHOW_RECURRING_PREMIUM set to true in
                // its arguments, through the throttled send helper.
                navController.sendThrottledMessage(R.id.recurringFragment, arguments)
            }

            6 -> {
                val fragment = target as BalanceForwardYearFragment
                if (fragment.view == null) return

                // Unlike the other scroll-layout branches, this one truncates the dimension to Int
                // before comparing: 600.7 becomes 600, so a 600 px screen is not treated as
                // shorter here.
                val coordinatorHeightPx =
                    fragment.resources.getDimension(R.dimen.size_coordinator_height)
                        .toInt()
                val nestedScroll =
                    fragment.resources.displayMetrics.heightPixels < coordinatorHeightPx

                CollectionsIndexUtils.applyScrollLayout(
                    fragment.binding.root,
                    nestedScroll,
                    fragment.binding.nsvContent,
                    false,
                    arrayOf<View>(fragment.binding.lcYear, fragment.binding.rvBalance)
                )
            }

            7 -> (target as CategoryYearFragment).showConsentDialog()
            8 -> {
                val fragment = target as CategoryYearPagerFragment
                if (fragment.view == null) return

                val coordinatorHeightPx =
                    fragment.resources.getDimension(R.dimen.size_coordinator_height)
                val nestedScroll =
                    fragment.resources.displayMetrics.heightPixels < coordinatorHeightPx

                // Passes true as the fourth argument, as branches 9 and 10 do, where branches 2
                // and 6 pass false; only ccCategoryYear is handed over as an extra view.
                CollectionsIndexUtils.applyScrollLayout(
                    fragment.binding.root,
                    nestedScroll,
                    fragment.binding.nsvData,
                    true,
                    arrayOf<View>(fragment.binding.ccCategoryYear)
                )
            }

            9 -> {
                val fragment = target as CategoryAllMonthFragment
                if (fragment.view == null) return

                val coordinatorHeightPx =
                    fragment.resources.getDimension(R.dimen.size_coordinator_height)
                val nestedScroll =
                    fragment.resources.displayMetrics.heightPixels < coordinatorHeightPx

                CollectionsIndexUtils.applyScrollLayout(
                    fragment.binding.root,
                    nestedScroll,
                    fragment.binding.nsvContent,
                    true,
                    arrayOf<View>(fragment.binding.bcCategoryAllMonthData)
                )
            }

            10 -> {
                val fragment = target as GraphEachYearFragment
                if (fragment.view == null) return

                val coordinatorHeightPx =
                    fragment.resources.getDimension(R.dimen.size_coordinator_height)
                val nestedScroll =
                    fragment.resources.displayMetrics.heightPixels < coordinatorHeightPx

                CollectionsIndexUtils.applyScrollLayout(
                    fragment.binding.root,
                    nestedScroll,
                    fragment.binding.nsvData,
                    true,
                    arrayOf<View>(fragment.binding.bcYearData)
                )
            }

            19 -> {
                val fragment = target as AccountListFragment
                // Unlike the other fragment branches, this one makes no view check before reading
                // the binding.
                fragment.binding.accountList.setAdapter(fragment.accountAdapter)
            }

            23 -> {
                val fragment = target as ExportDataToOtherSoftFragment
                // The null-aware call yields null for a missing dialog, and null == true is false,
                // so only a dialog that exists and is showing gets adjusted.
                if (fragment.dialog?.isShowing == true) {
                    fragment.dialog?.let { it.adjustDialogWindow() }
                }
            }

            24 -> {
                val fragment = target as InputFixedCostFragment
                if (fragment.view == null) return

                // Refreshes both inputs, secondary first, and only while the fragment still has a
                // view.
                fragment.binding.secondaryInput.refresh()
                fragment.binding.primaryInput.refresh()
            }

            26 -> (target as ThemeSettingFragment).updateTheme(false, false)

            28 -> {
                val fragment = target as CalculatorFragment
                if (fragment.view == null) return

                val viewLocation = IntArray(2)
                fragment.binding.anchor.getLocationOnScreen(viewLocation)
                // Reads the anchor's on-screen location and converts it with toScreenX. The stored
                // selectedPositionX is updated and the listener notified only when that value has
                // changed, so repeated runs at the same position produce no callback. A null
                // listener still gets the new value stored.
                if (fragment.selectedPositionX != IntArrayUtils.toScreenX(viewLocation)) {
                    fragment.selectedPositionX = IntArrayUtils.toScreenX(viewLocation)
                    fragment.listener?.onPositionChanged(IntArrayUtils.toScreenX(viewLocation))
                }
            }

            else -> InputFixedCostItem.adjustSpinnerDropDownWidth(target as Spinner)
        }
    }
}
