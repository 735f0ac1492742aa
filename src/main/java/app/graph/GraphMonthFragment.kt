/*
 * Shows one month page of the graph screen. onViewCreated finds this page's month by offsetting
 * the activity-shared current date by the pager position minus the shared label, then passes it to
 * the fragment-scoped GraphMonthViewModel. It then observes that view model's flows and wires
 * click and swipe listeners through GraphMonthCallback instances, each told apart by an integer
 * code. renderSummary writes currency suffixes at once and posts AutoResizeTextRunnable tasks for
 * the amounts. onThemeApplied restyles views from theme attributes and view tags. The companion
 * helpers format signed amounts and stack a container's children into one bitmap.
 */
package app.graph

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.GeneratedFragmentBase
import app.ui2.viewBinding
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import app.flow.FlowObserver
import repository.AccountRepository
import app.util.AppUtils
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentGraphMonthBinding
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import com.fenbevik.lorrafen.ui.graph.GraphViewModel
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import java.util.Calendar
import javax.inject.Inject

class GraphMonthFragment : GeneratedFragmentBase(2) {

    /**
     * Created and attached in onViewCreated, so it stays null until the view exists.
     */
    private var itemDecoration: DividerItemDecoration? = null

    @Inject
    lateinit var reportCategoryAdapter: GraphListAdapter

    @Inject
    lateinit var settingSharePreferenceStore: AccountRepository

    val binding by viewBinding(FragmentGraphMonthBinding::bind)

    val graphViewModel: GraphViewModel by activityViewModels()
    /**
     * Scoped to this fragment, one per pager page, while graphViewModel and
     * generalSettingViewModel are shared through the activity.
     */
    val graphMonthViewModel: GraphMonthViewModel by viewModels()
    private val generalSettingViewModel: GeneralSettingViewModel by activityViewModels()
    /**
     * Used when the arguments lack the position key; onViewCreated compares it with 0 and 948 and
     * subtracts graphViewModel.label from it.
     */
    var pagerPosition: Int = 474
    /**
     * Replaced in onViewCreated by a copy of the shared current date shifted by whole months.
     */
    var month: Calendar = Calendar.getInstance()

