package com.fenbevik.lorrafen.ui.setting.accountingbook

import app.accountlist.AccountListAdapter
import app.accountlist.AccountListListener
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentAccountListBinding
import app.data.dao.AccountEntity
import androidx.lifecycle.viewModelScope
import app.util.flow.collectFlow as observeFlow
import kotlinx.coroutines.launch
import repository.AccountRepository
import app.ui2.viewBinding
import app.collections.CollectionsIndexUtils
import app.dialog.adjustDialogWindow
import app.dialog.showConfirmDialog
import app.ledger.ui.ViewClickAction
import app.ui2.setDebouncedClickListener
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.dialog.showInputDialog

class AccountListFragment : GeneratedFragmentBase(23), AccountListListener {

    val viewModel: AccountListViewModel by activityViewModels()

    val binding: FragmentAccountListBinding by viewBinding(FragmentAccountListBinding::bind)
    lateinit var accountAdapter: AccountListAdapter
    lateinit var settingSharePreferenceStore: AccountRepository
    private var progressDialog: Dialog? = null

    init {
        ArrayList<AccountEntity>()
    }

    /**
     * Rows bound at the old size are dropped here, and the adapter comes back 200 ms later so
     * every row is rebound against the new layout.
     */
    override fun onScreenSizeChanged() {
        binding.list.adapter = null
        // Re-attach the adapter once the new layout has settled
        binding.list.postDelayed({ binding.list.adapter = accountAdapter }, 200)
        progressDialog?.let { it.adjustDialogWindow() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            adapter = accountAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The adapter reports row actions back to this fragment, which implements
        // AccountListListener.
        accountAdapter.label = this@AccountListFragment
        // The book row: ends edit mode, or (premium only) opens the add-book dialog (ViewClickAction 12).
        binding.accountItemSetting.setDebouncedClickListener(400L) {
            ViewClickAction(requireParentFragment(), 12, binding.accountItemSetting).invoke(it)
        }

        // Any account event reloads the list with the argument true, whatever the event carried.
        observeFlow(viewModel.accountEvents) { viewModel.refreshAccounts(true) }

        // Collected in the view lifecycle scope, so collection stops with the view; errorEvents
        // has no replay, so errors emitted while no view exists are dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorEvents.collect { failed ->
                if (failed) Toast.makeText(requireContext(), R.string.transaction_delete_failure, Toast.LENGTH_SHORT).show()
            }
        }

        observeFlow(viewModel.accountList) { accounts -> accountAdapter.submitList(accounts) }
        observeFlow(viewModel.messageEvents) { viewModel.refreshAccounts(true) }
        viewLifecycleOwner.lifecycleScope.launch { app.accountbook.collector.AccountFlowCollector(this@AccountListFragment).collect() }
        // A tap on a book selects it, or in edit mode asks for its new name (ViewClickAction kind 13);
        // a long press stays with the adapter (delete).
        val tapDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        })
        binding.list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (tapDetector.onTouchEvent(e)) {
                    val position = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
                    if (position != RecyclerView.NO_POSITION) onAccountTapped(accountAdapter.items[position])
                }
                return false
            }
        })
    }

    private fun onAccountTapped(account: AccountEntity) {
        if (viewModel.isEditMode) {
            requireContext().showInputDialog(getString(R.string.account_book_rename_title), account.name) { name ->
                ViewClickAction(account, 13, this).invoke(name)
            }
        } else {
            mainViewModel.selectAccount(account)
        }
    }

    override fun onThemeApplied() {
        binding.container.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(requireContext(), R.attr.colorSurfaceContainerLow)
        )
    }

    /**
     * Three outcomes. While a new book is still being created (loadingInProgress) nothing is
     * deleted and a toast says so. Otherwise, if the view model flag is set, the account is deleted only from the
     * dialog's confirm action. Otherwise it is deleted at once.
     */
    override fun confirmAccountAction(account: AccountEntity) {
        if (!viewModel.loadingInProgress) {
            if (viewModel.confirmationEnabled) {
                // Kept in progressDialog so onScreenSizeChanged can reach the open dialog.
                progressDialog =
                    requireContext().showConfirmDialog(
                        getString(R.string.delete_confirmation),
                        account.name,
                        confirmListener = { deleteAccount(account) },
                    )
            } else {
                deleteAccount(account)
            }
        } else {
            Toast.makeText(requireContext(), R.string.transaction_delete_failure, Toast.LENGTH_SHORT).show()
        }
    }

    // screens part 3: the book's row is deleted by the account repository, then the list reloads
    private fun deleteAccount(account: AccountEntity) {
        viewModel.viewModelScope.launch { viewModel.accountRepository.deleteAccount(account); viewModel.refreshAccounts(true) }
    }

    /** The injected adapter (accountAdapter) under the name the account-book collectors and ViewClickAction use. */
    val accountListAdapter: AccountListAdapter
        get() = accountAdapter
}
