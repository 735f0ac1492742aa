package com.fenbevik.lorrafen.ui.graph.reporteachcategory

import app.data.dao.AccountEntity as Account
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.purchase.AppConstants
import common.toCalendar
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dailydata.DailyDataItem
import J3.ObjectHolder as CategoryDao_Impl
import app.util2.CalendarUtil.Companion.monthRange
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import parser.parseTimestamps
import report.eachcategory.ReportCategoryEachMonthModel
import repository.AccountRepository
import java.util.Calendar
import javax.inject.Inject
import app.util2.CalendarUtil
import app.fixedcost.model.CategoryDao
import com.fenbevik.lorrafen.data.database.category.CategoryEntity

@HiltViewModel
class ReportEachCategoryViewModel @Inject constructor(
    repository: AccountRepository,
    private val dao: CategoryDao_Impl,
    private val altDao: CategoryDao_Impl,
    @ApplicationContext val context: Context
) : ViewModel() {

    private var job: Job? = null

    /**
     * -1 means no category has been chosen until loadCategoryById runs.
     */
    private var selectedId: Long = -1L
    var account: Account = AppConstants.defaultAccount
    var currentDate: Calendar = Calendar.getInstance()

    val accountList = mutableListOf<Long>()

    val reportEvents = MutableSharedFlow<List<DailyDataItem>>()
    val titleEvents = MutableSharedFlow<ReportCategoryEachMonthModel?>()
    val sumEvents = MutableSharedFlow<ReportCategoryEachMonthModel?>()

    private var pendingJob: Job? = null

    init {
        // The time of day is dropped so that currentDate sits at midnight.
        CalendarUtil.truncateToDay(currentDate)
        accountList.addAll(repository.getAllAccounts().parseTimestamps())
    }

    /**
     * Determines the month range that contains [timestamp].
     * If the timestamp falls before the current month, it returns the previous month's boundaries.
     * If it falls after the current month, it returns the next month's boundaries.
     * If it falls within the current month, it returns the current month's boundaries.
     *
     * @param timestamp the reference timestamp in milliseconds
     * @return a [Pair] of start and end timestamps for the governing month
     */
    fun rangeContaining(timestamp: Long): Pair<Long, Long> {
        // Two calendars are needed because add mutates tempCalendar, while currentMonthCalendar is
        // the one passed to monthRange for the timestamp's own month.
        val tempCalendar = timestamp.toCalendar()
        val currentMonthCalendar = timestamp.toCalendar()
        val currentMonthRange =
            monthRange(account.dayStartMonth, account.dayStartType, currentMonthCalendar, accountList)
        return when {
            // A timestamp before its own month's range belongs to the previous month, and one
            // after it belongs to the next month.
            timestamp < currentMonthRange.first -> {
                tempCalendar.add(Calendar.MONTH, -1)
                monthRange(account.dayStartMonth, account.dayStartType, tempCalendar, accountList)
            }

            timestamp > currentMonthRange.second -> {
                tempCalendar.add(Calendar.MONTH, 1)
                monthRange(account.dayStartMonth, account.dayStartType, tempCalendar, accountList)
            }

            else -> {
                currentMonthRange
            }
        }
    }

    /**
     * Returns a [Calendar] set to the month that governs [timestamp] based on
     * custom month boundaries.
     * If the timestamp is before the current month start, it returns the previous month;
     * after the current month end, it returns the next month; otherwise it returns the current month.
     *
     * @param timestamp the reference timestamp in milliseconds
     * @return a [Calendar] for the governing month
     */
    fun calendarFor(timestamp: Long): Calendar {
        val tempCalendar = timestamp.toCalendar()
        val currentMonthCalendar = timestamp.toCalendar()
        val currentMonthRange =
            monthRange(account.dayStartMonth, account.dayStartType, currentMonthCalendar, accountList)
        return when {
            timestamp < currentMonthRange.first -> {
                tempCalendar.add(Calendar.MONTH, -1)
                tempCalendar
            }

            timestamp > currentMonthRange.second -> {
                tempCalendar.add(Calendar.MONTH, 1)
                tempCalendar
            }

            else -> {
                // The timestamp lies inside its own month's range, so its calendar is returned
                // unchanged.
                tempCalendar
            }
        }
    }

    /**
     * Loads the report of the category [id] of [account] for [currentDate].
     *
     * @param currentDate The [Calendar] instance representing the relevant date for data fetching.
     * @param account The [Account] whose categories are being queried.
     * @param id The unique [Long] identifier of the category to be loaded.
     */
    fun loadCategoryById(currentDate: Calendar, account: Account, id: Long) {
        viewModelScope.launch {
            // All fields are set before reload, because reload's default argument reads
            // this.currentDate at call time.
            selectedId = id
            this@ReportEachCategoryViewModel.account = account
            this@ReportEachCategoryViewModel.currentDate = currentDate
            report.eachcategory.loadCategoryById(this@ReportEachCategoryViewModel, currentDate, account, id)
        }
    }

    /**
     * Cancels any running reload and starts loading the report for [currentDate].
     */
    fun reload(currentDate: Calendar = this.currentDate) {
        // Cancel existing job if still running
        job?.cancel()

        // Start new job
        job = viewModelScope.launch {
            loadReportEachCategory(currentDate)
        }

    }

    // The state the first commit's report helpers (report.eachcategory) read
    /** The selected category, as loadCategoryById reads it; the screen recolours and reloads on it. */
    val categoryEvents = MutableSharedFlow<CategoryEntity?>(replay = 1)
    /** The month rows of the bar chart (loadReportEachCategory). */
    val resultsState = MutableSharedFlow<List<ReportCategoryEachMonthModel>>(replay = 1)
    /** The query of the selected month's entries (eachMonth). */
    var monthlyJob: Job? = null
    var selectedDate: Calendar
        get() = currentDate
        set(value) { currentDate = value }
    val calendar: Calendar get() = currentDate
    var settings: Account
        get() = account
        set(value) { account = value }
    val currency: Account get() = account
    var categoryId: Long
        get() = selectedId
        set(value) { selectedId = value }
    /** The holidays the month ranges move off. */
    val filteredDates: List<Long> get() = accountList
    /** The daily data holder. */
    val holder: CategoryDao_Impl get() = dao
    val repository: CategoryDao_Impl get() = dao
    /** The category DAO. */
    val daoHolder: Lazy<CategoryDao> = lazy { altDao.value as CategoryDao }

    fun periodOf(timestamp: Long): Pair<Long, Long> = rangeContaining(timestamp)
    fun monthRange(timestamp: Long): Pair<Long, Long> = rangeContaining(timestamp)
    fun calendarAt(timestamp: Long): Calendar = calendarFor(timestamp)
    fun toCalendar(timestamp: Long): Calendar = timestamp.toCalendar()

    suspend fun loadReportEachCategory(selectedDate: Calendar) =
        report.eachcategory.loadReportEachCategory(this, selectedDate)
}
