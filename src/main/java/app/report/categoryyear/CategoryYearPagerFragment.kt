/*
 * Shows one year of category totals as a pager page, with a circle chart and a category list that
 * the chart's swipe listener fills. The page's index arrives as an argument in onCreateView and
 * must be set before onViewCreated reads it. Header arrows and the year picker ask the
 * activity-wide all-year view model to change the year. This page's own each-year view model feeds
 * the chart through a flow. When that flow yields no data, the page asks the all-year model to
 * reload.
 */
package app.report.categoryyear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.formatAmount
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.dialog.YearPickerDialog
import app.graph.GraphListAdapter
import app.recycler.ListDividerDecoration
import repository.AccountRepository
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import base.BaseFragment
import app.ui2.collectFlow
import app.ui2.viewBinding
import app.util.getCurrencySymbol
import app.util.getTintedDrawable
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentCateogryYearPagerBinding
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryEachYearViewModel
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.collections.CollectionsIndexUtils
import app.util.AppUtils.Companion.sendThrottledMessage

@AndroidEntryPoint
class CategoryYearPagerFragment : BaseFragment(15) {

    val binding by viewBinding(FragmentCateogryYearPagerBinding::bind)

    /**
     * Activity-scoped, so all pages share one instance and its categories list and categoryTotals
     * map.
     */
    private val categoryAllYearViewModel: CategoryAllYearViewModel by activityViewModels()
    /**
     * Fragment-scoped, so each page keeps its own grouped data.
     */
    private val categoryEachYearViewModel: CategoryEachYearViewModel by viewModels()
    private val generalSettingViewModel: GeneralSettingViewModel by activityViewModels()

    /**
     * Kept so applyTheme can replace its divider drawable; stays null until onViewCreated creates
     * it.
     */
    private var swipeDecoration: ListDividerDecoration? = null

    @Inject lateinit var dataAdapter: GraphListAdapter

    @Inject lateinit var settingSharePreferenceStore: AccountRepository

    /**
     * Index into categoryAllYearViewModel.categories; 0 when no argument was given.
     */
    private var yearPosition = 0

