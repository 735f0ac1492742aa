/*
 * Emits categoryItems into fixedCostList when selectedIndex is 1, and currencyItems for any other
 * index.
 */
package app.fixedcost.input

import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel

internal suspend fun refreshLists(model: InputFixedCostViewModel) {
    if (model.selectedIndex == 1) {
        model.fixedCostList.emit(model.categoryItems)
    } else {
        model.fixedCostList.emit(model.currencyItems)
    }
}
