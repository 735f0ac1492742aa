package app.ledger.ui

import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import app.currency.ui.CurrencyAdapter
import app.currency.ui.CurrencyHolder
import app.data.dao.AccountEntity
import repository.AccountRepository
import app.dialog.PremiumGuide
import app.graph.GraphListAdapter
import app.graph.GraphListViewHolder
import com.fenbevik.lorrafen.databinding.FragmentPlanDetailsBinding
import app.purchase.EntryType
import app.purchase.PremiumCheckListener
import app.report.allyear.GraphAllYearFragment
import app.report.allyear.YearListHolder
import app.report.balanceforward.YearPickerDialogFragment
import app.report.categoryyear.CategoryAllYearFragment
import app.report.yearly.GraphEachYearFragment
import app.report.yearly.YearlyListAdapter
import app.report.yearly.YearlyListHolder
import app.settings.SettingsFragmentAction
import app.settings.SettingsFragment
import app.share.FileUtils
import ui.category.IconCategoryAdapter
import ui.category.IconCategoryViewHolder
import ui.category.IconPickerAdapter
import ui.category.IconPickerViewHolder
import ui.category.OptionAdapter
import ui.category.OptionViewHolder
import app.ui.list.SelectableListAdapter
import app.ui.list.SelectableListHolder
import app.ui.option.OptionItemHolder
import app.ui.picker.PickerAdapter
import app.util.AppUtils
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

/**
 * Callback shared by several screens; [kind] selects the behaviour that runs.
 */
