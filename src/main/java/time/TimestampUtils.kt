package time

import app.support.TypefaceHelper

/** The stored holiday dates (JSON) as midnight timestamps; see TypefaceHelper.parseTimestamps. */
object TimestampUtils {
    fun parseTimestamps(json: String): List<Long> = TypefaceHelper.parseTimestamps(json)
}
