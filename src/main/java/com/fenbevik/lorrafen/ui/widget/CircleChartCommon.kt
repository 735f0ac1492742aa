/*
 * Shows one category pie chart with an expense tab and an income tab, backed by two lists the
 * caller fills. setDataExpense, setDataIncome and setTypeOrderGraph refill or reorder the lists
 * and then call redrawChart. redrawChart takes the selected tab's list, passes it to
 * swipeCallback, and rebuilds the pie from it. The expenseSelected flag is shared: tab clicks and
 * applyTheme colour the labels from it, and redrawChart reads it to pick the list.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.PieChartRenderer
import app.ui.DetailMarkerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.fenbevik.lorrafen.R
import app.memo.binding.LayoutCircleChartCommonBinding
import app.ui2.setDebouncedClickListener
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.collections.CollectionsIndexUtils
import app.ui2.ViewBindingDelegate

class CircleChartCommon : ConstraintLayout {

    private val binding by ViewBindingDelegate(LayoutCircleChartCommonBinding::bind)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating into this view must come before any binding access, because the binding is
        // made with bind on views that already exist.
        LayoutInflater.from(context).inflate(R.layout.layout_circle_chart_common, this)

        binding.layoutExpense.setDebouncedClickListener(400L) {
            setDataSelected(true)
        }
        binding.layoutIncome.setDebouncedClickListener(400L) {
            setDataSelected(false)
        }

        applyTheme()

        binding.pieChart.apply {
            setNoDataText("")
            marker = DetailMarkerView(context)
            isRotationEnabled = false
            extraLeftOffset = 12f
            extraTopOffset = 12f
            extraRightOffset = 12f
            extraBottomOffset = 12f
            renderer = PieChartRenderer(binding.pieChart)
        }
    }

    /**
     * Property initializers run after the super call and before the constructor body, so
     * applyTheme in the constructor already sees true and colours the expense tab as selected.
     */
    private var expenseSelected = true

    val expenseData = ArrayList<CategoryEntity>()
    val incomeData = ArrayList<CategoryEntity>()

    /**
     * 0 sorts amounts largest first; any other value sorts them smallest first.
     */
    private var typeOrder = 0

    /**
     * Receives a new list holding the selected tab's entries on every redraw, before the chart is
     * rebuilt.
     */
    var swipeCallback: ((ArrayList<CategoryEntity>) -> Unit)? = null

    fun applyTheme() {
        setColorLabelSelected(expenseSelected)
        binding.pieChart.setHoleColor(
            CollectionsIndexUtils.resolveColor(
                context,
                R.attr.bg_main
            )
        )
        binding.pieChart.invalidate()

        binding.viewBackground.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(
                context,
                R.attr.pager_background
            )
        )
    }

    fun redrawChart() {
        val mData = ArrayList<CategoryEntity>()
        if (expenseSelected) {
            mData.addAll(expenseData)
        } else {
            mData.addAll(incomeData)
        }
        
        // mData is a fresh list, so adding or removing entries in the callback does not change
        // expenseData or incomeData.
        swipeCallback?.invoke(mData)

        binding.pieChart.clear()
        
        val dataEntries: ArrayList<PieEntry> = ArrayList()
        val colors = ArrayList<Int>()
        mData.forEach { category ->
            val name = if (category.name.length > 10) {
                category.name.substring(0, 10) + "..."
            } else {
                category.name
            }
            // The stored colour is expected without a leading "#". Color.parseColor throws
            // IllegalArgumentException for text it cannot parse, which aborts the redraw.
            colors.add(Color.parseColor("#${category.color}"))
            // The amount is the slice value, and the category is carried along as the entry's
            // data.
            dataEntries.add(PieEntry(category.amount.toFloat(), name, category))
        }

        val dataSet = PieDataSet(dataEntries, "").apply {
            this.colors = colors
            isUsingSliceColorAsValueLineColor = true
            setAutomaticallyDisableSliceSpacing(true)
            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            valueLinePart1Length = 0.6f
            valueLinePart2Length = 0.5f
            sliceSpace = 1.5f
        }

        val pieData = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter(binding.pieChart))
            setValueTextSize(12f)
        }

        binding.pieChart.apply {
            data = pieData
            description.isEnabled = false
            legend.isEnabled = false
            setTransparentCircleAlpha(0)
            // With percent values on, PercentFormatter shows each slice's share of the total
            // rather than its amount.
            setUsePercentValues(true)
            invalidate()
        }
    }

    fun setOnSwipeDataChartListener(callback: (ArrayList<CategoryEntity>) -> Unit) {
        swipeCallback = callback
    }

    /**
     * Switching tabs only redraws from the other list; neither list is re-sorted here.
     */
    fun setDataSelected(expense: Boolean) {
        setColorLabelSelected(expense)
        redrawChart()
    }

    private fun setColorLabelSelected(expense :Boolean){
        expenseSelected = expense
        val chooseExpense: Int
        val chooseIncome: Int
        if (expense) {
            chooseExpense = CollectionsIndexUtils.resolveColor(
                context,
                R.attr.text_selected
            )
            chooseIncome = CollectionsIndexUtils.resolveColor(
                context,
                R.attr.text_unselected
            )
        } else {
            chooseExpense = CollectionsIndexUtils.resolveColor(
                context,
                R.attr.text_unselected
            )
            chooseIncome = CollectionsIndexUtils.resolveColor(
                context,
                R.attr.text_selected
            )
        }

        binding.tvExpense.setTextColor(chooseExpense)
        binding.viewExpenseIndicator.setBackgroundColor(chooseExpense)
        binding.tvIncome.setTextColor(chooseIncome)
        binding.viewIncomeIndicator.setBackgroundColor(chooseIncome)
    }

    /**
     * 0 means the expense tab is selected and 1 means income.
     */
    fun getTabSelected(): Int {
        return if (expenseSelected) 0
        else 1
    }

    fun setDataExpense(listData: List<CategoryEntity>) {
        expenseData.clear()
        expenseData.addAll(listData)
        sortAndMoveTotal(expenseData)
        redrawChart()
    }

    fun setDataIncome(listData: List<CategoryEntity>) {
        incomeData.clear()
        incomeData.addAll(listData)
        sortAndMoveTotal(incomeData)
        redrawChart()
    }

    /**
     * Re-sorts both lists, so switching tabs afterwards also shows the new order.
     */
    fun setTypeOrderGraph(typeOrder: Int) {
        this.typeOrder = typeOrder
        sortAndMoveTotal(expenseData)
        sortAndMoveTotal(incomeData)
        redrawChart()
    }

    /**
     * Sorts in place by amount, then moves the first entry whose id is -1 or -2 to the end.
     * Example with typeOrder 0: amounts 5 (id -1), 10 and 3 sort to 10, 5, 3 and end as 10, 3, 5.
     * Only the first such entry is moved, and lists of size 0 or 1 skip the sort.
     */
    fun sortAndMoveTotal(list: ArrayList<CategoryEntity>) {
        if (typeOrder == 0) {
            if (list.size > 1) list.sortWith(
                compareByDescending { it.amount }
            )
        } else {
            if (list.size > 1) list.sortWith(
                compareBy { it.amount }
            )
        }

        var randomIndex = -1

        for (i in list.indices) {
            val item = list[i]
            if (item.id == -1L){
                randomIndex = i
                break
            }
            if (item.id == -2L){
                randomIndex = i
                break
            }
        }

        if (randomIndex != -1) {
            val randomItem = list[randomIndex]
            list.removeAt(randomIndex)
            list.add(randomItem)
        }
    }
}