class ViewClickAction(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : (Any?) -> Any? {
    /**
     * Returns Unit for every kind except 17, which returns the resulting back stack entry or null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val adapter = target as TransactionAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val holder = argument as CalendarItemHolder
                    listener(holder.d(), adapter.items[holder.d()])
                }
            }
            1 -> {
                val adapter = target as GraphListAdapter
                val listener = adapter.listener as ((Any?) -> Any?)?
                if (listener != null) {
                    listener((adapter.items as ArrayList<*>)[(argument as GraphListViewHolder).d()])
                }
            }
            2 -> {
                val b = Bundle()
                val f = target as InputFragment
                b.putInt("EXTRA_KEY_TYPE_DAILY_DATA", f.binding.tbInput.segmentTypeInput)
                val accountId = f.mainViewModel.accountSetting.value.id
                // An account without an id is sent as -1.
                b.putLong("EXTRA_KEY_ACCOUNT_ID", accountId ?: -1L)
                // The segment value serves both as the stored type and as an index into EntryType,
                // so it must lie within EntryType.values() or this throws.
                val entryType = EntryType.values()[f.binding.tbInput.segmentTypeInput]
                b.putString(
                    "EXTRA_KEY_TITLE_MEMO_OR_BANK",
                    entryType.label((argument as View).context)
                )
                NavHostFragment.findNavController(f).sendThrottledMessage(
                    R.id.nav_input_to_account_selection,
                    b
                )
            }
            3 -> {
                with(target as IconCategoryViewHolder) {
                    val adapter = argument as IconCategoryAdapter
                    // The last row is a special entry. It reports true and leaves selectedRow and
                    // selectedId untouched.
                    if (bindingAdapterPosition == adapter.items.lastIndex) {
                        adapter.onItemSelect?.invoke(true)
                    } else {
                        adapter.onItemSelect?.invoke(false)
                        // The old row is kept so that g runs for both the previous and the new
                        // row.
                        val last = adapter.selectedRow
                        adapter.selectedRow = bindingAdapterPosition
                        // A null id is stored as -1.
                        adapter.selectedId = adapter.items[adapter.selectedRow].id ?: -1L
                        adapter.notifyItemChanged(last)
                        adapter.notifyItemChanged(adapter.selectedRow)
                    }
                }
            }
            4 -> {
                with(target as OptionAdapter) {
                    // The previous type is kept before it is overwritten, so that g runs for both
                    // the old and the new index.
                    val last = selected
                    selected = (argument as OptionViewHolder).bindingAdapterPosition
                    val onSelect = listener
                    if (onSelect != null) {
                        onSelect(options[selected], selected)
                    }
                    notifyItemChanged(last)
                    notifyItemChanged(selected)
                }
            }
            5 -> {
                with(target as IconPickerAdapter) {
                    val last = selected
                    selected = (argument as IconPickerViewHolder).bindingAdapterPosition
                    notifyItemChanged(last)
                    notifyItemChanged(selected)
                }
            }
            6 -> {
                // indexOf gives -1 when the year is not in the list, and that -1 reaches
                // selectYearIndex unchanged.
                val year = (p1 as Number).toInt()
                val model = (target as GraphAllYearFragment).getGraphAllYearViewModel()
                model.selectYearIndex((argument as ArrayList<Int>).indexOf(year))
            }
            7 -> {
                val adapter = target as GraphListAdapter
                val dialog = adapter.listener as YearPickerDialogFragment?
                if (dialog != null) {
                    val year = ((adapter.items as ArrayList<*>)[(argument as YearListHolder).b()] as Number).toInt()
                    dialog.s0(false, false)
                    dialog.onYearSelected?.invoke(year)
                }
            }
            8 -> {
                val year = (p1 as Number).toInt()
                val model = (target as CategoryAllYearFragment).getCategoryAllYearViewModel()
                model.selectYearIndex((argument as ArrayList<Int>).indexOf(year))
            }
            9 -> {
                val adapter = target as YearlyListAdapter
                val holder = argument as YearlyListHolder
                // Rows whose second is null ignore clicks. Only first is handed to onItemClick.
                if (adapter.items[holder.d()].second != null) {
                    adapter.onItemClick?.invoke(adapter.items[holder.d()].first)
                }
            }
            10 -> {
                val year = (p1 as Number).toInt()
                val model = (target as GraphEachYearFragment).getGraphAllYearViewModel()
                model.selectYearIndex((argument as ArrayList<Int>).indexOf(year))
            }
            11 -> (target as c6.d_2).u.removeCallbacks(argument as Runnable)
            12 -> {
                with(target as SettingsFragment) {
                    val model = accountListViewModel
                    // launch does not wait, so the edit-mode check below runs before the reload
                    // finishes.
                    model.viewModelScope.launch { model.loadAccountList() }
                    if (accountListViewModel.isEditMode) {
                        (argument as CustomItemSetting).setTitle(getString(R.string.tax_rate_setting))
                        val editModel = accountListViewModel
                        editModel.updateEditMode(false)
                        editModel.isEditMode = false
                    } else {
                        // Without premium the guide is shown instead, and the action does not run.
                        val action = SettingsFragmentAction(this, 7)
                        if (store.isPremium()) {
                            action.invoke()
                        } else {
                            PremiumGuide.show(this, requireContext())
                        }
                    }
                }
            }
            13 -> {
                val account = target as AccountEntity
                // The name is changed in place before the save is launched, so the refresh below
                // shows it while the save may still be pending.
                account.name = p1 as String
                val fragment = argument as AccountListFragment
                val model = fragment.viewModel
                model.viewModelScope.launch { model.save(account) }
                fragment.accountListAdapter.notifyDataSetChanged()
            }
            14 -> {
                val holder = argument as CurrencyHolder
                val adapter = target as CurrencyAdapter
                // selectedPosition is set first, so onSelected already sees the new position.
                adapter.selectedPosition = holder.d()
                adapter.onSelected.invoke(holder.d())
                adapter.f()
            }
            15 -> {
                with(target as PickerAdapter) {
                    val holder = argument as OptionItemHolder
                    (onItemClick as (Any?, Int) -> Any?)(items[holder.d()], holder.d())
                }
            }
            16 -> {
                val options = p1 as NavOptionsBuilder
                options.anim {
                    enter = 0
                    exit = 0
                    popEnter = -1
                    popExit = -1
                }
                val node = target as NavDestination
                if (node is NavGraph) {
                    val controller = argument as NavController
                    // Only when the graph is not an ancestor of the current destination
                    if (node.hierarchy.none { it == controller.currentDestination?.parent }) {
                        options.d = controller.graph.findStartDestination().id
                        options.e = true
                    }
                }
            }
            17 -> {
                val backStackEntry = p1 as NavBackStackEntry
                var result: NavBackStackEntry? = null
                val destination = backStackEntry.destination
                val navigator = target as Navigator<NavDestination>
                // A null result means no navigation happened, and null is returned.
                val navigated = navigator.c(destination, backStackEntry.arguments, argument as NavOptions?)
                if (navigated != null) {
                    // When the navigator keeps the same destination, the original entry is reused.
                    // Otherwise a new entry is built with the new destination's default arguments
                    // merged in.
                    result = if (navigated == destination) {
                        backStackEntry
                    } else {
                        navigator.state.createBackStackEntry(
                            navigated,
                            navigated.addInDefaultArgs(backStackEntry.arguments)
                        )
                    }
                }
                return result
            }
            18 -> {
                (target as FragmentPlanDetailsBinding).btnRestore.isEnabled = false
                val manager = (argument as PlanDetailsFragment).purchaseHelper
                if (manager != null) {
                    Purchases.sharedInstance.restorePurchasesWith(
                        PremiumCheckListener(manager, 1),
                        PremiumCheckListener(manager, 2)
                    )
                }
            }
            19 -> {
                val file = p1 as File?
                if (file != null) {
                    val store = target as AccountRepository
                    // The counter starts from 0 when the key is absent and rises only when a file
                    // was produced. apply() writes asynchronously.
                    val times = store.preferences.getInt("KEY_GET_EXPORT_TIMES", 0) + 1
                    store.preferences.edit().putInt("KEY_GET_EXPORT_TIMES", times).apply()
                    FileUtils.shareFile(argument as g0.D_2, file)
                }
            }
            20 -> {
                val error = p1 as Throwable?
                val completer = target as t.i
                // There are three outcomes: cancellation, failure or value. d becomes true in
                // each, even when b is null. a, b and c are cleared only when the future accepts
                // the outcome.
                if (error != null) {
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.t.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.t.j(error)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val value = (argument as b6.A_2).h()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.t.i(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            else -> {
                // A null signal is skipped, but the callback below still receives null.
                val signal = target as CancellationSignal?
                signal?.cancel()
                (argument as b6.Y_2).a(null)
            }
        }
        return Unit
    }
}
