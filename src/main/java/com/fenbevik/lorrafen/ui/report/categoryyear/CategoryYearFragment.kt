/*
 * Hosts the yearly category report in a pager that is driven by the activity-scoped
 * CategoryAllYearViewModel. onViewCreated wires page changes, observes yearFlow and loadedEvent,
 * copies the main screen's current account into the view model and loads that account's data on
 * the IO dispatcher. onResume listens for a "billing_result" value on the current back stack
 * entry. showConsentDialog offers a confirmation dialog once to users who are not premium, and
 * dialogShown records that it was shown.
 */
package com.fenbevik.lorrafen.ui.report.categoryyear

import app.core.ActionRunnable
import adapter.CategoryYearAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.calendar.state.GeneratedFragmentBase
import app.report.categoryyear.BindCategoryYear
import app.report.categoryyear.CategoryYearUiUpdate
import categoryyear.ConsentDialogAction
import categoryyear.LoadAccountData
import app.report.categoryyear.PageChangeHandler
import app.ui2.viewBinding
import flow.FlowObserver
import insets.ViewExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reportcategory.ObserverWrapper
import repository.AccountRepository
import app.dialog.showConfirmDialog
import androidx.navigation.fragment.NavHostFragment

class CategoryYearFragment : GeneratedFragmentBase(14) {
    val binding by viewBinding(BindCategoryYear::bind)
    /**
     * Scoped to the activity, so every fragment of that activity that asks for this type shares
     * the same year state and selection.
     */
    val viewModel: CategoryAllYearViewModel by activityViewModels()
    lateinit var settingSharePreferenceStore: AccountRepository
    var dialogShown = false
    lateinit var yearAdapter: CategoryYearAdapter

    override fun onViewCreated(view: View, bundle: Bundle?) {
        getPreferenceStore().putBoolean("first_open_annual_category_report", true)

        binding.pager.setOnPageChangeListener(PageChangeHandler(this, 0))

        FlowObserver.observe(this, viewModel.yearFlow, CategoryYearUiUpdate(this, 0))
        FlowObserver.observe(this, viewModel.loadedEvent, CategoryYearUiUpdate(this, 1))
        // This must be set before the launch below, because LoadAccountData receives the view
        // model's account at the moment of the call.
        viewModel.account = getMainViewModel().currentAccount.value
        viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadAccountData(viewModel, viewModel.account, null))
        super.onViewCreated(view, bundle)
        // Handler() with no looper argument binds to the current thread, so the action runs on the
        // main thread after onViewCreated returns.
        Handler().post(ActionRunnable(7, this))
    }

    override fun onResume() {
        super.onResume()
        val entry = NavHostFragment.findNavController(this).currentBackStackEntry
        // There may be no current back stack entry; the observer is tied to viewLifecycleOwner, so
        // it stops when the view is destroyed.
        if (entry != null) {
            val savedStateHandle: SavedStateHandle? = entry.savedStateHandle
            if (savedStateHandle != null) {
                savedStateHandle.getLiveData<Any?>("billing_result").observe(viewLifecycleOwner, ObserverWrapper(CategoryYearUiUpdate(this, 2), 1))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the position that selectYear stored, so a dismissed dialog leaves no pending
        // selection.
        viewModel.dialogResult = null
        super.onDismiss(dialog)
    }

    override fun onViewReady() {
        ViewExtensions.applyWindowInsets(binding.root, null, null, 0, 0, false, false, 487)
        binding.toolbar.animateLayout()
    }

    override fun onThemeApplied() {}

    fun showConsentDialog() {
        if (!settingSharePreferenceStore.isPremium() && !dialogShown) {
            // The flag is set before the context check, so when the fragment is detached the
            // dialog is skipped and is not tried again.
            dialogShown = true
            val context = context ?: return
            context.showConfirmDialog(getString(2131886672), getString(2131886269), getString(2131886177), false, ConsentDialogAction(this, 0), ConsentDialogAction(this, 1), null)
        }
    }

    // What NavigateAction reads
    var isPremiumDialogShown: Boolean
        get() = dialogShown
        set(value) { dialogShown = value }
    /**
     * Exposes the base class's analytics instance.
     */
    val analytics get() = firebaseAnalytics
}
