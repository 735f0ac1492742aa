/*
 * Shows one category's report: a bar chart with one bar per month, and under it the entries of the
 * selected month. onViewCreated reads the category and date from the arguments, asks the view
 * model to load that category, works out the starting month range, sets up the chart and the list,
 * and then subscribes to the view model's flows. Those events go either to
 * ReportEachCategoryUpdateLambda, with a different mode per flow, or to updateTitle.
 * reportAdapterList is read by the x-axis labels, the title and bar taps alike. A bar tap goes
 * through showMonth back into the view model, and swipes and clicks on entries lead to the delete
 * dialog, CallbackDispatcher or FragmentReloadAction.
 */
package com.fenbevik.lorrafen.ui.graph.reporteachcategory

import app.data.dao.AccountEntity as Account
import lorrafen.viewmodel.factory.BaseActivity
import adapter.DailyDataAdapter
import adapter.ItemListDataCallback
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.memo.binding.FragmentReportEachCategoryBinding
import common.formatValue
import common.toCalendar
import app.purchase.AppConstants
import dagger.hilt.android.AndroidEntryPoint
import app.dailydata.DailyDataItem
import app.util2.CalendarUtil.Companion.monthRange
import extensions.getCurrencyUnit
import extensions.getDrawableFromAttr
import extensions.themeColor
import app.ui2.applyInsetsPadding
import report.eachcategory.ReportCategoryEachMonthModel
import report.ReportCategoryGraphData
import repository.AccountRepository
import utils.observeFlow
import app.ui2.viewBinding
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToLong
import app.dialog.showDeleteEntryDialog
import app.util2.CalendarUtil
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import app.calendar.state.CallbackDispatcher
import app.calendar.state.FragmentReloadAction
import app.data.CategoryReport
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.launch
import report.eachcategory.ReportEachCategoryAxisFormatter
import report.eachcategory.ReportEachCategoryUpdateLambda

@AndroidEntryPoint
class ReportEachCategoryFragment : BaseFragment(3) {

    /**
     * Scoped to this fragment, so the view model and its loaded state outlive configuration
     * changes of the fragment's view.
     */
    val viewModel: ReportEachCategoryViewModel by viewModels()

    /**
     * Set from the arguments and replaced by selectCategory; while it or its id is null, no load
     * is started.
     */
    var category: CategoryEntity? = null
    /**
     * Defaults to now, is overwritten by EXTRA_KEY_DATE and moves to a bar's month start in
     * showMonth.
     */
    private var currentDate: Calendar = Calendar.getInstance()

    val binding by viewBinding(FragmentReportEachCategoryBinding::bind)

    @Inject
    lateinit var sharePreference: AccountRepository

    @Inject
    lateinit var listDataAdapter: DailyDataAdapter

    @Inject
    lateinit var itemListDataCallback: ItemListDataCallback

    private var dailyDecoration: DividerItemDecoration? = null

    /**
     * -1 means no position has been chosen; helpers read it through selectedPosition.
     */
    var selectedIndex: Int = -1
    private var highlightIndex: Int = -1
    private var visibleIndex: Int = -1

    private val monthDataList: MutableList<Any?> = mutableListOf()
    private var selectedAccount: Account = AppConstants.defaultAccount
    private val listCategories: MutableList<CategoryEntity> = mutableListOf()
    private val listData: MutableList<DailyDataItem> = mutableListOf()
    /**
     * Stays (0, 0) until onViewCreated computes the opened date's month; showMonth replaces it
     * with a tapped bar's bounds.
     */
    private var dateTimeRange: Pair<Long, Long> = Pair(0L, 0L)
    /**
     * Exposed as monthlyModels so the helpers can fill it; its order must match the bars, because
     * chart x values index into it.
     */
    private val reportAdapterList: MutableList<ReportCategoryGraphData> = mutableListOf()

    private val chartGestureListener = ReportChartGestureListener(this)

