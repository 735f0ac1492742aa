/*
 * Handles four kinds of result for ListCategoryFragment, chosen by action: 0 passes an input type
 * index to the view model, 1 navigates with a category, 2 asks to confirm removal of a category by
 * id, and any other value puts a new list into the adapter.
 */
package ui.category

import android.os.Bundle
import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment
import kotlin.jvm.internal.Lambda
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import androidx.navigation.fragment.findNavController
import app.util.AppUtils.Companion.sendThrottledMessage

class ListCategoryCallback(
    val fragment: ListCategoryFragment,
    val action: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val index = (value as Number).toInt()
                fragment.viewModel.setInputType(index)
            }
            1 -> {
                var category: CategoryEntity? = value as CategoryEntity
                // An index of 0 or below counts as no category, so navigation goes ahead with an
                // empty bundle.
                if (category!!.index <= 0)
                    category = null
                val bundle = Bundle()
                if (category != null) {
                    bundle.putSerializable(
                        "EXTRA_KEY_CATEGORY", category
                    )
                }

                fragment.findNavController().sendThrottledMessage(2131296341, bundle)
            }
            2 -> {
                val categoryId = (value as Number).toInt()
                fragment.showConfirmDialog(categoryId)
            }
            else -> {
                val items = value as List<CategoryEntity>
                // The toolbar's right text is enabled only with two or more items, so a list of
                // one leaves it disabled.
                val single = items.size > 1
                fragment.binding.tbListCategory.setTextRightEnabled(single)
                val adapter = fragment.categoriesAdapter
                adapter.items = items
                // The whole list reference is replaced, so every row is refreshed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
