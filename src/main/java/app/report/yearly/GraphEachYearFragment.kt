/*
 * Shows one year of the yearly report as a bar chart plus a list of per-period amounts, with tabs
 * for expense, income and total. onCreateView copies the year's transactions from the
 * activity-wide year view model into a fragment-scoped one. onViewCreated builds the tabs and
 * header arrows, fills the per-period maps, then calls setupGraph. Tab changes rebind the adapter,
 * rebuild the chart data and refresh the totals rows from those same maps. The colour and account
 * fields must be set before any chart building, because createBarData and bindSummaryRow read
 * them.
 */
package app.report.yearly

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.calculateGranularity
import app.common.resolveCurrencySymbol
import app.dailydata.DailyDataEntity
import app.data.dao.AccountEntity
import app.purchase.AppConstants
import app.purchase.SummaryType
import app.ui2.setDebouncedClickListener
import app.ui2.applyInsetsPadding
import app.calendar.state.GeneratedFragmentBase
import app.ui2.viewBinding
import app.util.AppUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentGraphEachYearBinding
import app.memo.binding.SummaryItemBinding
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphEachYearViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToLong
import app.collections.CollectionsIndexUtils
import app.util2.CalendarUtil

@AndroidEntryPoint
class GraphEachYearFragment : GeneratedFragmentBase(19) {
    val binding by viewBinding(FragmentGraphEachYearBinding::bind)

    @Inject
    lateinit var graphYearAdapter: YearGraphAdapter
    /**
     * Replaced by the main view model's current account in onViewCreated; the axis formatter and
     * summary rows read its currency.
     */
    private var account: AccountEntity = AppConstants.defaultAccount
    /**
     * Tab index, where 0 is expense, 1 is income and anything else is total; setupGraph reads it
     * to pick the map.
     */
    private var selectedTab: Int = 0

    /**
     * Page index among the years; stays 0 when the argument is absent, since Bundle.getInt
     * defaults to 0.
     */
    var position = 0
    @get:JvmName("allYearViewModelValue") // its getter would clash with getAllYearViewModel()
    private val allYearViewModel by activityViewModels<GraphAllYearViewModel>()
    private val eachYearViewModel by viewModels<GraphEachYearViewModel>()

    /**
     * Both stay 0 until onViewCreated resolves them; createBarData and updateTotals use them as
     * bar and text colours.
     */
    private var positiveColor = 0
    private var negativeColor = 0
    override fun onScreenSizeChanged() {
        binding.rvYearData.applyInsetsPadding(top = 0, right = 0, bottom = null)
    }

