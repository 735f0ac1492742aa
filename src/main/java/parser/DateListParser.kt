package parser

import app.support.TypefaceHelper

/** The stored holidays JSON (AccountRepository.getSavedDates) as day timestamps. */
object DateListParser {
    @JvmStatic
    fun parse(json: String): ArrayList<Long> = TypefaceHelper.parseTimestamps(json)
}
