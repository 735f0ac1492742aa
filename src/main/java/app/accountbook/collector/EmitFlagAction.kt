/*
 * Emits the Boolean passed to the constructor on the view model's accountEvents.
 */
package app.accountbook.collector

import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel

class EmitFlagAction(private val model: AccountListViewModel, private val value: Boolean) {
    suspend fun run() {
        model.accountEvents.emit(value)
    }
}
