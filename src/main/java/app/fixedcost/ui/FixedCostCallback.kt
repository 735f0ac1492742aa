/*
 * Routes each list the flow emits into one of the view model's two state fields, picked by the
 * event number fixed at construction.
 */
package app.fixedcost.ui

import app.fixedcost.model.FixedCostEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Event 0 takes the categories into the view model, event 1 the fixed costs. */
class FixedCostCallback(val viewModel: FixedCostViewModel, val event: Int) : FlowCollector<List<Any>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<Any>) {
        // Any event other than 0 goes to fixedCostList.
        if (event == 0) viewModel.categories.value = value as List<CategoryEntity>
        else viewModel.fixedCostList.value = value as List<FixedCostEntity>
    }
}