    companion object {
        // Zero and positive amounts get a leading "+", so 0 becomes "+" followed by the formatted
        // zero; negative amounts get no added sign.
        fun formatSignedAmount(currencyCode: Int, amount: Long): String {
            val formatted = AppUtils.formatValue(currencyCode, amount)
            return if (amount >= 0) "+$formatted" else formatted
        }

        // Stacks the direct children top to bottom: the result is as wide as the widest child and
        // as tall as all children together. For children of 100x50 and 80x30 it returns 100x80,
        // with the second drawn at y = 50 and a 20-pixel transparent strip to its right. With no
        // children, or any child of zero width or height, Bitmap.createBitmap gets a zero size and
        // throws IllegalArgumentException.
        fun captureViews(container: ViewGroup): Bitmap {
            val bitmaps = mutableListOf<Bitmap>()
            var maxWidth = 0
            var totalHeight = 0

            // Chụp ảnh layout
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                totalHeight += view.height
                if (view.width > maxWidth) maxWidth = view.width

                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The child's background is painted first, or plain white when it has none, so
                // areas the view leaves unpainted do not stay transparent.
                view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
                view.draw(canvas)
                bitmaps.add(bitmap)
            }

            val finalBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(finalBitmap)
            var y = 0f
            bitmaps.forEach {
                canvas.drawBitmap(it, 0f, y, null)
                y += it.height
            }
            return finalBitmap
        }

    }
    /**
     * Re-renders the latest summary so the posted auto-resize runnables measure against the new
     * view widths.
     */
    override fun onScreenSizeChanged() {
        renderSummary(graphMonthViewModel.summary.value)

    }

    // Hide/Border View By Tag
    private fun styleTaggedViews(container: ViewGroup) {
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view is ViewGroup) styleTaggedViews(view)
            view.apply {
                when {
                    view.tag == view.context.getString(R.string.tag_view_hidden_in_graph) -> {
                        visibility = View.GONE
                    }

                    view.tag == view.context.getString(R.string.tag_border_view) -> {
                        background = CollectionsIndexUtils.createGradientDrawable(view.context, null, R.drawable.common_bg)
                            ?.apply {
                                val strokeWidth = this@GraphMonthFragment.resources.getDimension(R.dimen.padding_view).toInt()
                                setStroke(
                                    strokeWidth,
                                    CollectionsIndexUtils.resolveColor(view.context, R.attr.colorBorder)
                                )
                            }
                    }
                }

            }
        }
    }

    /**
     * Currency suffixes are set at once, but each amount is posted to its TextView so the
     * auto-resize work runs after that view has been laid out. The four amount boxes pass
     * TextSizeCallback indices 0 to 3, and the balance line uses GraphMonthCallback code 14.
     */
    fun renderSummary(summary: ReportAllTimeSetting) {
        val currency = CollectionsIndexUtils.getCurrencySuffix(binding.root.context, summary.currency)
        binding.layoutIncomeExpense.apply {
            tvCurrencyExpense.text = currency
            tvCurrencyIncome.text = currency
            tvAmountIncome.post(
                AutoResizeTextRunnable(
                    formatSignedAmount(summary.currency, summary.incomeTotal),
                    currency,
                    tvAmountIncome,
                    this@GraphMonthFragment,
                    TextSizeCallback(this, 0),
                )
            )
            tvAmountExpense.post(
                AutoResizeTextRunnable(
                    "-${AppUtils.formatValue(summary.currency, summary.expenseTotal)}",
                    currency,
                    tvAmountExpense,
                    this@GraphMonthFragment,
                    TextSizeCallback(this, 1),
                )
            )
        }
        binding.layoutTotal.apply {
            tvCurrencyExpense.text = currency
            tvCurrencyIncome.text = currency
            // return@apply leaves only this block, so the net balance line below is still updated
            // while the total row is hidden.
            if (!summary.isBalanceVisible) {
                llInfo.visibility = View.GONE
                return@apply
            }
            llInfo.visibility = View.VISIBLE
            // In this reused layout the expense field shows the carried-over balance and the
            // income field shows the total, matching the titles set in onViewCreated.
            tvAmountExpense.post(
                AutoResizeTextRunnable(
                    formatSignedAmount(summary.currency, summary.balance),
                    currency,
                    tvAmountExpense,
                    this@GraphMonthFragment,
                    TextSizeCallback(this, 2),
                )
            )
            // Example: income 1000, expense 400 and carried balance 200 give a total of 800, shown
            // with a "+".
            val total = summary.incomeTotal - summary.expenseTotal + summary.balance
            tvAmountIncome.post(
                AutoResizeTextRunnable(
                    formatSignedAmount(summary.currency, total),
                    currency,
                    tvAmountIncome,
                    this@GraphMonthFragment,
                    TextSizeCallback(this, 3),
                )
            )
        }
        binding.tvCurrencyBalance.text = currency
        binding.tvAmountBalance.post(
            AutoResizeTextRunnable(
                text = formatSignedAmount(summary.currency, summary.incomeTotal - summary.expenseTotal),
                currency = currency,
                textView = binding.tvAmountBalance,
                fragment = this@GraphMonthFragment,
                callback = GraphMonthCallback(this@GraphMonthFragment, 14)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A position passed in the arguments overrides the default.
        arguments?.let {
            pagerPosition =
                it.getInt("EXTRA_KEY_POSITION_MONTH_VIEW_PAGER", pagerPosition)
        }
        // Hide ArrowCycleMonth at Two Side
        when (pagerPosition) {
            0 -> binding.layoutMonthSelector.ivPrevious.visibility = View.INVISIBLE
            948 -> binding.layoutMonthSelector.ivNext.visibility = View.INVISIBLE

        }
        // layoutTotal reuses the income/expense layout, so only its titles are replaced here.
        binding.layoutTotal.tvIncomeTitle.text = getString(R.string.text_total)
        binding.layoutTotal.tvExpenseTitle.text = getString(R.string.text_carried_over_balance)

        // The decoration is attached before its drawable is swapped. invalidateItemDecorations
        // then forces the list to redraw with the themed divider.
        itemDecoration = DividerItemDecoration(binding.rvReportCategory.context, DividerItemDecoration.VERTICAL)
        binding.rvReportCategory.apply {

            layoutManager = LinearLayoutManager(context)
            adapter = reportCategoryAdapter
            itemDecoration?.let {
                addItemDecoration(it)
            }
        }
        itemDecoration?.apply {
            val context = binding.rvReportCategory.context
            val drawable = CollectionsIndexUtils.createGradientDrawable(context, CollectionsIndexUtils.resolveColor(context, R.attr.colorDivider), R.drawable.common_divider)
            drawable?.let {
                setDrawable(it)
            }
        }
        binding.rvReportCategory.invalidateItemDecorations()

        binding.circleChart.apply {
            // The initial chart order comes from the stored preference, defaulting to 0. Later
            // changes arrive through orderOfGraphFlow (code 13).
            setTypeOrderGraph(settingSharePreferenceStore.preferences.getInt("KEY_ORDER_OF_GRAPH", 0))
        }
        // init the month of current
        month = (graphViewModel.currentDate.clone() as Calendar).apply {
            add(Calendar.MONTH, pagerPosition - graphViewModel.label)
        }
        // Settings are handed to the view model before any of its flows are observed below.
        graphMonthViewModel.updateSettings(month)

        // Event Arrow cycle month pressed
        binding.layoutMonthSelector.apply {
            // Taps on the arrows and the title are debounced at 400 ms and routed as codes 4, 5
            // and 7.
            ivPrevious.setDebouncedClickListener(400L, GraphMonthCallback(this@GraphMonthFragment, 4))
            ivNext.setDebouncedClickListener(400L, GraphMonthCallback(this@GraphMonthFragment, 5))

            llContent.setDebouncedClickListener(400L, GraphMonthCallback(this@GraphMonthFragment, 7))
        }

        // Each flow is observed through FlowObserver with its own code: 8 for the selected month,
        // 9 for graph data, 10 for categories and 11 for the summary.
        FlowObserver.observe(this, graphMonthViewModel.selectedMonth, GraphMonthCallback(this, 8))
        FlowObserver.observe(this, graphMonthViewModel.graphData, GraphMonthCallback(this, 9))
        FlowObserver.observe(this, graphMonthViewModel.reportCategories, GraphMonthCallback(this, 10))
        FlowObserver.observe(this, graphMonthViewModel.summary, GraphMonthCallback(this, 11))
        binding.circleChart.setOnSwipeDataChartListener(GraphMonthCallback(this, 12))
        FlowObserver.observe(this, generalSettingViewModel.orderOfGraphFlow, GraphMonthCallback(this, 13))
        // Category item events use code 0 and refresh events from the shared graph view model use
        // code 1.
        reportCategoryAdapter.onReportCategoryListener = GraphMonthCallback(this, 0)
        FlowObserver.observe(this, graphViewModel.refreshGraphEvents, GraphMonthCallback(this, 1))

        /* Income and expense boxes */
        binding.layoutIncomeExpense.apply {
            // Taps on the expense and income boxes are routed as codes 2 and 3.
            llExpense.setDebouncedClickListener(400L, GraphMonthCallback(this@GraphMonthFragment, 2))
            llIncome.setDebouncedClickListener(400L, GraphMonthCallback(this@GraphMonthFragment, 3))
        }
    }

    /**
     * Colours come mostly from theme attributes. The income and expense amounts instead use the
     * fixed colours installed and uninstalled, and only in layoutIncomeExpense; layoutTotal's
     * amounts are not recoloured here.
     */
    override fun onThemeApplied() {
        binding.apply {
            // PARENT LAYOUT
            root.apply {
                setBackgroundColor(CollectionsIndexUtils.resolveColor(context, R.attr.colorParentLayout))
            }
            // TAG ATTR
            styleTaggedViews(root)

            /* Arrow Cycle Month */
            layoutMonthSelector.llContent.apply {
                CollectionsIndexUtils.applyStyle(this, R.attr.customSpinnerStyle, R.drawable.custom_spinner_title_bg)
            }
            circleChart.applyTheme()

            // INCOME And EXPENSE
            layoutIncomeExpense.apply {
                val textColorIncome = ContextCompat.getColor(binding.root.context, R.color.installed)
                tvAmountIncome.setTextColor(textColorIncome)
                tvCurrencyIncome.setTextColor(textColorIncome)
                val textColorExpense = ContextCompat.getColor(binding.root.context, R.color.uninstalled)
                tvAmountExpense.setTextColor(textColorExpense)
                tvCurrencyExpense.setTextColor(textColorExpense)
            }
        }
    }

}
