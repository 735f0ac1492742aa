/*
 * Acts as one function object whose kind picks what happens to each value. Kind 0 loads the fixed
 * costs and currency into the adapter, kind 1 loads the categories, kind 2 opens the edit screen,
 * and any other kind deletes the entity. Each value is cast without a check, so a caller must pass
 * the type that matches its kind.
 */
package app.fixedcost.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.data.dao.AccountEntity
import app.fixedcost.model.FixedCostEntity
import app.util.AppUtils
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppUtils.Companion.sendThrottledMessage

class FixedCostListCallback(
    private val fragment: FixedCostListFragment,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) = when (kind) {
        0 -> updateCurrency(value as ArrayList<FixedCostEntity>)
        1 -> bindCategory(value as ArrayList<CategoryEntity>)
        2 -> onEditFixedCost(value as FixedCostEntity)
        else -> onDeleteFixedCost(value as FixedCostEntity)
    }

    private fun updateCurrency(data: ArrayList<FixedCostEntity>) {
        fragment.fixedCostAdapter.apply {
            // The current account must already hold an AccountEntity, or this cast fails.
            currencyType = (fragment.mainViewModel.currentAccount.value as AccountEntity).currency
            items = data
            // The whole list is redrawn, because both the items and the currency may have changed.
            notifyDataSetChanged()
        }
    }

    private fun bindCategory(categories: ArrayList<CategoryEntity>) {
        fragment.fixedCostAdapter.apply {
            this.categories = categories
            notifyDataSetChanged()
        }
    }

    private fun onEditFixedCost(entity: FixedCostEntity) {
        // Closes the swiped row so it is not left open when the user comes back.
        fragment.fixedCostAdapter.closeOpenItem()
        fragment.findNavController().sendThrottledMessage(
            R.id.action_fixedCostListFragment_to_addFixedCostFragment,
            Bundle().apply { putSerializable("key_object_fixed_cost", entity) },
        )
    }

    private fun onDeleteFixedCost(entity: FixedCostEntity) {
        fragment.viewModel.run {
            // Runs on the IO dispatcher: it deletes the fixed cost, then the records tied to its
            // id, which must be non-null.
            viewModelScope.launch(Dispatchers.IO) {
                fixedCostRepository.deleteFixedCost(entity)
                recordRepository.removeByFixedCostId(entity.id!!)
            }
        }
    }
}
