/*
 * Computes twelve monthly points per year for the balance-forward chart and stores them in the
 * view model, then signals completion through its loaded flow. It first copies the year ranges,
 * year list and account into the view model and clears earlier results. It then takes each year
 * index from 1 to yearCount, filters daily entries to that year's date range, and buckets them by
 * month with CalendarUtil.monthRange. When the account shows balances, each point is a running
 * balance seeded from the initial balance or the previous year's last point. Otherwise each point
 * is that month's own income minus expense, and months without entries become null.
 */
package app.report.balanceforward

import app.data.dao.AccountEntity
import app.dailydata.DailyDataEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class BalanceForwardSeriesBuilder(private val model: BalanceForwardViewModel,
                                  private val map: LinkedHashMap<Int, Pair<Long, Long>>,
                                  private val listYearHasData: ArrayList<Int>,
                                  private val account: AccountEntity,
                                  private val yearCount: Int,
                                  private val listAllDailyData: ArrayList<DailyDataEntity>) {
    suspend fun build() {
        // Entries of the latest year that had a date range; kept while a year has none
        var currentItemsYear = ArrayList<DailyDataEntity>()
        // The range map is keyed from 1 to match the loop below, while the year list is indexed
        // from 0, hence currentIndex = i - 1.
        model.setYearData(this.map)
        // Clearing first makes each build replace the stored series instead of merging into it.
        model.getAllYearData().clear()
        model.setYearList(this.listYearHasData)
        model.setAccount(this.account)
        for (i in 1..this.yearCount) {
            val currentTimePairYear = model.getYearData()[i]
            if (currentTimePairYear != null) {
                val iterator = this.listAllDailyData.iterator()
                val filtered = ArrayList<DailyDataEntity>()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Both bounds are inclusive and must be non-null; a null bound throws at the
                    // !!.
                    if (next.date in currentTimePairYear.first!!..currentTimePairYear.second!!) {
                        filtered.add(next)
                    }
                }
                currentItemsYear = filtered
            }
            val currentIndex = i - 1
            // Indices past the end of the year list are skipped, so yearCount may exceed the list
            // without error.
            if (currentIndex in 0..<model.getYearList().size) {
                // Only the first year starts from the account's initial balance; later years start
                // at zero and add the previous year's final point.
                var yearStartBalance = if (currentIndex == 0) {
                    model.getAccount().initBalance
                } else {
                    0L
                }
                val twelveMonthsData = ArrayList<Pair<Long, Long?>>()
                if (currentIndex > 0) {
                    // i - 2 equals currentIndex - 1, the previous year. If that year's last point
                    // is null or missing, the carry-in is 0.
                    val yearListIndex2 = model.getYearList()[i - 2]
                    val previousYearBalance = model.getAllYearData()[yearListIndex2]?.lastOrNull()?.second ?: 0L
                    yearStartBalance += previousYearBalance
                }

                // A zero start counts as no balance yet, so leading months without entries plot as
                // gaps rather than zeros.
                var accumulatedYearBalance: Long? = yearStartBalance.takeIf { it != 0L }
                val startCal = Calendar.getInstance()
                CalendarUtil.truncateToDay(startCal)
                // The stored month is 1-based while Calendar.MONTH is 0-based; e.g. a value of 4
                // becomes 3, which is April.
                startCal[Calendar.MONTH] = model.getAccount().monthStartYear - 1
                startCal[Calendar.DAY_OF_MONTH] = 1
                startCal[Calendar.YEAR] = model.getYearList()[currentIndex].toInt()
                for (j in 0 until 12) {
                    // monthRange turns the start calendar into the account's custom month window;
                    // both bounds must be non-null or the !! below throws.
                    val monthRange = CalendarUtil.monthRange(model.getAccount().dayStartMonth, model.getAccount().startDateOfMonthOption, startCal, model.getNonWorkingDays())
                    val startDate = monthRange.first!!.toLong()
                    val endDate = monthRange.second!!.toLong()
                    val entities = ArrayList<DailyDataEntity>()
                    for (next in currentItemsYear) {
                        if (next.date in startDate..endDate) {
                            entities.add(next)
                        }
                    }
                    val itemsByIncome = ArrayList<DailyDataEntity>()
                    for (next4 in entities) {
                        // Type 1 counts as income and type 0 as expense; entries of any other type
                        // are left out of both sums.
                        if (next4.type == 1) {
                            itemsByIncome.add(next4)
                        }
                    }
                    val itemsByExpense = ArrayList<DailyDataEntity>()
                    for (next5 in entities) {
                        if (next5.type == 0) {
                            itemsByExpense.add(next5)
                        }
                    }
                    var income = 0L
                    for (next6 in itemsByIncome) {
                        income += next6.money
                    }
                    var expense = 0L
                    for (next7 in itemsByExpense) {
                        expense += next7.money
                    }
                    if (model.getAccount().isBalanceVisible) {
                        val empty = itemsByIncome.isEmpty()
                        // With no balance yet, the first month that has entries sets it to net +
                        // yearStartBalance. For example, income 300 and expense 100 give 200, and
                        // a later month with 50 expense gives 150.
                        if (accumulatedYearBalance == null) {
                            if (!empty || !itemsByExpense.isEmpty()) {
                                accumulatedYearBalance = income - expense + yearStartBalance
                            }
                        } else if (empty && itemsByExpense.isEmpty() && accumulatedYearBalance == 0L) {
                            accumulatedYearBalance = null
                        } else {
                            accumulatedYearBalance = income - expense + accumulatedYearBalance
                        }
                        twelveMonthsData.add(Pair(startCal.timeInMillis, accumulatedYearBalance))
                    } else {
                        // Without balance display, each month stands alone: null when empty,
                        // otherwise that month's net.
                        twelveMonthsData.add(if (itemsByIncome.isEmpty() && itemsByExpense.isEmpty()) Pair(startCal.timeInMillis, null) else Pair(startCal.timeInMillis, income - expense))
                    }
                    // Advancing one month feeds the next monthRange call, and Calendar rolls the
                    // year over after December.
                    startCal.add(Calendar.MONTH, 1)
                }
                val yearKey = model.getYearList()[currentIndex]
                model.getAllYearData()[yearKey] = twelveMonthsData
            }
        }
        // Emits only after every year is stored, so collectors see the complete getAllYearData.
        model.getLoaded().emit(true)
    }
}
