/*
 * Invoking the action emits its fixed-cost id into the view model's messageFlow.
 */
package app.fixedcost.input

import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel

class SaveFixedCostAction(private val viewModel: InputFixedCostViewModel, private val fixedCostId: String) {
    suspend operator fun invoke() {
        viewModel.messageFlow.emit(fixedCostId)
    }
}
