/*
 * Applies updates to the report fragment, with the type choosing the branch. Type 0 rebuilds the
 * bar chart from month models. Type 1 handles a tapped category row, type 2 applies or clears the
 * selected category, and any other type fills the month's category list. Each branch casts the
 * payload without checking, so each instance must receive the payload its type expects. The
 * branches share the fragment's monthlyModels, barEntries, barColors, categoryItems, selectedIndex
 * and colours. The list branch reads monthlyModels at selectedIndex, which only a non-empty type 0
 * update sets.
 */
package report.eachcategory

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoryViewHolder
import app.data.Category
import app.data.CategoryReport
import app.util.ColorUtil
import app.util.toAxisMax
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BaseDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.math.max

/**
 * type: 0 = monthly data, 1 = category click, 2 = selected category, else = category list
 */
class ReportEachCategoryUpdateLambda(
    private val fragment: ReportEachCategoryFragment,
    private val type: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Inside with(fragment), unqualified names resolve to the fragment's members.
     */
    override fun invoke(p : Any?) {
        with(fragment) {
            when (type) {
                0 -> {
                    /** monthly category for bar graph */
                    @Suppress("UNCHECKED_CAST")
                    val monthlyList = p as List<ReportCategoryEachMonthModel>

                    /** update bar graph */
                    if (monthlyList.isEmpty()) {
                        /** when the monthly data is empty */
                        showCategoryList(ArrayList())

                        // The empty case leaves monthlyModels, barEntries and selectedIndex as
                        // they were.
                        showMonthSummary(null)

                        binding
                            .reportEachCategoryBarChart
                            .clear()

                        binding
                            .reportEachCategoryBarChart
                            .invalidate()

                    } else {
                        // Models are replaced before building entries because the X-axis formatter
                        // looks up labels in this list by bar index.
                        monthlyModels.clear()
                        monthlyModels.addAll(monthlyList)

                        /** when the monthly data is not empty */
                        categoryItems.clear()

                        barColors.clear()
                        // setList is the fragment's barEntries list itself. The chart therefore
                        // holds the same entry objects that type 2 later zeroes.
                        val setList = barEntries
                        setList.clear()


                        /** set the chart */
                        var value : Long
                        // The maximum starts at 0, so negative totals never raise it.
                        var maxAmount = 0L


                        for ((dataIndex, i) in monthlyModels.withIndex()) {
                            value = i.totalAmount

                            if (value > maxAmount) maxAmount = value

                            val entry = BarEntry (dataIndex.toFloat(), value.toFloat())

                            // A month is selected when its start equals selectedRange.first. If
                            // none matches, selectedIndex keeps its previous value.
                            if (i.startMonth == selectedRange.first) {
                                selectedIndex = dataIndex
                                barColors.add(selectedColor)

                                /** request for QUERY data in the selected category in this month */
                                val model = viewModel
                                val startMonth = selectedRange.first
                                val endMonth = selectedRange.second
                                // Cancelling first leaves at most one month query running.
                                model.monthlyJob?.cancel()
                                model.monthlyJob = model.viewModelScope.launch {
                                    model.eachMonth(startMonth, endMonth)
                                }

                            } else {
                                /** set alpha for the other months */
                                barColors.add(unselectedColor)
                            }

                            /** keep the total amount as the entry's data */
                            entry.data = i.totalAmount

                            /** add entry to entries */
                            setList.add(entry)
                        }

                        /** axis maximum for the amount */
                        val amountMax = toAxisMax(max(maxAmount, 6L))

                        /** set the data */
                        val dataSet = BarDataSet(setList, "").apply {

                            // A zero highlight alpha draws the highlight overlay fully
                            // transparent.
                            highLightAlpha = 0

                            // Colours line up with entries by index, so only the matched month
                            // gets selectedColor.
                            colors = barColors
                        }

                        val barData = BarData(dataSet)

                        /** set Y axis */
                        binding.reportEachCategoryBarChart.axisLeft.apply {
                            // When every total is 6 or less, the axis is pinned at 6 so small
                            // amounts still have a scale.
                            setDrawTopYLabelEntry(false)
                            /** only when no amount is more than 6 */
                            if (maxAmount <= 6F) setAxisMaximum(6F)
                            setGranularity(amountMax)
                        }


                        /** set data */

                        barData.barWidth = 0.5F

                        // Value text size 8 is applied to every dataset in the bar data.
                        val size = 8F

                        for (i: IBarDataSet in barData.dataSets) {
                            (i as BaseDataSet<*>).setValueTextSize(size)
                        }

                        barData.dataSets.forEach {
                            (it as BaseDataSet<*>).colors = barColors
                        }


                        /** bind the formatted data */
                        barValueFormatter?.let { formatter ->
                            /** for the formatted value */
                            barData.dataSets.forEach {
                                (it as BaseDataSet<*>).valueFormatter = formatter
                            }
                        }


                        /** set Chart */
                        val barChart = binding.reportEachCategoryBarChart

                        barChart.let {
                            it.data = barData

                            // At most four bars are visible at a time.
                            it.setVisibleXRangeMaximum(4F)

                            it.zoomToCenter(0.7F, 0.7F)

                            /** additional setting
                             * move to the center of selected category
                             * */

                            val yMax = 0.5F

                            // For selectedIndex 6 the left edge moves to x = 2.5. The four-bar
                            // window then spans 2.5 to 6.5, so the selected bar is the last one
                            // shown.
                            it.moveViewToX(selectedIndex - 4 + yMax)
                        }
                    }
                }

                1 -> {
                    /** clicked category row */
                    val holder = p as CategoryViewHolder

                    // The position indexes items without a check, so the holder must currently be
                    // bound to the adapter.
                    val position = holder.bindingAdapterPosition

                    // The adapter's selection is updated before selectCategory runs.
                    categoryAdapter.selectedPosition = position

                    val item = categoryAdapter.items[position]

                    selectCategory(position, item)
                }

                2 -> {
                    /** selected category */
                    val selected = p as Category?

                    category = selected

                    if (selected != null) {
                        // The stored colour lacks a leading "#", so one is prepended. A malformed
                        // value makes parseColor throw IllegalArgumentException.
                        selectedColor = Color.parseColor("#" + selected.color)
                        // The unselected shade blends the selected colour with white at ratio 0.4.
                        unselectedColor = ColorUtil.blend(0.4F, selectedColor, Color.WHITE)

                        // The colours are set before reloading, so the rebuilt bars use the new
                        // category's shades.
                        viewModel.reload()
                    } else {
                        /** clear the bars when no category is selected */
                        for (entry in barEntries) {
                            // Zeroed y and data values make any remaining entry label as 0 through
                            // the flag 1 formatter.
                            entry.y = 0F
                            entry.data = 0L
                        }

                        showCategoryList(ArrayList())

                        showMonthSummary(null)

                        binding
                            .reportEachCategoryBarChart
                            .clear()

                        binding
                            .reportEachCategoryBarChart
                            .invalidate()
                    }
                }

                else -> {
                    /** category list of the selected month */
                    @Suppress("UNCHECKED_CAST")
                    val list = p as List<CategoryReport>

                    // A reload is requested only when a previous list was shown. The first fill
                    // after an empty state does not trigger one.
                    if (categoryItems.isNotEmpty()) {
                        viewModel.reload()
                    }

                    categoryItems.clear()
                    categoryItems.addAll(list)

                    showCategoryList(categoryItems)

                    // This throws IndexOutOfBoundsException if monthlyModels is empty or
                    // selectedIndex points past its end.
                    showMonthSummary(monthlyModels[selectedIndex])
                }
            }
        }
    }
}
