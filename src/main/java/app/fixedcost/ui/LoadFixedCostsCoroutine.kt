/*
 * Collects one account's fixed costs and passes each emission to a FixedCostCallback with event 1.
 */
package app.fixedcost.ui

import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostViewModel

class LoadFixedCostsCoroutine(val viewModel: FixedCostViewModel, val accountId: Long) {
    suspend operator fun invoke() = viewModel.fixedCostRepository.getFixedCostsByAccount(accountId)
        .collect(FixedCostCallback(viewModel, 1))
}
