package app.calendar.model

/**
 * One cell of the calendar grid: the day's midnight millis, whether it lies outside the shown
 * accounting month, its weekend and holiday marks and its formatted income and expense totals.
 */
class CalendarDay(val date: Long) {
    var isOutOfRange = false
    var isSaturday = false
    var isSunday = false
    var isHoliday = false
    var incomeText = ""
    var expenseText = ""
}
