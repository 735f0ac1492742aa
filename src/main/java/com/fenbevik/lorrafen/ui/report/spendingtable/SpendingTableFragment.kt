/*
 * Shows a table of transactions for a chosen year in a RecyclerView, backed by a
 * TransactionSearchViewModel scoped to this fragment. onViewCreated sets up the injected adapter,
 * the divider, memo visibility and the year bar's two clicks. It then collects three view-model
 * flows (the selected year, the filtered table items and all items) into SpendingTableUiUpdater
 * instances that differ only by an int kind. onViewReady applies window-inset padding. The
 * settings view model is shared with the activity, so the memo setting comes from activity-wide
 * state.
 */
package com.fenbevik.lorrafen.ui.report.spendingtable

import app.ledger.ui.TransactionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.CallbackDispatcher
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import com.fenbevik.lorrafen.databinding.FragmentSpendingTableBinding
import decoration.DividerDecoration
import app.ui2.applyInsetsPadding
import javax.inject.Inject
import observer.collectFlow
import spending.SpendingTableListener
import spending.SpendingTableUiUpdater
import app.ui2.viewBinding
import app.collections.CollectionsIndexUtils
import com.fenbevik.lorrafen.ui.setting.general.preferenceStore

class SpendingTableFragment : GeneratedFragmentBase(20) {

    @Inject
    lateinit var listDataAdapter: TransactionAdapter

    private val binding: FragmentSpendingTableBinding by viewBinding(FragmentSpendingTableBinding::bind)
    private val searchViewModel: TransactionSearchViewModel by viewModels()
    private val sharedViewModel: GeneralSettingViewModel by activityViewModels()
    private var itemDecoration: DividerDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written to true each time the view is created, not only on the first open.
        sharedPrefs().putBoolean("first_open_income_and_expense_table", true)

        // Kept in a field so its drawable can be swapped after it has been attached to the list.
        itemDecoration = DividerDecoration(context)

        binding.rvSpending.apply {
            adapter = listDataAdapter
            layoutManager = LinearLayoutManager(context)

            itemDecoration?.let { addItemDecoration(it) }
        }

        // The drawable is replaced only when resolveColor returns non-null; otherwise the
        // decoration keeps whatever it was built with.
        itemDecoration?.let {
            CollectionsIndexUtils.resolveColor(binding.rvSpending.context, 
                2130968854, 2131231041
            )?.let { drawable -> it.drawable = drawable }
        }

        // Read once per view creation, so a later change to the setting is not picked up until the
        // view is created again.
        listDataAdapter.setShowMemo(sharedViewModel.preferenceStore.isShowMemo())

        // Both year-bar clicks use the same listener class; kind 0 is the primary click and kind 1
        // the secondary click.
        binding.yearSelector.onPrimaryClick = SpendingTableListener(this, 0)

        // Adapter item callbacks go through dispatcher kind 5 with this fragment as target; the
        // search screen uses kind 6.
        listDataAdapter.listener = CallbackDispatcher(5, this)

        binding.yearSelector.onSecondaryClick = SpendingTableListener(this, 1)

        // Kinds 0, 1 and 2 choose which update runs for the selected year, the filtered table and
        // the full list.
        this.collectFlow(searchViewModel.selectedYear, SpendingTableUiUpdater(this, 0))
        this.collectFlow(searchViewModel.tableItems, SpendingTableUiUpdater(this, 1))
        this.collectFlow(searchViewModel.allItems, SpendingTableUiUpdater(this, 2))

    }

    /**
     * Left empty: this screen tints nothing when the theme is applied.
     */
    override fun onThemeApplied() {

    }

    override fun onViewReady() {
        // The root and the list get insets with different sides zeroed: the root on right and
        // bottom, the list on left, top and right.
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.yearSelector.setupInsets()
        binding.rvSpending.applyInsetsPadding(left = 0, top = 0, right = 0)
    }

    /** The binding and view model for the year bar's listener and the flow updaters (package spending). */
    val spendingBinding: FragmentSpendingTableBinding
        get() = binding
    /**
     * Returns the same instance as transactionSearchViewModel below, so both names reach one view
     * model.
     */
    val spendingViewModel: TransactionSearchViewModel
        get() = searchViewModel

    /** The same view model under the name the fixed-cost dialog's action (ActionLambda kind 2) reads. */
    val transactionSearchViewModel: TransactionSearchViewModel
        get() = searchViewModel
}
