/*
 * Collects the ordered category stream and passes each emission to a FixedCostCallback with event
 * 0.
 */
package app.fixedcost.ui

import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostViewModel

class LoadCategoriesCoroutine(val viewModel: FixedCostViewModel) {
    // Categories with `index` > 0, ordered by `index`
    suspend operator fun invoke() = viewModel.categoryRepository.getCategoriesOrderedByIndex()
        .collect(
            FixedCostCallback(
                viewModel,
                event = 0,
            )
        )
}