    private val labelFormatter: ValueFormatter =
        object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // the x-axis value is the index into reportAdapterList
                val index = value.toInt()

                // Ticks outside the bars get no text: with three months, a value of 3.0 gives
                // index 3, which is outside 0..2, so the label is "".
                return if (index in reportAdapterList.indices) {
                    reportAdapterList[index].label
                } else {
                    ""
                }
            }
        }

    private val yAxisFormatter: ValueFormatter =
        object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // With decimals, 1234.567 becomes 123456.7, rounds to 123457 and prints as
                // "1234.57"; Locale.ENGLISH keeps the dot separator. Without decimals, toLong cuts
                // the value to 1234.
                val price = if (!sharePreference.isShowDecimal()) value.toLong().toString()
                else String.format(Locale.ENGLISH, "%.2f", value.times(100).roundToLong().div(100.0))
                val result = formatCurrencyString(price)
                return result
            }
        }

    private fun updateListData(list: List<DailyDataItem>) {
        listDataAdapter.setData(list, Pair(0L, 0L), selectedAccount.currency, false)
    }

    private fun showItemOptions(position: Int, item: DailyDataItem) {
        // An entry with no dataDaily compares null with -1 and so counts as repeating.
        val isRepeating = item.dataDaily?.repeatId != -1L
        val context = context
        // context is null once the fragment is detached, and then nothing is shown.
        if (context != null) {
            // The first callback rebinds the row at position, which redraws a swiped row; the
            // second deletes the entry.
            context.showDeleteEntryDialog(
                isRepeating,
                { listDataAdapter.notifyItemChanged(position) },
                { deleteDailyData(item, isRepeating) }
            )
        }
    }

    override fun onScreenSizeChanged() {
        // Refreshes now, and again after 200 ms so that rows bind once more after the new size has
        // been laid out.
        binding.root.postDelayed({ listDataAdapter.notifyDataSetChanged() }, 200L)
        listDataAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            // The arguments must carry EXTRA_KEY_CATEGORY: the non-null cast throws if it is
            // missing or of another type.
            category = getSerializable("EXTRA_KEY_CATEGORY") as CategoryEntity
            // A missing date keeps the current time.
            currentDate = getLong("EXTRA_KEY_DATE", currentDate.timeInMillis).toCalendar()
        }

        // get currently user viewing account
        selectedAccount = mainViewModel.selectedAccount.value

        category?.id?.let { viewModel.loadCategoryById(currentDate, selectedAccount, it) }

        currentDate.apply {
            val calDuplicate = timeInMillis.toCalendar()
            val account = viewModel.account
            // The range is built from the view model's account settings and its holiday list, and
            // becomes the initial selectedRange.
            dateTimeRange = monthRange(account.dayStartMonth, account.dayStartType, calDuplicate, viewModel.accountList)
        }

        binding.chart.apply {
            setNoDataText("")
            legend.isEnabled = false
            description.isEnabled = false
            setScaleXEnabled(true)
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)

            axisRight.isEnabled = false
            // The left axis starts at 0 and draws no labels, so bars grow from the bottom edge.
            axisLeft.apply {
                setDrawLabels(false)
                valueFormatter = yAxisFormatter
                spaceBottom = 0F
                isGranularityEnabled = true
                setAxisMinimum(0F)
            }
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                // Asks for about four month labels at most under the bars.
                setLabelCount(4)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                valueFormatter = labelFormatter
            }

            setOnChartGestureListener(chartGestureListener)
        }

        listDataAdapter.setShowMemo(sharePreference.isShowMemo())
        binding.rvCategory.apply {
            dailyDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listDataAdapter
            dailyDecoration?.let { addItemDecoration(it) }
        }

        // Swipes reach itemListDataCallback, whose onSwipeListener is set further down.
        val ith = ItemTouchHelper(itemListDataCallback)
        ith.attachToRecyclerView(binding.rvCategory)

        // Uses the theme's divider drawable and falls back to the light drawable when the
        // attribute gives none.
        dailyDecoration?.let { decoration ->
            binding.rvCategory.context.getDrawableFromAttr(
                R.attr.dailyItemDivider,
                R.drawable.daily_item_divider_light
            )?.let {
                decoration.setDrawable(it)
            }
        }

        binding.tbReportCategoryEachMonth.backBtnIsVisible = true
        binding.root.postDelayed({ listDataAdapter.notifyDataSetChanged() }, 200L)
        listDataAdapter.notifyDataSetChanged()

        // reportEvents has no replay, so only lists emitted while this collector is active arrive.
        observeFlow(viewModel.reportEvents) {
            ReportEachCategoryUpdateLambda(this, 3).invoke(it)
        }

        // bindingAdapterPosition can be -1 for a row being removed; getOrNull then gives null and
        // no dialog opens.
        itemListDataCallback.onSwipeListener = { holder -> val position = holder.bindingAdapterPosition
            listDataAdapter.items.getOrNull(position)?.let { showItemOptions(position, it) }
        }

        listDataAdapter.onItemClick = { item, position -> openDailyData(item, position) }

        // titleEvents and sumEvents both end in updateTitle; showMonthSummary feeds sumEvents from
        // this screen.
        observeFlow(viewModel.titleEvents) {
            updateTitle(it)
        }

        observeFlow(viewModel.sumEvents) {
            updateTitle(it)
        }

        // the first commit's chain: the category recolours the bars and reloads, the month rows
        // build the bar chart and query the selected month's entries
        observeFlow(viewModel.categoryEvents) { ReportEachCategoryUpdateLambda(this, 2).invoke(it) }
        observeFlow(viewModel.resultsState) { ReportEachCategoryUpdateLambda(this, 0).invoke(it) }

    }

    /**
     * Builds, for example, the category name, the formatted month in parentheses, a space, the
     * total (with a leading "-" for an expense category, type 0) and the currency unit. A null
     * model or an empty chart gives the no-data text.
     */
    fun updateTitle(it: ReportCategoryEachMonthModel?) {
        val title = if (it != null && reportAdapterList.isNotEmpty()) {
            val formatStringMonth = getString(R.string.graph_year_month_format)
            // calendarFor moves startMonth into the month that governs it, since a custom month
            // start can fall in the previous calendar month.
            val viewCalendar = viewModel.calendarFor(it.startMonth)
            val strCategory = category?.name ?: ""
            val viewMonth =
                "(${CalendarUtil.formatCalendar(viewCalendar, formatStringMonth)})"
            val strPrice = formatValue(selectedAccount.currency, it.totalAmount)
            val selectedUnit = binding.chart.context.getCurrencyUnit(selectedAccount.currency)

            "$strCategory$viewMonth ${
                if (category?.type == 0) "-$strPrice"
                else strPrice
            }$selectedUnit"
        } else {
            getString(R.string.no_data_available)
        }

        binding.tbReportCategoryEachMonth.setTitle(title)
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(left = 0, right = 0)

        binding.tbReportCategoryEachMonth.animateLayout()

        binding.rvCategory.applyInsetsPadding(top = 0, bottom = 0, left = 0)
    }

    /**
     * Item decorations are invalidated so the divider redraws with the new theme.
     */
    override fun onThemeApplied() {
        binding.tbReportCategoryEachMonth.applyThemeColors()
        binding.root.setBackgroundColor(binding.root.context.themeColor(R.attr.appBackgroundColor))

        // update chart UI
        binding.chart.apply {
            xAxis.textColor = context.themeColor(R.attr.appTextPrimaryColor)
            axisLeft.textColor = context.themeColor(R.attr.appTextPrimaryColor)
        }

        binding.rvCategory.invalidateItemDecorations()
    }


    // The members the first commit's helpers of this screen read
    // (ReportEachCategoryUpdateLambda, ReportEachCategoryAxisFormatter, CallbackDispatcher 1,
    // FragmentReloadAction, ActionRunnable 2)
    val settings: Account get() = selectedAccount
    val monthlyModels: MutableList<ReportCategoryGraphData> get() = reportAdapterList
    val categoryItems: MutableList<CategoryReport> = mutableListOf()
    val barColors: MutableList<Int> = mutableListOf()
    val barEntries: MutableList<BarEntry> = mutableListOf()
    /**
     * Default bar colours until a helper sets themed ones.
     */
    var selectedColor: Int = Color.GRAY
    var unselectedColor: Int = Color.LTGRAY
    /**
     * The same formatter class as the axes, built in mode 1 for bar values.
     */
    val barValueFormatter: ValueFormatter? = ReportEachCategoryAxisFormatter(1, this)
    val categoryAdapter = CategorySelection()
    /** The month of the opened date, whose bar is selected and whose entries are listed. */
    val selectedRange: Pair<Long, Long> get() = dateTimeRange
    val selectedPosition: Int get() = selectedIndex
    val calendarViewModel: ReportEachCategoryViewModel get() = viewModel

    /** Decimals are shown for the currencies kept in hundredths (as AppUtils.formatValue). */
    fun AccountRepository.isShowDecimal(): Boolean = selectedAccount.currency == 1 || selectedAccount.currency == 4
    fun AccountRepository.isShowMemo(): Boolean = isEnterMemo()

    /**
     * requireContext throws once the fragment is detached. For example, "1234" gets the selected
     * currency's unit appended.
     */
    fun formatCurrencyString(price: String): String =
        price + requireContext().getCurrencyUnit(selectedAccount.currency)

    /** Reports the category at [position] of the category list instead. */
    fun selectCategory(position: Int, item: CategoryEntity) {
        // Only the category changes: currentDate, the account and dateTimeRange stay, so the new
        // category loads for the same month.
        category = item
        item.id?.let { viewModel.loadCategoryById(currentDate, selectedAccount, it) }
    }

    fun showCategoryList(list: List<CategoryReport>) {
        // The list is replaced rather than appended to; addAll accepting it means CategoryReport
        // is a DailyDataItem.
        listData.clear()
        listData.addAll(list)
        updateListData(listData)
    }

    fun showMonthSummary(model: ReportCategoryEachMonthModel?) {
        // Emitted in the view's lifecycle scope, so the emission stops with the view; sumEvents
        // has no replay, so only the collector above receives it.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.sumEvents.emit(model) }
    }

    /**
     * A tapped bar (ReportChartGestureListener): its month becomes the selected one, and the view
     * model reloads for it, which selects the bar, lists the month's entries and titles it.
     */
    fun showMonth(index: Int) {
        // An index with no month row, such as a tap past the last bar, is ignored.
        val month = reportAdapterList.getOrNull(index) ?: return
        highlightIndex = index
        dateTimeRange = Pair(month.startMonth, month.endMonth)
        // currentDate follows the tapped month, so later selectCategory calls load that month.
        currentDate = month.startMonth.toCalendar()
        viewModel.reload(currentDate)
    }

    /** A tapped entry: an entry of its own opens for editing, a fixed cost's entry offers deletion. */
    fun openDailyData(item: DailyDataItem, position: Int) {
        CallbackDispatcher(1, this).invoke(position, item)
    }

    /** Deletes a swiped entry (only marks a fixed cost's entry deleted); the list reloads from the database. */
    fun deleteDailyData(item: DailyDataItem, isRepeating: Boolean) {
        FragmentReloadAction(this, item, isRepeating, 1).invoke()
    }

    companion object {
        /** A tapped fixed cost's entry can't be edited: the swipe options (delete) are offered. */
        fun handleItemClick(fragment: ReportEachCategoryFragment, position: Int, item: DailyDataItem) {
            // Reuses the swipe dialog, so a tap and a swipe on such an entry offer the same delete
            // choice.
            fragment.showItemOptions(position, item)
        }
    }
}
