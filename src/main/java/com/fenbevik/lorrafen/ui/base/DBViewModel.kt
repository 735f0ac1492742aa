/*
 * Gives a view model the app context and six optional repository holders, along with a refresh
 * event stream and a factory for the starting account entity.
 */
package com.fenbevik.lorrafen.ui.base

import J3.ObjectHolder
import android.content.Context
import app.data.dao.AccountEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import viewmodel.BaseViewModel

class DBViewModel constructor(
    val context: Context,
    val dailyDataRepository: ObjectHolder?,
    val memoRepository: ObjectHolder?,
    val accountRepository: ObjectHolder?,
    val categoryRepository: ObjectHolder?,
    val bankAccountRepository: ObjectHolder?,
    val fixedCostRepository: ObjectHolder?
) : BaseViewModel() {
    /**
     * With no replay and no buffer, an emit while nothing collects is dropped; otherwise emit
     * suspends until every collector has received the value.
     */
    val refreshEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()

    companion object {
        // The default book every ledger starts with
        @JvmStatic
        fun createDefaultAccount(model: DBViewModel): AccountEntity {
            // Each call builds a new entity with id 1 and selected 1, and every field not named
            // here takes the constructor's default.
            return AccountEntity(id = 1L, name = "\u672c\u5e33\u7c3f", selected = 1)
        }
    }
}
