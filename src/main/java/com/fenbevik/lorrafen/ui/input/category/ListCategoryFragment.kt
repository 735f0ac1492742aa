/*
 * Shows one entry type's categories from the activity's shared InputViewModel and keeps the list
 * current. Both the type flow and the category flow re-filter the last emitted category list, and
 * the result goes to ListCategoryCallback kind 3. Row taps, edits and segment taps go to other
 * ListCategoryCallback kinds, and drags go to CallbackDispatcher kind 3. A removal runs only after
 * a confirm dialog.
 */
package com.fenbevik.lorrafen.ui.input.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.CallbackDispatcher
import app.calendar.state.GeneratedFragmentBase
import app.database.ActionLambda
import app.dialog.showConfirmDialog
import app.memo.ui.MemoSwipeCallback
import app.ui2.viewBinding
import app.util.flow.collectFlow
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.input.InputViewModel
import kotlinx.coroutines.launch
import ui.category.CategoryAdapter
import ui.category.ListCategoryBindingFactory
import ui.category.ListCategoryCallback

/**
 * The categories of the current entry type (expense or income): tap to edit, remove through the
 * row's remove controls, and reorder by dragging while the toolbar's right action reads "done".
 */
class ListCategoryFragment : GeneratedFragmentBase(6) {

    val binding by viewBinding(ListCategoryBindingFactory.instance)
    /**
     * Activity-scoped, so the entry type and categories are the ones the input screen and
     * AddCategoryFragment use.
     */
    val viewModel: InputViewModel by activityViewModels()
    lateinit var categoriesAdapter: CategoryAdapter
    /** The row drag callback; its moves go to CallbackDispatcher kind 3. */
    var touchCallback: MemoSwipeCallback? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvListCategory.layoutManager = LinearLayoutManager(view.context)
        binding.rvListCategory.adapter = categoriesAdapter
        categoriesAdapter.onItemClick = ListCategoryCallback(this, 1)
        categoriesAdapter.onItemEdit = ListCategoryCallback(this, 2)
        touchCallback = MemoSwipeCallback().apply {
            moveListener = { from, to -> CallbackDispatcher(3, this@ListCategoryFragment).invoke(from, to) }
            ItemTouchHelper(this).attachToRecyclerView(binding.rvListCategory)
        }
        binding.tbListCategory.textRightAction = getString(R.string.done)
        binding.tbListCategory.onTextRightActionClick = { ActionLambda(4, this).invoke() }
        binding.tbListCategory.clickHandler = { dismiss() }
        binding.tbListCategory.setOnClickSegment(ListCategoryCallback(this, 0))
        // The segment starts on the view model's current entry type.
        binding.tbListCategory.setSegmentOption(viewModel.inputType, false)
        // A type switch and a new category list both redo the filter, so the rows follow whichever
        // changes.
        collectFlow(viewModel.inputTypeState) { showCategories() }
        collectFlow(viewModel._categories) { showCategories() }
    }

    /** Lists the categories of the current entry type. */
    private fun showCategories() {
        // _categories replays one list; before its first emission the cache is empty and nothing
        // is shown.
        val all = viewModel._categories.replayCache.firstOrNull() ?: return
        // With inputType 1, only categories whose type is 1 are listed.
        ListCategoryCallback(this, 3).invoke(all.filter { it.type == viewModel.inputType })
    }

    /** Asks before removing the category at this row; a cancel closes the row again. */
    fun showConfirmDialog(position: Int) {
        val context = context ?: return
        val category = categoriesAdapter.items[position]
        // Both buttons clear the open row. The delete runs in the view model's scope, so it is not
        // cancelled when this view goes away, and the adapter's list is not edited here.
        context.showConfirmDialog(
            getString(R.string.delete_title), getString(R.string.delete_message), getString(R.string.ok), true,
            { categoriesAdapter.openPosition = -1; categoriesAdapter.notifyItemChanged(position) },
            { categoriesAdapter.openPosition = -1; viewModel.viewModelScope.launch { viewModel.settingsRepository.deleteCategory(category) } }
        )
    }

    override fun onThemeApplied() {
        binding.tbListCategory.applyThemeColors(requireContext())
    }
}
