/*
 * Shows one category's totals month by month for a year, as a bar chart and a list. onViewCreated
 * reads the date and category from the arguments, titles the toolbar with that year, attaches
 * graphYearAdapter, starts LoadMonthlyTotals for the category id and observes monthFlow and
 * totalFlow. The companion helpers bindChart and updateLeftAxis render viewModel.monthlyTotals
 * into the list, the chart and the summary total. Both helpers expect the view model's months to
 * be loaded already.
 */
package com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth

import app.core.ActionRunnable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import categorymonth.AxisLabelFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import categorymonth.BindCategoryAllMonth
import categorymonth.CategoryAllMonthUiUpdate
import categorymonth.LoadMonthlyTotals
import app.ui2.viewBinding
import flow.FlowObserver
import app.report.yearly.YearGraphAdapter
import app.util.AppUtils
import insets.ViewExtensions
import kotlinx.coroutines.launch
import app.collections.CollectionsIndexUtils
import java.util.ArrayList
import java.util.Calendar
import app.util.toCalendar

class CategoryAllMonthFragment : GeneratedFragmentBase(16) {
    val binding by viewBinding(BindCategoryAllMonth)
    /**
     * Defaults to the current time until onViewCreated replaces it with the "EXTRA_KEY_DATE"
     * argument.
     */
    var selectedDate: Long = Calendar.getInstance().timeInMillis
    var selectedCategory: CategoryEntity? = null
    /**
     * Must be assigned before onViewCreated reaches setAdapter, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var graphYearAdapter: YearGraphAdapter

    override fun onScreenSizeChanged() {
        // Repeats the delayed action that onViewCreated posts, 200 ms after the size change.
        binding.root.postDelayed(ActionRunnable(9, this), 200L)
    }

    val viewModel: CategoryAllMonthViewModel by viewModels()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val args = arguments
        if (args != null) {
            selectedDate = args.getLong("EXTRA_KEY_DATE", Calendar.getInstance().timeInMillis)
            selectedCategory = args.getSerializable("EXTRA_KEY_CATEGORY") as? CategoryEntity
        }
        (binding.summary.tvTitle as TextView).setText(getString(2131886695))
        binding.toolbar.textLeftActionVisible = true
        // Calendar field 1 is Calendar.YEAR, so the label shows the year of selectedDate.
        binding.toolbar.setTextLeftAction(String.format(getString(2131886325), selectedDate.toCalendar().get(1)))
        binding.toolbar.refreshTextLeftAction()
        binding.rvCategoryAllMonth.setAdapter(graphYearAdapter)
        binding.rvCategoryAllMonth.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.summary.tvTotal.setTextColor(ContextCompat.getColor(requireContext(), 2131099708))
        binding.root.postDelayed(ActionRunnable(9, this), 200L)
        // viewModelScope runs on the main dispatcher by default. The category id is -1L when no
        // category was passed.
        viewModel.viewModelScope.launch(block = LoadMonthlyTotals(viewModel, selectedCategory?.id ?: -1L, selectedDate, null))
        FlowObserver.observe(this, viewModel.monthFlow, CategoryAllMonthUiUpdate(this, 0))
        FlowObserver.observe(this, viewModel.totalFlow, CategoryAllMonthUiUpdate(this, 1))
    }

    override fun onViewReady() {
        ViewExtensions.applyWindowInsets(binding.root, null, null, 0, 0, false, false, 487)
        binding.toolbar.animateLayout()
        ViewExtensions.applyWindowInsets(binding.rvCategoryAllMonth, 0, 0, 0, null, false, false, 497)
    }

    override fun onThemeApplied() {}

    companion object {
        @JvmStatic
        fun updateLeftAxis(fragment: CategoryAllMonthFragment, hasAmounts: Boolean) {
            val leftAxis = fragment.binding.barChart.getAxisLeft()
            if (hasAmounts) {
                leftAxis.setDrawAxisLine(false)
                leftAxis.textColor = CollectionsIndexUtils.resolveColor(fragment.requireContext(), 2130969799)
                leftAxis.setAxisMinimum(0.0f)
                leftAxis.setAxisMaximum(Math.max(fragment.viewModel.maxTotal.toFloat(), 6.0f))
                leftAxis.isGranularityEnabled = true
                leftAxis.setGranularity(CollectionsIndexUtils.getAxisLabelCount(fragment.viewModel.maxTotal))
            } else {
                leftAxis.setDrawAxisLine(false)
                // Color int 0 is fully transparent in ARGB, which hides the left axis labels when
                // there are no amounts.
                leftAxis.textColor = 0
            }
        }

        @JvmStatic
        fun bindChart(fragment: CategoryAllMonthFragment) {
            // The LinkedHashMap keeps the order in which loadMonths added the months, so the list
            // rows and the chart bars line up.
            fragment.graphYearAdapter.setData(fragment.viewModel.monthlyTotals.toList(), fragment.viewModel.account, false)
            fragment.graphYearAdapter.onItemClick = CategoryAllMonthUiUpdate(fragment, 2)
            val barChart = fragment.binding.barChart
            val chartEntries = ArrayList<BarEntry>()
            val colors = ArrayList<Int>()
            // Each bar's x value is the month's position, 0 to 11, and a null total draws a zero
            // bar. For {A: null, B: 500}, the entries are (0, 0) and (1, 500).
            for ((index, total) in fragment.viewModel.monthlyTotals.values.withIndex()) {
                chartEntries.add(BarEntry(index.toFloat(), (total ?: 0L).toFloat()))
                colors.add(ContextCompat.getColor(fragment.viewModel.context, 2131099708))
            }
            val dataSet = BarDataSet(chartEntries, "")
            dataSet.colors = colors
            val data = BarData(dataSet)
            data.calcMinMax()
            // Bars are half an x unit wide, leaving a gap between neighbors that sit one unit
            // apart.
            data.barWidth = 0.5f
            barChart.setData(data)

            barChart.getAxisRight().isEnabled = false
            barChart.getDescription().isEnabled = false
            barChart.getLegend().isEnabled = false
            // Touch, zoom and scaling are all turned off, so the chart is display only.
            barChart.setTouchEnabled(false)
            barChart.setPinchZoom(false)
            barChart.setDoubleTapToZoomEnabled(false)
            barChart.setAutoScaleMinMaxEnabled(true)
            barChart.setScaleEnabled(false)
            // notifyDataSetChanged runs after setData so that the chart recomputes its bounds for
            // the new entries.
            barChart.notifyDataSetChanged()
            val xAxisFormatter = AxisLabelFormatter(fragment, 0)
            val xAxis = barChart.getXAxis()
            xAxis.valueFormatter = xAxisFormatter
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            // Twelve labels with granularity 1 give one label per month index and no fractional
            // positions.
            xAxis.setLabelCount(12)
            xAxis.setGranularity(1.0f)
            xAxis.textColor = CollectionsIndexUtils.resolveColor(fragment.requireContext(), 2130969799)
            val yAxisFormatter = AxisLabelFormatter(fragment, 1)
            val leftAxis = barChart.getAxisLeft()
            leftAxis.valueFormatter = yAxisFormatter
            // A zero bottom space starts the bars exactly at the axis minimum.
            leftAxis.spaceBottom = 0.0f
            barChart.invalidate()

            // Null months count as zero: 500, null and 250 add up to 750.
            val total = fragment.viewModel.monthlyTotals.values.sumOf { amount -> amount ?: 0L }
            val summaryLabel: TextView = fragment.binding.summary.tvTotal
            summaryLabel.setText(AppUtils.formatValue(fragment.viewModel.account.currencyCode, total) + fragment.context?.let { CollectionsIndexUtils.getCurrencySuffix(it, fragment.viewModel.account.currencyCode) })
        }
    }
}
