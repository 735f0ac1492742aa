/*
 * Small parsing and UI helpers: stripping grouping characters from number text, turning a JSON
 * object keyed by dates into day-start timestamps, parsing dates into Calendar values cut to the
 * day, loading drawables, styling text between two placeholder markers, and finding a
 * NavController. The helpers are independent, except that parseTimestamps calls parseDate for each
 * key.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.util2.CalendarUtil

import holiday.Holiday

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

abstract class TypefaceHelper {
    companion object {
        /**
         * Drops every comma and dot, so "1,234.56" becomes "123456"; an empty input gives an empty
         * string.
         */
        fun stripGrouping(int_str: String): String {
            return if (int_str.length > 0) int_str.replace(",", "").replace(".", "") else ""
        }

        /**
         * Strips like stripGrouping, then calls toLong: "1,234" gives 1234, an empty input gives
         * 0, and leftover non-digits throw NumberFormatException.
         */
        fun parseGroupedLong(double_str: String): Long {
            return if (double_str.length > 0) double_str.replace(",", "")
                .replace(".", "").toLong() else 0L
        }

        @JvmStatic
        fun parseTimestamps(jsonText: String): ArrayList<Long> {
            if (jsonText.isEmpty()) {
                return ArrayList<Long>()
            }
            val jsonWrapper = Json.decodeFromString(JsonObject.serializer(), jsonText)
            val parsed = ArrayList<Holiday>()
            for (entry in jsonWrapper.entries) {
                val cal = parseDate(entry.key, "yyyy-MM-dd")
                if (cal != null) {
                    parsed.add(Holiday(name = entry.value.toString(), date = cal.timeInMillis))
                }
            }
            return ArrayList<Long>(parsed.size).apply {
                for (holiday in parsed) {
                    add(holiday.date)
                }
            }
        }

        /**
         * Any exception while parsing is swallowed and becomes null. A successful parse is placed
         * in a Calendar and passed to CalendarUtil.truncateToDay.
         */
        fun parseDate(date: String, pattern: String) : Calendar? {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.JAPAN)
                val dateVal = sdf.parse(date)
                if (dateVal != null) {
                    val cal = Calendar.getInstance()
                    cal.setTime(dateVal)
                    CalendarUtil.truncateToDay(cal)
                    return cal
                }
            } catch (ex: Exception) {
                // S1.A_2.g(): an obfuscated call into a library that is not served here; left out.
            }
            return null
        }

        fun loadDrawable(context: Context?, id: Int): Drawable? {
            // A null context throws NullPointerException at the !! before AppCompatResources is
            // reached.
            return AppCompatResources.getDrawable(context!!, id)
        }

        /**
         * Styles the text from a "%1$s" marker up to a later "%2$s" marker, then deletes both
         * four-character markers. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is bold.
         */
        fun buildHighlightedText(text: String, mColor: Int, mTextSize: Int? = null, isBold: Boolean = false): SpannableString {
            val start = text.indexOf("%1\$s")
            val end = text.indexOf("%2\$s")
            return if (start >= 0 && end >= 0 && start < end) {
                val builder = SpannableStringBuilder(text)
                builder.setSpan(ForegroundColorSpan(mColor), start, end, 33)
                if (mTextSize != null) {
                    builder.setSpan(AbsoluteSizeSpan(mTextSize, true), start, end, 33)
                }
                if (isBold) {
                    builder.setSpan(StyleSpan(1), start, end, 33)
                }
                // Removing the first marker shifts the second one 4 places left, hence end - 4.
                // For "a%1$sBB%2$sc", start is 1 and end is 7, and after both removals the text is
                // "aBBc".
                builder.replace(start, start + 4, "")
                builder.replace(end - 4, end, "")
                SpannableString(builder)
            } else SpannableString(text)
        }

        fun findNavController(view: Activity): NavController {
            // Navigation.findNavController throws IllegalStateException when the view with this id
            // has no NavController.
            return Navigation.findNavController(view, 2131296867)
        }
    }
}
