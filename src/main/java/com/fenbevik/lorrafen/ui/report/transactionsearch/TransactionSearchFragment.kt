/*
 * Provides a keyword search over transactions, shown through an injected TransactionAdapter and
 * fed by a TransactionSearchViewModel scoped to this fragment. onViewCreated wires the list, the
 * debounced delete icon, the two search-control clicks and a text watcher. It then collects four
 * flows (search results, all items, selected year, selected range) into TransactionSearchUiUpdater
 * kinds 0 to 3; kind 4 of the same class handles the delete icon. onThemeApplied tints the icons
 * and onViewReady applies insets. formatDateLabel formats an amount in the current book's currency
 * for the code that shows totals.
 */
package com.fenbevik.lorrafen.ui.report.transactionsearch

import app.ledger.ui.TransactionAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.CallbackDispatcher
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import common.getCurrencySymbol
import com.fenbevik.lorrafen.databinding.FragmentTransactionSearchBinding
import decoration.DividerDecoration
import app.ui2.setDebouncedClickListener
import insets.InsetsListener
import javax.inject.Inject
import observer.collectFlow
import app.transactionsearch.TransactionSearchExporter
import app.transactionsearch.TransactionSearchUiUpdater
import app.util.AppUtils
import app.ui2.viewBinding
import app.ui.listeners.TextChangeWatcher
import app.collections.CollectionsIndexUtils
import com.fenbevik.lorrafen.ui.setting.general.preferenceStore

class TransactionSearchFragment : GeneratedFragmentBase(21) {

    @Inject
    lateinit var listDataAdapter: TransactionAdapter

    /**
     * Public, unlike the spending table's binding, and also returned by getBinding22.
     */
    val binding: FragmentTransactionSearchBinding by viewBinding(FragmentTransactionSearchBinding::bind)
    private val searchViewModel: TransactionSearchViewModel by viewModels()
    private val sharedViewModel: GeneralSettingViewModel by activityViewModels()
    private var itemDecoration: DividerDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written to true on every view creation.
        sharedPrefs().putBoolean("first_open_transaction_search", true)

        itemDecoration = DividerDecoration(context)

        binding.searchResultsList.apply {
            adapter = listDataAdapter
            layoutManager = LinearLayoutManager(context)
            itemDecoration?.let { addItemDecoration(it) }
        }

        // The divider drawable is swapped only when resolveColor yields one.
        itemDecoration?.let {
            CollectionsIndexUtils.resolveColor(binding.searchResultsList.context, 
                2130968854, 2131231041
            )?.let { drawable -> it.drawable = drawable }
        }

        listDataAdapter.setShowMemo(sharedViewModel.preferenceStore.isShowMemo())

        // Clicks closer together than 400 ms are dropped; the handler is updater kind 4, the same
        // class that serves the flows below.
        binding.ivDelete.setDebouncedClickListener(400L, TransactionSearchUiUpdater(this, 4))

        // Kind 0 handles the secondary click and kind 1 the primary click.
        binding.searchControls.onSecondaryClick = TransactionSearchExporter(this, 0)
        binding.searchControls.onPrimaryClick = TransactionSearchExporter(this, 1)

        // Each edit of the search box goes to watcher kind 2, which reaches the view model through
        // the getters at the end of this class.
        binding.etSearch.addTextChangedListener(TextChangeWatcher(this, 2))

        // Kind 6 here against kind 5 on the spending table keeps the two screens' item callbacks
        // apart.
        listDataAdapter.listener = CallbackDispatcher(6, this)

        // searchResults pairs the matching list with a currency, so the updater gets both in one
        // emission.
        this.collectFlow(searchViewModel.searchResults, TransactionSearchUiUpdater(this, 0))
        this.collectFlow(searchViewModel.allItems, TransactionSearchUiUpdater(this, 1))
        this.collectFlow(searchViewModel.selectedYear, TransactionSearchUiUpdater(this, 2))
        this.collectFlow(searchViewModel.selectedRange, TransactionSearchUiUpdater(this, 3))

    }

    override fun onThemeApplied() {
        // Runs on each theme application, so both icons take the tint resolved from the current
        // theme's attribute.
        binding.ivDelete.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130968858))
        binding.actionSearch.setColorFilter(CollectionsIndexUtils.resolveColor(requireContext(), 2130968858))
    }

    override fun onViewReady() {
        binding.searchControls.setupInsets()

        // Toolbar insets go to InsetsListener kind 4, which holds the whole binding rather than
        // the toolbar alone.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, InsetsListener(4, binding))
    }

    /**
     * Result is formatValue(currency, amount) followed by the symbol for that currency. Both
     * lookups read tabsFlow.value of the same view model, because requireMainViewModel returns
     * searchViewModel.
     */
    fun formatDateLabel(amount: Long): String {
        val model = requireMainViewModel()
        val currency = model.tabsFlow.value.currency
        val currencyString = getCurrencySymbol(model.context, currency)
        return AppUtils.formatValue(requireMainViewModel().tabsFlow.value.currency, amount) + currencyString
    }

    /** The screen's view model for its exporter and updaters (package app.transactionsearch). */
    val transactionSearchViewModel: TransactionSearchViewModel
        /**
         * Without the rename, this getter would compile to getTransactionSearchViewModel() and
         * clash on the JVM with the explicit function of that name below.
         */
        @JvmName("transactionSearchViewModelValue") get() = searchViewModel

    // The view model and binding under the getter names the text watcher calls.
    fun getTransactionSearchViewModel(): TransactionSearchViewModel = searchViewModel

    fun getBinding22(): FragmentTransactionSearchBinding = binding

    /**
     * Returns this screen's own view model, not one shared with the activity.
     */
    fun requireMainViewModel(): TransactionSearchViewModel = searchViewModel
}
