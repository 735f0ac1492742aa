package parse

import app.support.TypefaceHelper
import java.util.Calendar

/** The export screen's parsers, over TypefaceHelper's. */
object Parse {
    /** The holiday dates (midnight millis) in the stored holiday JSON; empty for empty or bad text. */
    fun parseTimestamps(jsonText: String): ArrayList<Long> = TypefaceHelper.parseTimestamps(jsonText)

    /** The date text read with the pattern; null when it does not parse. */
    fun parseCalendar(date: String, pattern: String): Calendar? = TypefaceHelper.parseDate(date, pattern)
}
