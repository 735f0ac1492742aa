package app.collections

/** The bounds of an export period held as [start, end] millis (DataPeriodFragment.period). */
object PeriodBounds {
    fun lower(period: LongArray?): Long = period?.getOrNull(0) ?: 0L

    fun upper(period: LongArray?): Long = period?.getOrNull(1) ?: 0L
}