    override fun onThemeApplied() {
        binding.header.right.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130969799))
        binding.header.left.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130969799))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // The same index is used for the year title, the year range and the arrow checks.
            position = it.getInt("EXTRA_KEY_POSITION_GRAPH_ALL_YEAR_PAGER")
        }
        // The range sits at position + 1, not position, while the title uses years[position].
        val yearRange = allYearViewModel.yearRanges[position + 1]

        // With no range, the page-scoped model keeps whatever transactions it already held.
        if (yearRange != null) {
            // Transactions that fall inside this page's year
            var yearTransactions: List<DailyDataEntity> = ArrayList()
            allYearViewModel.yearRanges[position + 1]?.let { range ->
                yearTransactions = allYearViewModel.transactions.filter {
                    // LongRange includes both ends, so a transaction dated exactly on the first or
                    // second bound counts for this year.
                    LongRange(range.first, range.second).contains(it.date)
                }
            }
            val currentAccount = mainViewModel.currentAccount.value
            eachYearViewModel.transactions.clear()
            eachYearViewModel.transactions.addAll(yearTransactions)
            eachYearViewModel.account = currentAccount
            eachYearViewModel.yearRange = yearRange
        }
        // Only the first page restores the tab remembered in the shared model; every other page
        // opens on expense.
        selectedTab =
            if (position == allYearViewModel.firstPosition()) allYearViewModel.nextTab else 0

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The colours are read before any chart or totals code runs, since both use them.
        negativeColor = ContextCompat.getColor(requireContext(), 2131100474)
        positiveColor = ContextCompat.getColor(requireContext(), 2131099708)

        account = mainViewModel.currentAccount.value

        // For example, year 2023 gives "2023" followed by the graph_year string; with no year at
        // this index the title is empty.
        binding.header.title.text = allYearViewModel.years.getOrNull(position)?.toString()?.let {
            "$it${getString(R.string.graph_year)}"
        } ?: ""
        binding.header.right.visibility = View.INVISIBLE
        binding.header.left.visibility = View.INVISIBLE
        binding.scroll.visibility = View.GONE
        allYearViewModel.apply {
            // Tab ids 0, 1 and 2 follow this list's order, and onTabSelected switches on those
            // ids.
            listOf(
                SummaryType.EXPENSE,
                SummaryType.INCOME,
                SummaryType.TOTAL
            ).forEachIndexed { index, type ->
                val tab = binding.tabs.newTab()
                tab.id = index
                tab.text = getString(type.titleRes)
                binding.tabs.addTab(tab)
            }

            // The initial tab is selected before the listener is attached, so the listener does
            // not fire for it; onTabSelected is called directly instead.
            if (position == firstPosition()) {
                binding.tabs.getTabAt(selectedTab)?.let {
                    binding.tabs.selectTab(it, true)
                    onTabSelected(it)
                }
            }
        }
        // The transition runs 200 ms later, and only if the fragment still has a view by then.
        binding.root.postDelayed({ if (this.view != null) binding.root.transitionToEnd() }, 200)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                this@GraphEachYearFragment.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        val header = binding.header
        // The left arrow appears only from the second year onward, and the right arrow only before
        // the last year; each moves the shared pager by one.
        if (position > 0) {
            header.left.visibility = View.VISIBLE
            header.left.setDebouncedClickListener(400L) { allYearViewModel.movePage(position - 1) }
        }
        if (position < allYearViewModel.years.size - 1) {
            header.right.visibility = View.VISIBLE
            header.right.setDebouncedClickListener(400L) { allYearViewModel.movePage(position + 1) }
        }
        // With no years both arrows are hidden again, and the header content gets no click
        // handler.
        if (allYearViewModel.years.isEmpty()) {
            header.right.visibility = View.INVISIBLE
            header.left.visibility = View.INVISIBLE
        } else {
            header.llContent.setDebouncedClickListener(400L) { YearReportActions(this, 2)(null) }
        }

        // For a custom period the per-period sums are built here from the raw transactions;
        // otherwise calculateMonthly alone fills the maps.
        if (allYearViewModel.isCustomPeriod) {
            // Sums the transactions per period, starting a new period whenever one is passed
            eachYearViewModel.apply {
                expenseMap.clear()
                incomeMap.clear()
                totalMap.clear()
                calculateMonthly()
                var expense: Long? = null
                var income: Long? = null
                var periodStart = 0L
                var periodEnd = 0L
                // A new period opens on the first item and whenever an item's date passes the
                // current period's end, so this relies on date order. For example, January items
                // of income 100 (type 1) and expense 40, then a 10 expense in February: the
                // February item triggers putPeriod(januaryStart, 40, 100), and the final call
                // gives putPeriod(februaryStart, 10, null).
                transactions.forEachIndexed { index, item ->
                    if (index == 0 || item.date > periodEnd) {
                        // Index 0 has no finished period to store yet; later boundaries flush the
                        // sums and reset them to null.
                        if (index > 0) {
                            putPeriod(periodStart, expense, income)
                            expense = null
                            income = null
                        }
                        val range = CalendarUtil.containingMonthRange(item.date, account, periodSettings)
                        periodStart = range.first
                        periodEnd = range.second
                    }
                    // Type 1 counts as income and every other type as expense; a kind with no
                    // items stays null, not zero.
                    if (item.type == 1) {
                        income = (income ?: 0L) + item.money
                    } else {
                        expense = (expense ?: 0L) + item.money
                    }
                }
                // Stores the last open period; with no transactions this still runs once, with
                // start 0 and both sums null.
                putPeriod(periodStart, expense, income)
            }
            setupGraph()
        } else {
            eachYearViewModel.calculateMonthly()
            setupGraph()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupGraph() {
        binding.rvYearData.apply {
            adapter = graphYearAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The rows' period labels are shifted by the stored holidays, as the periods are.
        graphYearAdapter.timeZones = ArrayList(eachYearViewModel.periodSettings)
        // Only the total tab passes true as the third argument to setData.
        graphYearAdapter.apply {
            when (selectedTab) {
                0 -> setData(eachYearViewModel.expenseMap.toList(), mainViewModel.currentAccount.value, false)
                1 -> setData(eachYearViewModel.incomeMap.toList(), mainViewModel.currentAccount.value, false)
                else -> setData(eachYearViewModel.totalMap.toList(), mainViewModel.currentAccount.value, true)
            }
        }

        graphYearAdapter.onItemClick = YearReportActions(this, 3)
        binding.barChart.apply {
            // createBarData also calls updateAxisLeft, with its own has-data test; the later call
            // below then applies again, using isCustomPeriod.
            this.data = createBarData(selectedTab)
            axisRight.isEnabled = false
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false
            setAutoScaleMinMaxEnabled(true)
            setScaleEnabled(false)
            val formatString = object : ValueFormatter() {
                // The x values are zero-based bar indexes, so bar 0 is labelled "1" and bar 11 is
                // labelled "12".
                override fun getFormattedValue(value: Float): String = (value.toInt() + 1).toString()
            }
            xAxis.apply {
                valueFormatter = formatString
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setLabelCount(12)
                granularity = 1f
                textColor = CollectionsIndexUtils.resolveColor(requireContext(), 2130969799)
            }
            axisLeft.apply {
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String =
                        AppUtils.formatValue(account.currency, value.toLong())
                }
            }

            updateAxisLeft(selectedTab, allYearViewModel.isCustomPeriod)

            updateTotals(selectedTab)
        }
    }

    override fun onViewReady() {
        binding.root.postDelayed({ if (this.view != null) binding.root.transitionToEnd() }, 200)
    }

    /**
     * When hasData is false, only the axis line is hidden and the labels are made transparent; the
     * limits are left unchanged.
     */
    private fun updateAxisLeft(selectedTab: Int, hasData: Boolean) {
        if (hasData)
            binding.barChart.axisLeft.apply {
                setDrawAxisLine(false)
                textColor = CollectionsIndexUtils.resolveColor(requireContext(), 2130969799)
                isGranularityEnabled = false

                if (selectedTab == 0) {
                    // maxOf throws on an empty collection; null values count as 0. Expense and
                    // income axes always start at 0.
                    eachYearViewModel.expenseMap.values.maxOf { r ->
                        r ?: 0L
                    }.apply {
                        axisMinimum = 0f
                        axisMaximum = this.padAxisValue().toFloat()
                        isGranularityEnabled = true
                        granularity = calculateGranularity(this)
                    }


                } else if (selectedTab == 1) {
                    eachYearViewModel.incomeMap.values.maxOf { r ->
                        r ?: 0L
                    }.apply {
                        axisMinimum = 0f
                        axisMaximum = this.padAxisValue().toFloat()
                        isGranularityEnabled = true
                        granularity = calculateGranularity(this)
                    }

                } else {
                    val maxValue = eachYearViewModel.totalMap.values.maxOf { r ->
                        r ?: 0L
                    }.padAxisValue()
                    val minValue = eachYearViewModel.totalMap.values.minOf { r ->
                        r ?: 0L
                    }.padAxisValue()

                    // Totals that are all zero or above use a plain 0-to-max axis with no
                    // granularity change.
                    if (minValue >= 0) {
                        axisMinimum = 0f
                        axisMaximum = maxValue.toFloat()
                    } else {
                        // Rounds both limits out to whole granularity steps
                        val step = calculateGranularity(maxValue - minValue)
                        val minAbs = abs(minValue)
                        val roundedStep =
                            if (step.toDouble().roundToLong() != 0L) step.toDouble().roundToLong() else 1L
                        val minCount = minAbs / roundedStep
                        val bottom =
                            if (minCount * roundedStep < minAbs) (minCount + 1) * roundedStep else minAbs
                        val maxCount = maxValue / roundedStep
                        val top = if (maxCount * roundedStep < maxValue) (maxCount + 1) * roundedStep else maxValue
                        isGranularityEnabled = true
                        granularity = step
                        axisMinimum = (-bottom).toFloat()
                        axisMaximum = top.toFloat()
                    }

                }
            }
        else
            binding.barChart.axisLeft.apply {
                setDrawAxisLine(false)
                textColor = Color.TRANSPARENT

            }
    }

    /**
     * Keeps the sign but raises the size to at least 6, so 3 becomes 6, -2 becomes -6 and 500
     * stays 500.
     */
    private fun Long.padAxisValue(): Long {
        val axisAbsValue = if (abs(this) > 6f) abs(this) else 6L
        return if (this < 0) -axisAbsValue else axisAbsValue
    }

    fun createBarData(selectTab: Int): BarData {
        val stMap = if (selectTab == 0) {
            eachYearViewModel.expenseMap
        } else if (selectTab == 1) {
            eachYearViewModel.incomeMap
        } else {
            eachYearViewModel.totalMap
        }
        val values = ArrayList<BarEntry>()
        val tycycles = ArrayList<Int>()
        updateAxisLeft(
            selectTab,
            stMap.values.any { it != null }
        )
        // The bar's x is the map's iteration index, so bar order follows the map's value order.
        for (i in stMap.values.indices) {
            val stVal = stMap.values.elementAt(i)?.toFloat()
            values.add(
                BarEntry(
                    i.toFloat(), (stVal ?: 0).toFloat()

                )
            )
            // A null or non-positive value gets the negative colour; only values above 0 get the
            // positive colour.
            tycycles.add(if ((stVal == null || stVal <= 0)) negativeColor else positiveColor)

        }
        return BarData(
            BarDataSet(
                values, ""
            ).apply {
                colors = tycycles
            }
        ).apply {
            calcMinMax()
            // Width is in x units, so each bar covers half the gap between neighbouring indexes.
            barWidth = 0.5f
        }
    }

    private fun updateTotals(selectedTab: Int) {
        // Null entries count as 0 in each sum.
        val totalI = eachYearViewModel.expenseMap.values.map { it ?: 0L }.sum()
        val totalE = eachYearViewModel.incomeMap.values.map { it ?: 0L }.sum()
        val totalT = eachYearViewModel.totalMap.values.map { it ?: 0L }.sum()

        var colorAmount = positiveColor
        binding.scroll.visibility = View.GONE

        // Tab 0 shows the expense-map sum and tab 1 the income-map sum. Only tab 2 shows the
        // scroll area, with separate income and expense rows, where the expense is negated.
        val totalAmount = when (selectedTab) {
            0 -> totalI
            1 -> totalE
            2 -> {
                // The total is painted in the negative colour only when it is below 0.
                colorAmount = if (totalT < 0) negativeColor else colorAmount
                binding.scroll.visibility = View.VISIBLE
                bindSummaryRow(
                    R.string.title_summary_graph_income,
                    totalE,
                    positiveColor,
                    binding.itIncome
                )
                bindSummaryRow(
                    R.string.title_summary_graph_expense,
                    -totalI,
                    negativeColor,
                    binding.itExpense
                )
                totalT
            }

            else -> 0L
        }

        bindSummaryRow(
            R.string.summary_title_total,
            totalAmount,
            colorAmount,
            binding.itTotal
        )
    }

    /**
     * The chart data, the adapter rows and the totals rows must all change together, or the list
     * and chart would show different tabs.
     */
    fun onTabSelected(tab: TabLayout.Tab) {

        when (tab.id) {
            0 -> {

                graphYearAdapter.setData(eachYearViewModel.expenseMap.toList(), account, false)
            }

            1 -> {

                graphYearAdapter.setData(eachYearViewModel.incomeMap.toList(), account, false)
            }

            2 -> {

                graphYearAdapter.setData(eachYearViewModel.totalMap.toList(), account, true)
            }
        }
        binding.barChart.apply {
            this.data = createBarData(tab.id)
            invalidate()
        }
        updateTotals(tab.id)
    }

    private fun bindSummaryRow(titleRes: Int, amount: Long, color: Int, row: SummaryItemBinding) {
        row.title.text = getString(titleRes)

        (row.content as android.widget.TextView).apply {
            // The amount is formatted with the account's currency, and the currency symbol is
            // appended after the number.
            text = "${
                AppUtils.formatValue(
                    account.currency,
                    amount
                )
            }${context?.resolveCurrencySymbol(account.currency)}"
            setTextColor(color)
        }
    }


    /** The shared year view model and the binding, for YearReportActions. */
    fun getAllYearViewModel() = allYearViewModel

    /**
     * Returns the view binding for callers outside the fragment.
     */
    fun getBinding7() = binding

    /** The year view model, for the year picker's choice (ViewClickAction kind 10). */
    fun getGraphAllYearViewModel() = allYearViewModel

    /**
     * Lets other code rebuild the list and chart after the maps change, without touching the tabs
     * or header.
     */
    companion object {
        /** Rebuilds the year's list and bar chart (ReloadAction). */
        @JvmStatic
        fun setupViews(fragment: GraphEachYearFragment) = fragment.setupGraph()
    }
}
