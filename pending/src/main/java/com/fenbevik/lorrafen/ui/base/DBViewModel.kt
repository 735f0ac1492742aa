package com.fenbevik.lorrafen.ui.base

import J3.c_2
import android.content.Context
import app.data.Account
import app.ui.BaseViewModel
import e6.r_2
import e6.s_2

class DBViewModel constructor(
    val context: Context,
    val dailyDataRepository: c_2?,
    val memoRepository: c_2?,
    val accountRepository: c_2?,
    val categoryRepository: c_2?,
    val bankAccountRepository: c_2?,
    val fixedCostRepository: c_2?
) : BaseViewModel() {
    val refreshEvents: r_2 = s_2.a(0, 0, 7)

    companion object {
        // The default book every ledger starts with
        @JvmStatic
        fun createDefaultAccount(model: DBViewModel): Account {
            // Always builds a new Account with id 1L and the same fixed fields.
            return Account(1L, "\u672c\u5e33\u7c3f", 1, 1020)
        }
    }
}
