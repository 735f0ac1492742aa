package app.util

import android.content.Context
import app.dailydata.DailyDataEntity
import app.fixedcost.FixedCostDao
import app.fixedcost.model.FixedCostEntity
import app.util2.CalendarUtil
import J3.ObjectHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * The daily entries a fixed cost still owes up to [today] (a truncateToDay millis): one per period
 * from its start date (DateUtils.addPeriod), counting only period dates after
 * lastInsertToDailyData and not after its end date (0 = none). Each is posted on the date
 * DateUtils.resolveDayOff gives, with the fixed cost's amount, title, category, bank account,
 * book and type.
 */
fun fixedCostEntriesDue(fixedCost: FixedCostEntity, context: Context?, today: Long, holidays: List<Long>): List<DailyDataEntity> {
    val start = fixedCost.startDate.toCalendar()
    CalendarUtil.truncateToDay(start)
    val last = if (fixedCost.endDate != 0L) minOf(fixedCost.endDate, today) else today
    val entries = LinkedHashSet<DailyDataEntity>()
    var i = 0
    while (true) {
        // A fresh copy of the start is moved i periods, as when the fixed cost is saved.
        val day = start.clone() as Calendar
        DateUtils.addPeriod(context, fixedCost.frequency, day, i)
        if (day.timeInMillis > last) break
        if (day.timeInMillis > fixedCost.lastInsertToDailyData) {
            entries.add(
                DailyDataEntity(
                    date = DateUtils.resolveDayOff(context, fixedCost.dayOffOption, day, holidays),
                    money = fixedCost.money,
                    memo = fixedCost.title,
                    categoryId = fixedCost.categoryId,
                    bankAccountId = fixedCost.bankAccountId,
                    accountId = fixedCost.accountId,
                    type = fixedCost.type,
                    fixedCostId = fixedCost.id ?: 0L,
                    delete = 0,
                )
            )
        }
        i++
    }
    return entries.toList()
}

/**
 * Posts what [fixedCost] owes up to today into daily data, then stores today as its
 * lastInsertToDailyData, so the next run starts after it.
 */
suspend fun updateFixedCost(
    fixedCost: FixedCostEntity,
    context: Context?,
    holidays: List<Long>,
    dailyDataRepository: ObjectHolder,
    fixedCostRepository: ObjectHolder,
) {
    val today = Calendar.getInstance().apply { CalendarUtil.truncateToDay(this) }.timeInMillis
    val entries = fixedCostEntriesDue(fixedCost, context, today, holidays)
    if (entries.isNotEmpty()) dailyDataRepository.insertMonthlyData(entries)
    fixedCost.lastInsertToDailyData = today
    val dao = fixedCostRepository.dao as FixedCostDao
    withContext(Dispatchers.IO) {
        dao.database.runInTransaction { dao.updateAdapter.handle(fixedCost) }
    }
}
