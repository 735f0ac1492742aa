package app.fixedcost.input

import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel

// Collector kind 1 receives the bank accounts of the selected account
internal suspend fun loadBankAccounts(model: InputFixedCostViewModel) {
    // Suspends until the flow completes; each emission goes to collector kind 1.
    model.dateFormatter.loadBankAccounts().collect(InputCollector(model, 1))
}
