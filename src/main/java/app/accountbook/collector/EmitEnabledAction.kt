/*
 * Emits true on the view model's messageEvents from a suspending call.
 */
package app.accountbook.collector

import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel

class EmitEnabledAction(private val model: AccountListViewModel) {
    suspend fun run() {
        model.messageEvents.emit(true)
    }
}
