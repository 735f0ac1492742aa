/*
 * Shows one month's entries from the yearly report as a swipeable list and reloads them when the
 * account's stored entries change. The screen's arguments give the toolbar label, the month's
 * start time and the entry type, which go to BudgetMonthViewModel.loadData; that publishes the
 * month's range and its items as two state flows. The fragment observes listState to fill
 * TransactionAdapter and monthRangeState to hand the range bounds to the SwipeCallback. Each
 * change to the entries flow reloads the month and passes the entries on to the activity-scoped
 * GraphAllYearViewModel.
 */
package com.fenbevik.lorrafen.ui.report.graphallyear

import app.ledger.ui.SwipeCallback
import app.ledger.ui.TransactionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentBudgetMonthBinding
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import app.collections.CollectionsIndexUtils
import flow.FlowObserver
import app.ui2.applyInsetsPadding
import com.fenbevik.lorrafen.ui.setting.general.preferenceStore

class BudgetMonthFragment :
    BaseFragment(17)  {

    /**
     * Scoped to this fragment, so each opened month gets its own list state.
     */
    private val viewModel by viewModels<BudgetMonthViewModel>()
    private val binding by viewBinding(FragmentBudgetMonthBinding::bind)
    private val generalSettingViewModel by activityViewModels<GeneralSettingViewModel>()
    /**
     * Scoped to the activity, so the yearly pager screen and this one read and write the same
     * instance.
     */
    private val graphAllYearViewModel by activityViewModels<GraphAllYearViewModel>()
    private var itemDecoration: DividerItemDecoration? = null
    /**
     * Neither is assigned in this file, and onViewCreated reads both at once, so they must be set
     * before the view is created.
     */
    lateinit var listDataAdapter: TransactionAdapter
    lateinit var itemListDataCallback: SwipeCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = view.context

        // Without arguments nothing is loaded here, and reload returns early as well, so the list
        // stays empty.
        arguments?.let { bundle ->
            val title = bundle.getString("EXTRA_KEY_LABEL_YEAR_REPORT", "")
            binding.toolbar.apply {
                enableLeftAction()
                setTextLeftAction(title!!)
            }

            // Missing keys fall back to 0, so a bundle without a start time passes 0 as the month
            // start.
            val monthStart = bundle.getLong("EXTRA_KEY_TIME_START_MONTH", 0)
            val dailyDataType = bundle.getInt("EXTRA_KEY_TYPE_DAILY_DATA", 0)
            viewModel.loadData(monthStart, getMainViewModel().currentAccount.value, dailyDataType)
        }

        binding.toolbar.textLeftActionVisible = true

        // The same decoration instance is added to the list below and then given the themed
        // divider drawable.
        itemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)

        binding.rvBudgetMonth.apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = listDataAdapter
            // Row swipes go to itemListDataCallback; the onSwiped handler set further down rebinds
            // the swiped row.
            ItemTouchHelper(itemListDataCallback).attachToRecyclerView(this)
            itemDecoration?.let { addItemDecoration(it) }
        }

        itemDecoration?.let { decoration ->
            val drawable = CollectionsIndexUtils.createDividerDrawable(
                binding.rvBudgetMonth.context,
                R.attr.iconColorPrimary,
                R.drawable.divider_shape_short
            )
            // If the themed drawable can't be built, the decoration keeps its default divider.
            if (drawable != null) {
                decoration.setDrawable(drawable)
            }
        }

        listDataAdapter.setShowMemo(
            generalSettingViewModel.preferenceStore.isShowMemo()
        )

        FlowObserver.observe(
            this,
            viewModel.listState,
        ) { list ->
            listDataAdapter.submitList(list)
        }
        FlowObserver.observe(
            this,
            viewModel.monthRangeState,
        ) { (start, end) ->
            itemListDataCallback.start = start
            itemListDataCallback.end = end
        }
        // notifyItemChanged rebinds the row at that position, so it is drawn again from the
        // adapter's data after the swipe.
        itemListDataCallback.onSwiped = { position ->
            listDataAdapter.notifyItemChanged(position)
        }
        listDataAdapter.onItemClick = { item, _ ->
            openItemDetail(item)
        }
        // The entry screen opens over this one as a dialog, so its view stays: the month is
        // reloaded on each change of the entries (an edit saved). The yearly bars' entries are
        // handed on too, since their pages come back on the return before their own load.
        FlowObserver.observe(this, viewModel.settings.getDailyDataFlow(getMainViewModel().currentAccount.value.id ?: 0L)) {
            reload()
            graphAllYearViewModel.loadData(getMainViewModel().currentAccount.value, it)
        }
    }

    override fun setupInsets() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.toolbar.animateLayout()
        binding.rvBudgetMonth.applyInsetsPadding(left = 0, top = 0, right = 0)
    }

    override fun setupListeners() {

    }

    override fun onLeaveScreen() {
        // Leaving the screen drops any selection held by the adapter.
        listDataAdapter.clearSelection()
    }

    /** Deletes [item] (marked deleted) and reloads the month. */
    fun deleteEntry(item: app.dailydata.DailyDataItem) {
        // reload runs in the view model's coroutine only after softDelete returns, so the reload
        // sees the deletion.
        viewModel.deleteEntry(item.idDailyData) { reload() }
    }

    /** Loads the month again with the screen's arguments. */
    private fun reload() {
        val bundle = arguments ?: return
        viewModel.loadData(
            bundle.getLong("EXTRA_KEY_TIME_START_MONTH", 0),
            getMainViewModel().currentAccount.value,
            bundle.getInt("EXTRA_KEY_TYPE_DAILY_DATA", 0)
        )
    }
}
