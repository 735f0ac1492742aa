/*
 * Lists the fixed costs of the current account and sends the list's actions to other screens or to
 * the view model. onViewCreated wires the adapter's edit and delete listeners and attaches the
 * adapter to the RecyclerView. It then collects the view model's fixed cost list, categories and
 * messages on the main thread, handing copies of each list to FixedCostListCallback. The load is
 * launched only after these collectors are set up. onViewReady and onScreenSizeChanged only adjust
 * layout and keep the scroll position across size changes.
 */
package com.fenbevik.lorrafen.ui.setting.fixedcost

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentFixedCostListBinding
import app.purchase.AppConstants
import app.fixedcost.ui.FixedCostAdapter
import app.fixedcost.ui.FixedCostListCallback
import flowutil.flowOnMain
import kotlinx.coroutines.launch
import app.ui2.viewBinding
import viewutil.adjustLayoutDimensions

class FixedCostListFragment : GeneratedFragmentBase(28) {
    val binding by viewBinding(FragmentFixedCostListBinding::bind)

    val viewModel: FixedCostViewModel by viewModels()

    /**
     * Must be assigned before onViewCreated runs, because the listener setup at the top of
     * onViewCreated reads it; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var fixedCostAdapter: FixedCostAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Editing passes the chosen entity under key_object_fixed_cost, the key
        // InputFixedCostFragment reads to switch to edit mode.
        fixedCostAdapter.onEditListener = { fixedCost ->
            findNavController().navigate(
                R.id.inputFixedCostFragment,
                bundleOf("key_object_fixed_cost" to fixedCost),
            )
        }
        fixedCostAdapter.onDeleteListener = { fixedCost -> viewModel.deleteFixedCost(fixedCost) }

        binding.rvListFixedCost.layoutManager = LinearLayoutManager(view.context)

        binding.rvListFixedCost.adapter = fixedCostAdapter

        // Each emission is copied into a new ArrayList before FixedCostListCallback gets it, so
        // the callback does not receive the flow's own list instance.
        flowOnMain(viewModel.fixedCostList) { FixedCostListCallback(this, 0)(ArrayList(it)) }
        flowOnMain(viewModel.categories) { FixedCostListCallback(this, 1)(ArrayList(it)) }

        binding.toolbar.clickHandler = { findNavController().popBackStack() }
        // The toolbar's add button opens the input screen in add mode (no fixed cost in the arguments).
        binding.toolbar.onInsertClick = { findNavController().navigate(R.id.action_fixedCostListFragment_to_inputFixedCostFragment) }

        flowOnMain(viewModel.messageFlow) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // falls back to the default account when none is selected
        val accountId = mainViewModel().currentAccount.value.id ?: AppConstants.defaultAccount.id!!

        // Launched in the view model's scope rather than the view's, so the load is not cancelled
        // when the view is destroyed while the view model lives.
        viewModel.viewModelScope.launch {
            viewModel.loadFixedCosts(accountId)
        }
    }

    override fun onViewReady() {
        with(binding) {
            root.adjustLayoutDimensions(marginStart = 0, marginBottom = 0)

            toolbar.animateLayout()

            rvListFixedCost.adjustLayoutDimensions(marginEnd = 0, marginTop = 0, marginStart = 0)
        }
    }

    override fun onThemeApplied() {
    }

    override fun onScreenSizeChanged() {
        // The saved state is null when the layout manager is missing or is not a
        // LinearLayoutManager.
        val layoutManager = binding.rvListFixedCost.layoutManager as? LinearLayoutManager
        val state = layoutManager?.onSaveInstanceState()

        // restores the scroll position once the list has been laid out again
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.rvListFixedCost.layoutManager?.onRestoreInstanceState(state)
            },
            100L,
        )
    }

    /** The list's adapter under the name MultiTaskRunnable uses when it restores the list. */
    val adapter: FixedCostAdapter
        get() = fixedCostAdapter
}
