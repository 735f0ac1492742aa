/*
 * Collects the categories flow until it completes, suspending the caller for that whole time.
 */
package app.fixedcost.input

import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel

// Collector kind 0 receives the categories
internal suspend fun loadCategories(model: InputFixedCostViewModel) {
    model.moneyFormatter.loadCategories().collect(InputCollector(model, 0))
}
