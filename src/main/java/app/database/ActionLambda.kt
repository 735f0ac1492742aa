/*
 * Bundles many zero-argument callbacks into one Function0 class. The kind picks a branch, and
 * payload is cast to the type that branch expects, so pairing a kind with a payload of another
 * type throws ClassCastException. Each handled branch runs a UI action and returns Unit, and a
 * kind without a branch returns null.
 */
package app.database

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.setting.WebViewFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment
import com.fenbevik.lorrafen.ui.setting.general.initialbalance.InitialBalanceFragment
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment
import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import common.ContextActions
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.graph.GraphFragment
import kotlinx.coroutines.launch
import app.util.AppUtils.Companion.sendThrottledMessage

class ActionLambda(val kind: Int, val payload: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        3 -> {
            val fragment = payload as GraphFragment
            val model = fragment.graphViewModel
            // The page index is read before launch, so the coroutine selects the page that was
            // current when the callback ran, even if the pager moves first.
            val currentItem = fragment.binding.viewPager.currentItem
            model.viewModelScope.launch { model.selectPage(currentItem) }
            Unit
        }
        4 -> {
            val fragment = payload as ListCategoryFragment
            // The toolbar's right-action text acts as the mode flag. When it matches the first
            // string, the branch switches to the other string and mode 101. Otherwise it saves the
            // order and sets mode 100, so repeated calls toggle between the two.
            if (fragment.binding.tbListCategory.textRightAction == fragment.getString(2131886279)) {
                val toolbar = fragment.binding.tbListCategory
                toolbar.textRightAction = fragment.getString(2131886271)
                fragment.touchCallback?.dragMode = 101
                val adapter = fragment.categoriesAdapter
                adapter.toPosition = -1
                adapter.fromPosition = -1
                adapter.revealMode = 101
                adapter.notifyDataSetChanged()
                fragment.touchCallback?.swipeEnabled = false
            } else {
                val toolbar = fragment.binding.tbListCategory
                toolbar.textRightAction = fragment.getString(2131886279)
                fragment.touchCallback?.dragMode = 100
                val model = fragment.viewModel
                // The adapter's items reference is taken here and passed to updateCategoryOrder,
                // which runs later in the view model's scope.
                val list = fragment.categoriesAdapter.items
                model.viewModelScope.launch { model.updateCategoryOrder(list) }
                val adapter = fragment.categoriesAdapter
                adapter.toPosition = -1
                adapter.fromPosition = -1
                adapter.revealMode = 100
                adapter.notifyDataSetChanged()
                fragment.touchCallback?.swipeEnabled = true
            }
            Unit
        }
        5 -> {
            ContextActions.open(payload as MainActivity, false)
            Unit
        }
        9 -> {
            payload as WebViewFragment
            // Navigation buttons are updated only while the fragment still has a container, so a
            // late callback on a detached view does nothing.
            if (payload.container != null) payload.updateNavigationButtons()
            Unit
        }
        10 -> {
            val fragment = payload as FixedCostListFragment
            NavHostFragment.findNavController(fragment).sendThrottledMessage(2131296330)
            fragment.viewModel.refresh()
            Unit
        }
        12 -> {
            (payload as InitialBalanceFragment).dismiss()
            Unit
        }
        // with makes the fragment the receiver, so the switch and the stored setting are both
        // turned off before the dialog closes.
        15 -> with(payload as PasscodeFragment) {
            setPasscodeSwitch(false)
            viewModel.setPasscodeEnabled(false)
            dismiss()
            Unit
        }
        16 -> with(payload as PlanDetailsFragment) {
            preferenceStore().setBoolean("completed_purchase_of_standard_plan", false)
            dismiss()
            Unit
        }
        18 -> with(payload as ReminderFragment) {
            dismiss()
            val value = viewModel
            // The reminder change is launched in the view model's scope after dismiss, so it is
            // not bound to the dialog's view.
            value.viewModelScope.launch { value.setReminderEnabled(false) }
            Unit
        }
        20 -> {
            val toolbar = payload as ToolbarCustom
            // findFragment resolves the Fragment that owns the toolbar view, and the cast below
            // requires that owner to be a DialogFragment.
            val fragment = FragmentManager.findFragment<androidx.fragment.app.Fragment>(toolbar)
                ?: throw IllegalStateException("View $toolbar does not have a Fragment set")
            (fragment as DialogFragment).dismiss()
            Unit
        }
        22 -> {
            // This branch differs from kind 5 only in passing true and accepting any Context.
            ContextActions.open(payload as Context, true)
            Unit
        }
        // The library kinds (0-2, 6-8, 11, 13, 14, 17, 19, 21, 23 and else) are in ActionLambdaLibraryParts.
        else -> null
    }
}
