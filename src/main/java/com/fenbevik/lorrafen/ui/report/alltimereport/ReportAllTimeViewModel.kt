package com.fenbevik.lorrafen.ui.report.alltimereport

import J3.ObjectHolder
import androidx.lifecycle.viewModelScope
import app.data.dao.AccountEntity
import app.graph.ReportAllTimeSetting
import app.report.alltime.ReportAllTimeCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import viewmodel.BaseViewModel

/**
 * The all-time report: follows the selected account book (ReportAllTimeCollector) and, for each,
 * sums all its entries into a ReportAllTimeSetting (ReportAllTimeLoader).
 */
@HiltViewModel
class ReportAllTimeViewModel @Inject constructor(
    private val bookDao: ObjectHolder,
    private val dailyDataDao: ObjectHolder
) : BaseViewModel() {
    val reportFlow = MutableSharedFlow<ReportAllTimeSetting>(replay = 1)
    val accountFlow = MutableSharedFlow<AccountEntity>(replay = 1)

    /** The running load of the current account's entries; replaced when the account changes. */
    var loadJob: Job? = null

    fun getSettings(): ObjectHolder = bookDao

    fun getDailyDataRepository(): ObjectHolder = dailyDataDao

    init {
        viewModelScope.launch { ReportAllTimeCollector(this@ReportAllTimeViewModel)(this) }
    }
}
