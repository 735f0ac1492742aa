/*
 * Holds the month list for BudgetMonthFragment. loadData computes the month range for the account,
 * stores it in monthRangeState and then puts that range's items in listState. deleteEntry marks an
 * entry deleted and then calls the caller's reload.
 */
package com.fenbevik.lorrafen.ui.report.graphallyear

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util2.CalendarUtil
import J3.ObjectHolder
import app.data.dao.AccountEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import parser.parseTimestamps
import repository.AccountRepository
import viewmodel.BaseViewModel

class BudgetMonthViewModel(
    accountRepository: AccountRepository,
    val settings: ObjectHolder,
    val context: Context
) : BaseViewModel() {

    val listState = MutableStateFlow(ArrayList<Any>())
    val monthRangeState = MutableStateFlow(Pair(0L, 0L))

    /**
     * Built once at construction from the repository's timestamp data and passed to every
     * month-range calculation.
     */
    val accountList = arrayListOf<Long>().apply {
        addAll(accountRepository.getTimestampData().parseTimestamps())
    }

    /** Loads the items of the month starting at [timeStartMonth] for [account]. */
    fun loadData(timeStartMonth: Long, account: AccountEntity, typeDailyData: Int?) {
        viewModelScope.launch {
            val range = CalendarUtil.containingMonthRange(timeStartMonth, account, accountList)
            // The range is set before the items are fetched, so the swipe callback's bounds change
            // first.
            monthRangeState.value = range
            listState.value = ArrayList<Any>(
                settings.getItemsInRange(account, range.first, range.second, typeDailyData)
            )
        }
    }

    /** Marks the entry [id] deleted, then runs [reload]. */
    fun deleteEntry(id: Long, reload: () -> Unit) {
        viewModelScope.launch {
            // Runs before reload in the same coroutine, so reload sees the entry already marked.
            settings.softDelete(id)
            reload()
        }
    }
}
