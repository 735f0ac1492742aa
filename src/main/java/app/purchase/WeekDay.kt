package app.purchase

/** Days of the week, numbered as java.util.Calendar numbers them (SUNDAY 1 to SATURDAY 7). */
enum class WeekDay(val number: Int) {
    SUNDAY(1), MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7)
}
