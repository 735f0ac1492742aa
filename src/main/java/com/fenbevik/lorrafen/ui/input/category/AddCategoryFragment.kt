package com.fenbevik.lorrafen.ui.input.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.CallbackDispatcher
import app.calendar.state.GeneratedFragmentBase
import app.collections.DispatchLambda
import app.ui.listeners.TextChangeWatcher
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.input.InputViewModel
import ui.category.AddCategoryBindingFactory
import ui.category.IconPickerAdapter
import ui.category.OptionAdapter

/**
 * Adds a category, or edits the one passed as EXTRA_KEY_CATEGORY: its name, icon and colour.
 * The save (toolbar right action) is DispatchLambda kind 3.
 */
class AddCategoryFragment : GeneratedFragmentBase(5) {

    val binding by viewBinding(AddCategoryBindingFactory.instance)
    val viewModel: InputViewModel by activityViewModels()
    /** The colour swatches (OptionAdapter type 0 over AppConstants.colors). */
    lateinit var categoryPickerAdapter: OptionAdapter
    /** The icon picker, tinted with the chosen colour. */
    lateinit var miscCategoryAdapter: IconPickerAdapter
    /** The category being edited, or null while a new one is added. */
    var editingCategory: CategoryEntity? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editingCategory = arguments?.getSerializable("EXTRA_KEY_CATEGORY") as? CategoryEntity
        miscCategoryAdapter.icons = resources.getStringArray(R.array.category_icons).toList()
        editingCategory?.let { category ->
            binding.etCategoryName.setText(category.name)
            miscCategoryAdapter.selected = miscCategoryAdapter.icons.indexOf(category.icon).coerceAtLeast(0)
            categoryPickerAdapter.selected = categoryPickerAdapter.options.indexOf(category.color).coerceAtLeast(0)
        }
        miscCategoryAdapter.color = categoryPickerAdapter.options[categoryPickerAdapter.selected]
        categoryPickerAdapter.listener = CallbackDispatcher(2, this)
        binding.rvCategoryIcon.layoutManager = GridLayoutManager(view.context, 6)
        binding.rvCategoryIcon.adapter = miscCategoryAdapter
        binding.rvColor.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvColor.adapter = categoryPickerAdapter
        binding.etCategoryName.addTextChangedListener(TextChangeWatcher(this, 1))
        binding.tbAddCategory.onTextRightActionClick = { DispatchLambda(3, this).invoke(binding.root) }
        binding.tbAddCategory.clickHandler = { dismiss() }
        updateSaveButton()
    }

    /** The save action is enabled only while a name is typed. */
    fun updateSaveButton() {
        binding.tbAddCategory.setTextRightEnabled(binding.etCategoryName.text.isNotEmpty())
    }

    /** Leaves the screen once the category is saved. */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        findNavController().navigateUp()
    }

    override fun onThemeApplied() {
        binding.tbAddCategory.applyThemeColors(requireContext())
    }
}
