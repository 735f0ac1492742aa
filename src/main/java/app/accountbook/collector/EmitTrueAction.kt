/*
 * Emits true on the view model's errorEvents from a suspending call.
 */
package app.accountbook.collector

import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel

class EmitTrueAction(private val model: AccountListViewModel) {
    suspend fun run() {
        model.errorEvents.emit(true)
    }
}
