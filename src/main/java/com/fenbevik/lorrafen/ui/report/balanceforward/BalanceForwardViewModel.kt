package com.fenbevik.lorrafen.ui.report.balanceforward

import J3.ObjectHolder
import app.data.dao.AccountEntity
import app.purchase.AppConstants
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import parser.parseTimestamps
import repository.AccountRepository
import viewmodel.BaseViewModel
import java.util.ArrayList
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * The balance-forward report's state, filled by BalanceForwardSeriesBuilder: each fiscal year's
 * twelve monthly points (month start, balance or null) by year, the year ranges and years it was
 * built from, the account, and balanceData, which gets true once every year is stored.
 */
@HiltViewModel
class BalanceForwardViewModel @Inject constructor(
    val dailyDataDao: ObjectHolder,
    val bookDao: ObjectHolder,
    accountRepository: AccountRepository
) : BaseViewModel() {
    /** Each year's twelve monthly points, keyed by year. */
    val itemsByYear = LinkedHashMap<Int, ArrayList<Pair<Long, Long?>>>()
    val balanceData = MutableSharedFlow<Boolean>(replay = 1)

    private var yearData = LinkedHashMap<Int, Pair<Long, Long>>()
    private var yearList = ArrayList<Int>()
    private var account: AccountEntity = AppConstants.defaultAccount
    /** The stored holidays, which shift the month periods. */
    private val nonWorkingDays: List<Long> = accountRepository.getTimestamps().parseTimestamps()

    fun getYearData() = yearData
    fun setYearData(map: LinkedHashMap<Int, Pair<Long, Long>>) { yearData = map }
    fun getAllYearData() = itemsByYear
    fun getYearList() = yearList
    fun setYearList(list: ArrayList<Int>) { yearList = list }
    fun getAccount() = account
    fun setAccount(value: AccountEntity) { account = value }
    fun getNonWorkingDays() = nonWorkingDays
    fun getLoaded() = balanceData
}
