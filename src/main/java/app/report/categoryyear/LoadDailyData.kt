/*
 * Splits an account's daily records into fiscal-year pages. It fills `categories` with one year
 * entry per page and fills `categoryTotals` with each page's date range, keyed by page number
 * starting at 1. When there is no data, it creates a single page for the current fiscal year. It
 * then signals a refresh on the main thread.
 */
package app.report.categoryyear

import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import app.bankaccount.BankAccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.dailydata.DailyDataDao
import app.dailydata.DailyDataEntity
import app.dailydata.DailyDataItem
import app.data.dao.AccountEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

suspend fun CategoryAllYearViewModel.loadDailyData(
    account: AccountEntity
) {
    // This placeholder is always replaced at index 0, before its end date is compared.
    var yearIndexTotal = Pair(0L, 0L)
    var dailyDataListAll: ArrayList<DailyDataItem> = arrayListOf()

    val accountId = account.id ?: 0L
    // Only the first emission of the repository flow is read, so later database changes do not
    // rerun this split.
    val dailyDataItems = repository.getDailyDataWithJoins(accountId).first()
    dailyDataListAll.addAll(dailyDataItems)

    if (dailyDataListAll.isEmpty()){
        loaded = false
        // A single placeholder page means the pager still has one page to show when the account
        // has no records.
        yearIndex = 1

        categories.clear()
        val fiscalYearRange = CalendarUtil.currentFiscalYearRange(
            this.account.monthStartYear,
            this.account.dayStartMonth,
            this.account.startDateOfMonthOption,
            yearEntries
        )
        val yearEntry = CalendarUtil.getYearForDate(fiscalYearRange.first.toLong(), this.account,
            yearEntries
        )

        // Keys start at 1 while `categories` is 0-based, so page key k pairs with `categories[k -
        // 1]`.
        categoryTotals[yearIndex] = fiscalYearRange
        categories.add(yearEntry)
    }else {

        loaded = true
        yearIndex = 0
        categories.clear()

        // This relies on ascending date order. A record dated before the current range's end never
        // opens a page. For example, records in two fiscal years give `yearIndex` 2, with keys 1
        // and 2 and two entries in `categories`.
        dailyDataListAll.forEachIndexed { index, dailyData ->
            val dt = dailyData.dataDaily?.date ?: 0L

            // A new page starts whenever the date passes the end of the current fiscal year
            if (index == 0 || dt > yearIndexTotal.second) {
                yearIndexTotal = CalendarUtil.containingFiscalYearRange(dt, this.account, yearEntries)
                yearIndex += 1
                val yearEntry = CalendarUtil.getYearForDate(yearIndexTotal.first, this.account,
                    yearEntries
                )
                categories.add(yearEntry)
                categoryTotals[yearIndex] = yearIndexTotal
            }
        }
    }
    // The refresh event is emitted on the main dispatcher, so observers that touch views receive
    // it there.
    withContext(Dispatchers.Main) {
        triggerRefresh()
    }
}
