package com.fenbevik.lorrafen.ui.report.categoryyear

import app.data.dao.AccountEntity
import android.content.Context
import app.purchase.AppConstants
import kotlinx.coroutines.flow.MutableSharedFlow
import parser.DateListParser
import repository.AccountRepository
import J3.ObjectHolder
import viewmodel.BaseViewModel
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Keeps only the account, a totals flow and a number format.
 */
class CategoryEachYearViewModel(accountRepository: AccountRepository, val repository: ObjectHolder, val context: Context) : BaseViewModel() {
    var account: AccountEntity = AppConstants.defaultAccount
    val totalFlow: MutableSharedFlow<Pair<Long, Long?>> = MutableSharedFlow()
    /**
     * Always one decimal digit and no grouping separator, e.g. 1234.56 gives "1234.6" and 0 gives
     * "0.0".
     */
    val amountFormat: DecimalFormat = DecimalFormat("##0.0")

    init {
        // The list is filled but not kept by this view model.
        val entries = ArrayList<Any?>()
        entries.addAll(DateListParser.parse(accountRepository.getSavedDates()))
    }
}