    override fun refreshView() {
        // The 200 ms delay can outlast the view, so the check skips the redraw once the view is
        // gone.
        binding.root.postDelayed({ if (this.view != null) binding.circleChart.invalidate() }, 200)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Read before super so the index is ready when onViewCreated runs.
        yearPosition = arguments?.getInt("EXTRA_POSITION_REPORT_CATEGORY_YEAR_PAGER") ?: 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = binding.layoutHeader

        // Year at this index followed by the expense label, for example categories [2021, 2022] at
        // index 1 gives "2022" plus the label; an index out of range gives an empty string.
        item.tvYear.text =
                categoryAllYearViewModel.categories.getOrNull(yearPosition)?.toString()?.let {
                    buildString { append(it).append(getString(R.string.expense)) }
                } ?: ""
        // Both arrows start hidden and are shown only when a neighbouring year exists.
        item.ivNext.visibility = View.INVISIBLE
        item.ivPrevious.visibility = View.INVISIBLE

        // With 3 years, index 0 shows only next, index 2 only previous, index 1 both.
        if (yearPosition > 0) {
            item.ivPrevious.apply {
                visibility = View.VISIBLE
                setDebouncedClickListener(400L) {
                    categoryAllYearViewModel.loadYear(yearPosition - 1)
                }
            }
        }

        // On an empty list size - 1 is -1, so this branch is skipped.
        if (yearPosition < categoryAllYearViewModel.categories.size - 1) {
            item.ivNext.apply {
                visibility = View.VISIBLE
                setDebouncedClickListener(400L) {
                    categoryAllYearViewModel.loadYear(yearPosition + 1)
                }
            }
        }

        // Without any year the arrows stay hidden; otherwise the header opens the year picker
        if (categoryAllYearViewModel.categories.isEmpty()) {
            item.ivNext.visibility = View.INVISIBLE
            item.ivPrevious.visibility = View.INVISIBLE
        } else {
            item.llContent.setDebouncedClickListener(400L) {
                val listYear = categoryAllYearViewModel.categories
                val dialog = YearPickerDialog()
                val bundle = Bundle()
                bundle.putIntegerArrayList("KEY_EXTRA_LIST_YEAR_HAS_DATA", listYear)
                dialog.arguments = bundle
                // The chosen year is turned back into its position in the same list before
                // loading.
                dialog.onYearSelected = { year ->
                    categoryAllYearViewModel.loadYear(listYear.indexOf(year))
                }
                dialog.show(childFragmentManager, "")
            }
        }


        // Starting order comes from preferences, defaulting to 0; later changes arrive through
        // orderOfGraph.
        binding.circleChart.setTypeOrderGraph(
                settingSharePreferenceStore.sharedPreferences.getInt("KEY_ORDER_OF_GRAPH", 0))
        swipeDecoration = ListDividerDecoration(binding.rvListCategory.context)
        binding.rvListCategory.apply {
            adapter = dataAdapter
            layoutManager = LinearLayoutManager(requireContext())
            swipeDecoration?.also { addItemDecoration(it) }
        }

        // Runs with the categories of the tab the chart shows: the list goes to the adapter and
        // amounts are summed, for example 10 and 25 give 35, shown as -35 on tab 0, then the
        // currency symbol.
        binding.circleChart.setOnSwipeDataChartListener { list: List<CategoryEntity> ->
            val total = binding.layoutTotal
            dataAdapter.submitList(list)
            val sum = list.sumOf { it.amount }
            // The first tab shows its total as a negative amount
            total.tvTotal.text = formatAmount(
                    mainViewModel.accountSelected.value.currency,
                    if (binding.circleChart.tabSelected == 0) -sum else sum
            ) + requireActivity().getCurrencySymbol(mainViewModel.accountSelected.value.currency)
            total.tvTitle.text = getString(2131886695)
        }

        // The date comes from categoryTotals at yearPosition + 1, a key one past the page index;
        // with no entry, only the category is passed.
        dataAdapter.onItemClick = { item -> val category = item as CategoryEntity
            val navController = findNavController()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_CATEGORY", category)
            categoryAllYearViewModel.categoryTotals[yearPosition + 1]?.let {
                bundle.putLong("EXTRA_KEY_DATE", it.first)
            }
            navController.sendThrottledMessage(2131296321, bundle)
        }
        // Category rows report their taps through onReportCategoryListener.
        dataAdapter.onReportCategoryListener = { dataAdapter.onItemClick?.invoke(it) }

        // Clears the expense data until the flow emits, then schedules the same delayed redraw as
        // refreshView.
        binding.circleChart.setDataExpense(mutableListOf())
        binding.root.postDelayed({ if (this.view != null) binding.circleChart.invalidate() }, 200)

        categoryEachYearViewModel.apply {
            // Each emission sets expense from first and income from second.
            collectFlow(this@CategoryYearPagerFragment,
                    transactionGroupedByCategory) { data ->
                binding.circleChart.setDataExpense(data.first)
                binding.circleChart.setDataIncome(data.second)
                // With both lists empty, the current position is stored on the shared model and
                // loadYearData runs on the IO dispatcher in that model's scope, so the job is not
                // tied to this page's view.
                if (data.first.isEmpty() && data.second.isEmpty()) {
                    val allYearViewModel = categoryAllYearViewModel
                    allYearViewModel.currentPosition = yearPosition
                    val accountEntity = allYearViewModel.account
                    allYearViewModel.account = accountEntity
                    allYearViewModel.viewModelScope.launch(Dispatchers.IO) {
                        allYearViewModel.loadYearData(accountEntity)
                    }
                }
            }
        }

        generalSettingViewModel.apply {
            collectFlow(this@CategoryYearPagerFragment,
                    orderOfGraph) { type ->
                binding.circleChart.setTypeOrderGraph(type)
            }
        }
        // Only once the all-year data is loaded is this page's entry looked up and the selected
        // account stored before the grouped load starts in the each-year model's scope.
        if (categoryAllYearViewModel.loaded) {
            categoryAllYearViewModel.categoryTotals[yearPosition + 1]?.let { entry ->
                categoryEachYearViewModel.apply {
                    val accountEntity = mainViewModel.accountSelected.value
                    account = accountEntity
                    viewModelScope.launch { loadTransactionGroupedByCategory(entry, accountEntity) }
                }
            }
        }
        // The base class runs only after all listeners and collectors are set up.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun applyInsets() {
        binding.rvListCategory.applyInsetsPadding(0, 0, 0)
    }

    override fun applyTheme() {
        binding.apply {
            // Arrows take the resolved theme color as a filter.
            layoutHeader.ivNext.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130969799))
            layoutHeader.ivPrevious.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130969799))
            // The divider is replaced only when the tinted drawable is not null;
            // invalidateItemDecorations then redraws the list with it.
            swipeDecoration?.let { decoration ->
                val drawable = rvListCategory.context.getTintedDrawable(2130968854, R.drawable.divider)
                if (drawable != null) {
                    decoration.divider = drawable
                }
            }
            rvListCategory.invalidateItemDecorations()
            layoutHeader.ivNext.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130969799))
            layoutHeader.ivPrevious.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130969799))
        }
    }

    companion object
}
