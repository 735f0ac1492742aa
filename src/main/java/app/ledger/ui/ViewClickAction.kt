/*
 * Routes taps and selection callbacks from many adapters, fragments and dialogs through one
 * function object. The constructor fixes a receiver (target), a behaviour code (kind) and an extra
 * object (argument), and each branch of invoke casts them to the types its code expects. List
 * kinds read the tapped row's bindingAdapterPosition from a holder and either forward the item to
 * a listener or move a selection and redraw the old and new rows. Other kinds navigate, pick a
 * year, save an account, start a purchase restore or share an exported file. A kind paired with
 * the wrong objects fails with ClassCastException at the cast.
 */
package app.ledger.ui

import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.FragmentActivity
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
     * p1 is used only by kinds 6, 8 and 10 (a year number), 13 (the new account name) and 19 (the
     * exported file), and the other kinds ignore it; a kind with no branch, such as 11, does
     * nothing and returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // target is the adapter and argument the tapped holder; the listener receives the
                // row position and the item at that position.
                val adapter = target as TransactionAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val holder = argument as CalendarItemHolder
                    listener(holder.bindingAdapterPosition, adapter.items[holder.bindingAdapterPosition])
                }
            }
            1 -> {
                val adapter = target as GraphListAdapter
                val listener = adapter.listener as ((Any?) -> Any?)?
                if (listener != null) {
                    listener((adapter.items as ArrayList<*>)[(argument as GraphListViewHolder).bindingAdapterPosition])
                }
            }
            2 -> {
                val b = Bundle()
                val f = target as InputFragment
                // The selected input segment index is stored here and is also used below as an
                // EntryType ordinal, so it must lie within EntryType.values().
                b.putInt("EXTRA_KEY_TYPE_DAILY_DATA", f.binding.tbInput.segmentTypeInput)
                val accountId = f.mainViewModel.accountSetting.value.id
                // A null account id is sent as -1.
                b.putLong("EXTRA_KEY_ACCOUNT_ID", accountId ?: -1L)
                val entryType = EntryType.values()[f.binding.tbInput.segmentTypeInput]
                // argument must be a View; only its Context is used to build the label.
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
                    // Tapping the last row only reports true to onItemSelect and leaves the
                    // selection unchanged; any other row reports false and moves the selection.
                    if (bindingAdapterPosition == adapter.items.lastIndex) {
                        adapter.onItemSelect?.invoke(true)
                    } else {
                        adapter.onItemSelect?.invoke(false)
                        val last = adapter.selectedRow
                        adapter.selectedRow = bindingAdapterPosition
                        // A row without an id stores -1 as selectedId.
                        adapter.selectedId = adapter.items[adapter.selectedRow].id ?: -1L
                        // Both rows are redrawn so the old one loses its highlight: moving from
                        // row 2 to row 5 notifies row 2, then row 5.
                        adapter.notifyItemChanged(last)
                        adapter.notifyItemChanged(adapter.selectedRow)
                    }
                }
            }
            4 -> {
                with(target as OptionAdapter) {
                    val last = selected
                    selected = (argument as OptionViewHolder).bindingAdapterPosition
                    val onSelect = listener
                    if (onSelect != null) {
                        // The listener sees the new selection before the rows are redrawn.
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
                // p1 is a year, and its index in the argument list goes to the view model: with
                // list [10, 11] and p1 11, index 1 is selected, while a year not in the list gives
                // -1.
                val year = (p1 as Number).toInt()
                val model = (target as GraphAllYearFragment).getGraphAllYearViewModel()
                model.selectYearIndex((argument as ArrayList<Int>).indexOf(year))
            }
            7 -> {
                val adapter = target as GraphListAdapter
                val dialog = adapter.listener as YearPickerDialogFragment?
                if (dialog != null) {
                    // Here the adapter's listener field holds the dialog, and the items hold year
                    // numbers.
                    val year = ((adapter.items as ArrayList<*>)[(argument as YearListHolder).bindingAdapterPosition] as Number).toInt()
                    // The dialog is dismissed before onYearSelected runs.
                    dialog.dismiss()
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
                // A row tapped while its list rebinds has no position yet; the tap is dropped.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return Unit
                // Items are pairs; only rows whose second value is non-null react, and the
                // callback receives the first value.
                if ((adapter.items[holder.bindingAdapterPosition] as Pair<*, *>).second != null) {
                    adapter.onItemClick?.invoke((adapter.items[holder.bindingAdapterPosition] as Pair<*, *>).first)
                }
            }
            10 -> {
                val year = (p1 as Number).toInt()
                val model = (target as GraphEachYearFragment).getGraphAllYearViewModel()
                model.selectYearIndex((argument as ArrayList<Int>).indexOf(year))
            }
            12 -> {
                with(target as SettingsFragment) {
                    val model = accountListViewModel
                    // The account list reloads on every tap, whether in edit mode or not, and the
                    // launch does not wait for the load to finish.
                    model.viewModelScope.launch { model.loadAccountList() }
                    if (accountListViewModel.isEditMode) {
                        (argument as CustomItemSetting).setTitle(getString(R.string.tax_rate_setting))
                        // Leaving edit mode both calls updateEditMode(false) and clears the
                        // isEditMode field directly.
                        val editModel = accountListViewModel
                        editModel.updateEditMode(false)
                        editModel.isEditMode = false
                    } else {
                        // Outside edit mode, the kind 7 action runs only for premium users; other
                        // users see the premium guide.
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
                // p1 is the new name, written into the entity before it is saved.
                account.name = p1 as String
                val fragment = argument as AccountListFragment
                val model = fragment.viewModel
                model.viewModelScope.launch { model.save(account) }
                // The list redraws at once, without waiting for save to finish.
                fragment.accountListAdapter.notifyDataSetChanged()
            }
            14 -> {
                val holder = argument as CurrencyHolder
                val adapter = target as CurrencyAdapter
                // selectedPosition is set before onItemClick runs, so the callback sees the new
                // selection; the whole list then redraws.
                adapter.selectedPosition = holder.bindingAdapterPosition
                adapter.onItemClick.invoke(holder.bindingAdapterPosition)
                adapter.notifyDataSetChanged()
            }
            15 -> {
                with(target as PickerAdapter) {
                    val holder = argument as OptionItemHolder
                    (onItemClick as (Any?, Int) -> Any?)(items[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
                }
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
                    // The counter defaults to 0, so the first share stores 1; it is read,
                    // incremented and written back with apply(), which saves asynchronously.
                    val times = store.preferences.getInt("KEY_GET_EXPORT_TIMES", 0) + 1
                    store.preferences.edit().putInt("KEY_GET_EXPORT_TIMES", times).apply()
                    // argument must be the FragmentActivity that hosts the share.
                    FileUtils.shareFile(argument as FragmentActivity, file)
                }
            }
        }
        // Every branch, including the early exit in kind 9, ends by returning Unit.
        return Unit
    }
}
