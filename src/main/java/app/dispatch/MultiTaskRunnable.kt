/*
 * Deferred UI steps run through a Runnable, where taskId picks the types target and argument are
 * cast to and what is done with them. Ids 1 and 16 share one path for input fragments. Ids 2, 3
 * and 15 share another for lists. Id 4 sets up a chart marker, id 20 fills a spinner, and unlisted
 * ids do nothing. A wrong pairing of id and objects throws at run time, so callers must pass the
 * objects each id expects.
 */
package app.dispatch

import android.os.Parcelable
import android.widget.Spinner
import com.github.mikephil.charting.charts.LineChart
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem
import app.fixedcost.input.FixedCostItemAdapter
import app.report.balanceforward.BalanceForwardYearFragment
import app.ui.CalculatorFragment
import app.ui.ChartMarkerView
import app.ui.base.ThemedFragment

/**
 * Runnable that performs one of several deferred tasks, selected by [taskId],
 * on [target] with [argument].
 */
class MultiTaskRunnable(
    val target: Any?,
    val taskId: Int,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            1 -> {
                val inputFragment = argument as InputFragment
                val fragment = target as ThemedFragment?
                val calculatorFragment = fragment as? CalculatorFragment
                // When target is a CalculatorFragment not yet dismissed, clearFocusOnResume is
                // turned off so the focus requested below is kept; a null or other fragment leaves
                // the flag unchanged.
                if (calculatorFragment != null && !calculatorFragment.dismissed) {
                    inputFragment.clearFocusOnResume = false
                }
                inputFragment.binding.inputView.requestFocus()
            }
            2 -> {
                val listCategoryFragment = target as ListCategoryFragment
                listCategoryFragment.binding.rvListCategory.adapter = listCategoryFragment.categoriesAdapter
                // The adapter is attached first, then the layout manager restores the saved state
                // passed in argument, which may be null.
                listCategoryFragment.binding.rvListCategory.layoutManager?.onRestoreInstanceState(argument as Parcelable?)
            }
            3 -> {
                val memoAndBankFragment = target as MemoAndBankFragment
                memoAndBankFragment.binding.recyclerView.adapter = memoAndBankFragment.adapter
                memoAndBankFragment.binding.recyclerView.layoutManager?.onRestoreInstanceState(argument as Parcelable?)
            }
            4 -> {
                val lineChart = target as LineChart
                // highlightValue(null, false) clears any current highlight without calling the
                // selection listener, and only then is tap highlighting turned on.
                lineChart.marker = ChartMarkerView(argument as BalanceForwardYearFragment)
                lineChart.highlightValue(null, false)
                lineChart.isHighlightPerTapEnabled = true
            }
            15 -> {
                val fixedCostListFragment = target as FixedCostListFragment
                fixedCostListFragment.binding.recyclerView.adapter = fixedCostListFragment.adapter
                fixedCostListFragment.binding.recyclerView.layoutManager?.onRestoreInstanceState(argument as Parcelable?)
            }
            16 -> {
                val inputFixFragment = argument as InputFixedCostFragment
                val fragment = target as ThemedFragment?
                val calculatorFragment = fragment as? CalculatorFragment
                // Same flow as task 1, for InputFixedCostFragment.
                if (calculatorFragment != null && !calculatorFragment.dismissed) {
                    inputFixFragment.clearFocusOnResume = false
                }
                inputFixFragment.binding.inputView.requestFocus()
            }
            20 -> {
                val spinner = target as Spinner
                val inputFixedCostItem = argument as InputFixedCostItem
                // spinner.width is the laid-out width, zero before layout, so the drop-down lines
                // up with the spinner once drawn.
                spinner.dropDownWidth = spinner.width
                val spinnerAdapter = FixedCostItemAdapter(
                    spinner.context,
                    inputFixedCostItem.items
                )
                // Rows use the platform drop-down item layout, and the items come from the
                // InputFixedCostItem in argument.
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = spinnerAdapter
            }
        }
    }
}
