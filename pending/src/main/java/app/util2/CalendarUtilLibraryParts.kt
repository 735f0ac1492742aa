// Copies of library internals that R8 merged into CalendarUtil (androidx O.c0 supertype, Google datatransport logging, Guava lenientFormat, OkHttp cookie dates, kotlin.time.Duration, protobuf Utf8, androidx poolingcontainer, RecyclerView ScrollbarHelper, XMP ISO8601Converter, kotlin AbstractList); no app code uses them.
package app.util2

import G5.k_2
import O.c0_2
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.view.allViews
import com.google.android.gms.internal.auth.O_2
import com.google.android.gms.internal.auth.l_2
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import m3.v0_2
import x0.N_2
import x0.a0_2

/**
 * Provides stateless helpers through a companion object, and overrides b and c from c0_2 with
 * empty bodies. parseDuration reads an ISO-8601-style duration string, parses each component with
 * parseLongOrSaturate, and converts it with durationOfLong, which stores the result through
 * durationOfNanos or durationOfMillis as a Long whose low bit marks the unit. parseDateToMillis
 * uses indexOfSeparator to split its input into tokens and fills a GregorianCalendar from them.
 * parseIsoDateTime fills an m4.e_2 with date, time and zone values. logDebug and logError build
 * their tag with logTag, and the scroll helpers compute scrollbar metrics from two child views.
 */
abstract class CalendarUtilLibraryParts:c0_2 {
    /**
     * Empty body, so calling b has no effect unless a subclass overrides it; c below is the same.
     */
    override fun b(){
    }

    override fun c(){
    }
    companion object{
        @JvmStatic
        fun logTag(tag: String): String {
            // The length is capped at 23 characters only below API 26. The 9-character prefix
            // leaves room for 14 characters of tag, so "SchedulerConfig" becomes
            // "TRuntime.SchedulerConfi".
            return if (Build.VERSION.SDK_INT < 26) {
                val fullTag = "TRuntime.$tag"
                if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
            } else {
                "TRuntime.$tag"
            }
        }


        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // Each argument is turned into text once, before formatting: null becomes "null", and
            // a throwing toString is replaced by a marker so that formatting itself does not fail.
            val argsArray = args.map { arg ->
                arg?.let {
                    try {
                        it.toString()
                    } catch (e: Exception) {
                        // Despite the variable name, this is the fully qualified class name; the
                        // marker also carries the identity hash in hex.
                        val simpleName = it::class.java.name
                        val hashCode = Integer.toHexString(System.identityHashCode(it))
                        val identityString = "$simpleName@$hashCode"
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $identityString", e)
                        "<$identityString threw ${e::class.java.name}>"
                    }
                } ?: "null"
            }

            // This is only an initial capacity guess of 16 characters per argument; the builder
            // grows if the text is longer.
            val length = template.length + argsArray.size * 16
            val builder = StringBuilder(length)

            var templateStart = 0
            var i = 0
            // Each "%s" is replaced by the next argument, in order. For example, ("%s + %s", 1)
            // gives "1 + %s", because the loop stops when the arguments run out and the rest of
            // the template is copied as is.
            while (i < argsArray.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break

                builder.append(template, templateStart, placeholderStart)
                builder.append(argsArray[i])
                templateStart = placeholderStart + 2
                i++
            }

            builder.append(template, templateStart, template.length)

            // Arguments left over after the placeholders run out are appended in brackets. For
            // example, ("a %s", 1, 2) gives "a 1 [2]".
            if (i < argsArray.size) {
                builder.append(" [")
                builder.append(argsArray[i])
                i++
                while (i < argsArray.size) {
                    builder.append(", ")
                    builder.append(argsArray[i])
                    i++
                }
                builder.append(']')
            }

            return builder.toString()
        }

        @JvmStatic
        fun parseDateToMillis(length: Int, input: String): Long {
            // Skips leading delimiters to the first token start. The loop then alternates: the
            // call with invert=true finds the token end, and the call with invert=false finds the
            // next token start.
            var index = CalendarUtil.indexOfSeparator(0, length, input, false)

            var year: Int? = null
            var month: Int? = null
            var day: Int? = null
            var hour: Int? = null
            var minute: Int? = null
            var second: Int? = null

            val matcher = t6.i.m.matcher(input)
            while (index < length) {
                val indexPrev = index
                index = indexOfSeparator(index + 1, length, input, true)
                matcher.region(indexPrev, index)
                // Each token fills the first slot still null in the order time, day, month, year,
                // so once a slot is filled a later token matching the same pattern is ignored. A
                // token that matches nothing is skipped.
                when {
                    hour == null && matcher.usePattern(t6.i.m).matches() -> {
                        hour = matcher.group(1).toInt()
                        minute = matcher.group(2).toInt()
                        second = matcher.group(3).toInt()
                    }
                    day == null && matcher.usePattern(t6.i.l).matches() -> {
                        day = matcher.group(1).toInt()
                    }
                    month == null && matcher.usePattern(t6.i.k).matches() -> {
                        // The month number comes from where the lower-cased match sits in t6.i.k's
                        // pattern text, divided by four. It is treated as 1-based, because MONTH
                        // is later set to month - 1.
                        month = t6.i.k.pattern().indexOf(
                            matcher.group(1).lowercase(Locale.US)
                        ) / 4
                    }
                    year == null && matcher.usePattern(t6.i.j).matches() -> {
                        year = matcher.group(1).toInt()
                    }
                }
                index = indexOfSeparator(index + 1, length, input, false)
            }

            // Two-digit years: 70-99 map to 19xx, 0-69 to 20xx.
            if (year in 70..99) year = year!! + 1900
            // A parsed year of 94 becomes 1994 and a year of 5 becomes 2005. Years of 100 or more
            // are kept, but the check below rejects anything before 1601.
            if (year in 0..69) year = year!! + 2000
            require(year != null && year >= 1601)
            require(month != null)
            require(day != null && day in 1..31)
            require(hour != null && hour in 0..23)
            require(minute != null && minute in 0..59)
            require(second != null && second in 0..59)
            // Each require throws IllegalArgumentException on a missing or out-of-range field.
            // Because the calendar is non-lenient, a date such as day 31 of a 30-day month fails
            // when timeInMillis is read instead of rolling over.
            return GregorianCalendar(u6.b_2.e).run {
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
                set(Calendar.MILLISECOND, 0)
                timeInMillis
            }
        }

        @JvmStatic
        fun parseLongOrSaturate(s: String): Long {
            val firstDigit = when {
                // A leading '+' or '-' is skipped when counting digits.
                s.length > 0 && s[0] in "+-" -> 1
                else -> 0
            }
            val digitCount = s.length - firstDigit
            // Any all-digit string longer than 16 digits saturates, even one that would fit in a
            // Long. A string holding a non-digit goes to parseLong, which throws
            // NumberFormatException.
            if (digitCount > 16) {
                // Too long for a Long: saturate unless a non-digit makes it a parse error.
                if ((firstDigit..s.lastIndex).any { s[it] !in '0'..'9' }) {
                    return java.lang.Long.parseLong(if (s.startsWith("+")) s.drop(1) else s)
                } else {
                    return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            // A leading '+' is dropped before parsing. An empty string reaches parseLong and
            // throws NumberFormatException.
            return java.lang.Long.parseLong(if (s.startsWith("+")) s.drop(1) else s)
        }

        @JvmStatic
        fun durationOfInt(value: Int, unit: DurationUnit): Long {
            // DurationUnit is ordered from NANOSECONDS up to DAYS, so this branch covers
            // nanoseconds through seconds and goes straight to the nanosecond encoding.
            return if (unit <= DurationUnit.SECONDS) {
                durationOfNanos(k_2.h(value.toLong(), unit, DurationUnit.NANOSECONDS))
            } else {
                durationOfLong(value.toLong(), unit)
            }
        }

        @JvmStatic
        fun durationOfLong(value: Long, unit: DurationUnit): Long {
            // Values within plus or minus this bound (MAX_NANOS passed through k_2.h toward unit)
            // are stored with the nanosecond encoding.
            val maxNanosInUnit = k_2.h(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
            if (value in -maxNanosInUnit..maxNanosInUnit) {
                return durationOfNanos(k_2.h(value, unit, DurationUnit.NANOSECONDS))
            }
            // Larger values are converted to milliseconds with TimeUnit.convert, which clamps to
            // the Long range instead of overflowing. The result is passed through v0_2.g and then
            // flagged as milliseconds.
            return durationOfMillis(v0_2.g(DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit())))
        }

        @JvmStatic
        @Throws(O_2::class)
        fun decodeUtf8TwoByte(b1: Byte, b2: Byte, tempChars: CharArray, tempPos: Int) {
            // A lead byte below 0xC2 (signed -62) is rejected, which excludes the overlong leads
            // 0xC0 and 0xC1 and any continuation byte. The second byte must lie in 0x80..0xBF.
            if (b1 < -62 || isNotContinuationByte(b2)) {
                throw O_2.a()
            }
            // Takes the low 5 bits of the lead byte and the low 6 bits of the continuation byte.
            // For example, C3 A9 gives (3 shl 6) or 0x29 = 0xE9, which is 'é'.
            tempChars[tempPos] = (b1.toInt() and 0x1F shl 6 or (b2.toInt() and 0x3F)).toChar()
        }


        @JvmStatic
        @Throws(O_2::class)
        fun decodeUtf8FourByte(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            tempChars: CharArray,
            tempPos: Int
        ) {
            // Bytes 2 to 4 must all be continuation bytes. The shifted sum of the lead byte and
            // byte2 is zero only when the code point is in U+10000..U+10FFFF, so overlong forms
            // and values above that range fail.
            if (!isNotContinuationByte(byte2) && (byte1.toInt() shl 28) + (byte2 + 112) shr 30 == 0 && !isNotContinuationByte(byte3) && !isNotContinuationByte(
                    byte4
                )
            ) {
                val codePoint: Int =
                    byte1.toInt() and 7 shl 18 or (byte2.toInt() and 63 shl 12) or (byte3.toInt() and 63 shl 6) or (byte4.toInt() and 63)
                // Splits the code point into a UTF-16 surrogate pair, so the caller's array needs
                // room at tempPos and tempPos + 1. For example, F0 9F 98 80 is U+1F600, which
                // gives 55232 + 125 = 0xD83D and 56320 + 512 = 0xDE00.
                tempChars[tempPos] = (55232 + (codePoint ushr 10)).toChar()
                tempChars[tempPos + 1] = (56320 + (codePoint and 1023)).toChar()
                return
            }
            throw O_2.a()
        }

        @JvmStatic
        @Throws(O_2::class)
        fun decodeUtf8ThreeByte(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            tempChars: CharArray,
            tempPos: Int
        ) {
            // After lead byte E0, the second byte must be at least 0xA0 (signed -96), which
            // rejects overlong forms. After lead byte ED, it must be below 0xA0, which rejects
            // surrogate code points.
            if (!isNotContinuationByte(byte2) && (byte1.toInt() != -32 || byte2 >= -96) && (byte1.toInt() != -19 || byte2 < -96)) {
                if (!isNotContinuationByte(byte3)) {
                    // Combines 4, 6 and 6 bits. For example, E2 82 AC gives 0x2000 or 0x80 or 0x2C
                    // = 0x20AC, which is '€'.
                    tempChars[tempPos] =
                        (byte1.toInt() and 0x0F shl 12 or (byte2.toInt() and 63 shl 6) or (byte3.toInt() and 63)).toChar()
                    return
                }
            }
            throw O_2.a()
        }

        @JvmStatic
        fun isAsciiByte(b: Byte): Boolean {
            // Bytes are signed, so 0x00..0x7F are exactly the non-negative values.
            return b >= 0
        }

        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Continuation bytes 0x80..0xBF are signed -128..-65, so any greater value, including
            // every ASCII byte, returns true.
            return b > -65
        }

        @JvmStatic
        fun parseDuration(value: String): Long {
            val length = value.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }


            val firstChar = value[0]
            val hasSign = firstChar == '+' || firstChar == '-'
            val digitsOffset = if (hasSign) 1 else 0
            // Only a leading '-' negates the whole result; a leading '+' is accepted and ignored.
            val isNegative = hasSign && value.isNotEmpty() && value[0].equals('-', ignoreCase = false)

            require(length > digitsOffset) { "No components" }

            // 'P' must follow the optional sign, and at least one character must follow 'P', so
            // "P" and "-P" are rejected.
            if (value[digitsOffset] != 'P') {
                throw IllegalArgumentException()
            }

            var current = digitsOffset + 1
            if (current == length) {
                throw IllegalArgumentException()
            }

            var lastUnit: DurationUnit? = null
            var totalDuration: Long = 0
            var isTimePart = false

            while (current < length) {
                // Only one 'T' is allowed, and it must be followed by a component, so "PT" is
                // rejected.
                if (value[current] == 'T') {
                    if (isTimePart) {
                        throw IllegalArgumentException()
                    }
                    isTimePart = true
                    current++
                    if (current == length) {
                        throw IllegalArgumentException()
                    }
                    continue
                }

                var numberEnd = current
                // The number runs over digits, signs and dots, so a component such as "-5" or
                // "1.5" is taken whole and checked later.
                while (
                    numberEnd < value.length &&
                    (value[numberEnd] in '0'..'9' || value[numberEnd] in "+-.")
                ) {
                    numberEnd++
                }

                val numberString = value.substring(current, numberEnd)

                if (numberString.isEmpty()) {
                    throw IllegalArgumentException()
                }

                // ✅ check unit ngay sau number
                val unitIndex = current + numberString.length
                // A number that ends the string, as in "PT5", has no unit character and fails
                // here.
                require(unitIndex >= 0 && unitIndex <= value.lastIndex) {
                    "Missing unit for value $numberString"
                }

                val unitChar = value[unitIndex]
                current = unitIndex + 1

                // Before 'T', only 'D' is accepted. After it, only 'H', 'M' and 'S' are accepted,
                // so 'M' always means minutes.
                val unit = if (!isTimePart) {
                    when (unitChar) {
                        'D' -> DurationUnit.DAYS
                        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }

                // Units must strictly decrease, so "PT30M1H" and a repeated unit such as "PT1H2H"
                // are rejected.
                require(lastUnit == null || lastUnit > unit) { "Unexpected order of duration components" }
                lastUnit = unit

                val dotIndex = numberString.indexOf('.')

                // A fraction is handled only for seconds with at least one digit before the dot.
                // ".5S" or "1.5H" reach parseLongOrSaturate and throw NumberFormatException.
                val duration = if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val intPart = numberString.substring(0, dotIndex)
                    val intValue = parseLongOrSaturate(intPart)
                    // The whole-seconds part is added to the total here. The fractional part
                    // computed below is added again at the end of the loop, so "PT1.5S"
                    // contributes 1 s here and the fraction from ".5" afterwards.
                    totalDuration = a6.b_2.g(totalDuration, durationOfLong(intValue, unit))

                    val fracPart = numberString.substring(dotIndex)
                    val fracValue = fracPart.toDouble()

                    val fractionNanos = k_2.g(fracValue, unit, DurationUnit.NANOSECONDS)
                    require(!fractionNanos.isNaN()) { "Duration value cannot be NaN." }

                    val fracNanosLong = l_2.T(fractionNanos)
                    // A fraction that stays within MAX_NANOS uses the nanosecond encoding.
                    // Otherwise the fraction is taken through milliseconds and normalized.
                    if (fracNanosLong in -MAX_NANOS..MAX_NANOS) {
                        durationOfNanos(fracNanosLong)
                    } else {
                        val millis = l_2.T(k_2.g(fracValue, unit, DurationUnit.MILLISECONDS))
                        durationOfMillisNormalized(millis)
                    }
                } else {
                    val longValue = parseLongOrSaturate(numberString)
                    durationOfLong(longValue, unit)
                }

                // Each component is added to the running total with a6.b_2.g. For example,
                // "PT1H30M" adds an hour component and then a thirty-minute component.
                totalDuration = a6.b_2.g(totalDuration, duration)
            }

            if (isNegative) {
                // Negate the magnitude while keeping the unit bit.
                totalDuration = (-(totalDuration shr 1) shl 1) + (totalDuration.toInt() and 1)
            }
            return totalDuration
        }

        @JvmStatic
        fun resetViewTags(view: View) {
            for (viewToReset in view.allViews) {
                // The tag holder is created and stored on the view when it is absent, so the next
                // pass finds it under the same key.
                var holder = viewToReset.getTag(2131296934) as V.a?
                if (holder == null) {
                    holder = V.a()
                    viewToReset.setTag(2131296934, holder)
                }

                val viewObservers = holder.a
                val lastIndex = viewObservers.lastIndex
                if (-1 < lastIndex) {
                    d4.r_2.r(viewObservers[lastIndex])
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun computeScrollExtent(
            state: a0_2,
            orientationHelper: c0.g_2,
            startChild: View?,
            endChild: View?,
            layoutManager: N_2,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            // Returns 0 when there is nothing to measure: layoutManager.v() or state.b() is zero,
            // or either child is null.
            if (layoutManager.v() == 0 || state.b() == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                // Without smooth scrolling, the extent is the count of values spanned by the two
                // children's N_2.L results. For example, 10 and 14 give 5.
                return Math.abs(
                    N_2.L(startChild) - N_2.L(endChild)
                ) + 1
            }
            // With smooth scrolling, the extent is the distance from orientationHelper.e of the
            // start child to orientationHelper.b of the end child, capped by
            // orientationHelper.l().
            val laidOutArea = orientationHelper.b(endChild) - orientationHelper.e(startChild)
            return Math.min(orientationHelper.l(), laidOutArea)
        }

        @JvmStatic
        fun computeScrollOffset(
            state: a0_2,
            orientationHelper: c0.g_2,
            startChild: View?,
            endChild: View?,
            layoutManager: N_2,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean,
        ): Int {
            if (layoutManager.v() == 0 || state.b() == 0 || startChild == null || endChild == null) {
                return 0
            }

            val laidOutRange = Math.abs(
                N_2.L(startChild) - N_2.L(
                    endChild
                )
            ) + 1
            val minPosition = Math.min(N_2.L(startChild), N_2.L(endChild))
            val maxPosition = Math.max(N_2.L(startChild), N_2.L(endChild))
            // In reverse layout, the count before the visible range is taken from the far end. For
            // example, state.b() = 40 with positions 10..14 gives 40 - 14 - 1 = 25, while normal
            // layout gives 10.
            val itemsBefore = if (reverseLayout) {
                Math.max(
                    0, state.b() - maxPosition - 1
                )
            } else {
                Math.max(0, minPosition)
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore
            }
            val laidOutArea = Math.abs(
                orientationHelper.b(endChild) - orientationHelper.e(
                    startChild
                )
            )
            // For example, an area of 500 over 5 positions gives 100 per row. Ten rows before then
            // give 1000, plus the difference between orientationHelper.k() and the start child's e
            // value.
            val avgSizePerRow = laidOutArea.toFloat() / laidOutRange
            return Math.round(
                itemsBefore * avgSizePerRow + (orientationHelper.k() - orientationHelper.e(startChild))
            )
        }

        @JvmStatic
        fun computeScrollRange(
            state: a0_2,
            orientationHelper: c0.g_2,
            startChild: View?,
            endChild: View?,
            layoutManager: N_2,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            if (layoutManager.v() == 0 || state.b() == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                // Without smooth scrolling, the range is state.b() itself, in the same row units
                // as the unsmoothed offset and extent.
                return state.b()
            }
            val laidOutArea = (orientationHelper.b(endChild)
                    - orientationHelper.e(startChild))
            val laidOutRange = 1 + Math.abs(
                N_2.L(startChild) - N_2.L(
                    endChild
                )
            )
            // Scales the per-row size by state.b(). For example, an area of 500 over 5 positions
            // with state.b() = 40 gives 4000; the fraction is truncated by toInt.
            return (laidOutArea.toFloat() / laidOutRange * state.b()).toInt()
        }

        @JvmStatic
        @Throws(l4.b_2::class)
        fun parseIsoDateTime(isoString: String?): m4.e_2 {
            // Null and empty input both throw l4.b_2 with code 5.
            if (isoString.isNullOrEmpty()) {
                throw l4.b_2("Empty convert-string", 5)
            }

            // All numeric fields start at 0, and the flags A, B and C start at false. A is set
            // once a date part is read, B once a time part is read, and C once a zone is read.
            val dateTime = m4.e_2().apply {
                q = 0
                t = 0
                u = 0
                v = 0
                w = 0
                x = 0
                y = null
                A = false
                B = false
                C = false
            }

            if (isoString.isEmpty()) return dateTime
            val parser = L0.j_2()
            parser.b = 0
            parser.a = isoString
            if (parser.c(0) == '-') {
                parser.f()
            }

            // read year&month&day&T
            val parsedYear: Int = parser.d(9999, "Invalid year in date string")
            if (parser.e() && parser.b() != '-') {
                throw l4.b_2("Invalid date string, after year", 5)
            }
            // The year is stored as its absolute value capped at 9999; month and day are clamped
            // to 1..12 and 1..31.
            dateTime.q = min(abs(if (parser.c(0) == '-') -parsedYear else parsedYear), 9999)
            dateTime.A = true

            if (parser.e()) {
                parser.f()

                val parsedMonth: Int = parser.d(12, "Invalid month in date string")
                if (parser.e() && parser.b() != '-') {
                    throw l4.b_2("Invalid date string, after month", 5)
                }
                dateTime.t = if (parsedMonth < 1) 1 else (if (parsedMonth > 12) 12 else parsedMonth)
                dateTime.A = true

                if (parser.e()) {
                    parser.f()

                    val parsedDay: Int = parser.d(31, "Invalid day in date string")
                    if (parser.e() && parser.b() != 'T') {
                        throw l4.b_2("Invalid date string, after day", 5)
                    }
                    dateTime.u = if (parsedDay < 1) 1 else (if (parsedDay > 31) 31 else parsedDay)
                    dateTime.A = true

                    if (parser.e()) {
                        parser.f()

                        // read hour
                        dateTime.v = abs(parser.d(23, "Invalid hour in date string")).coerceAtMost(23)
                        dateTime.B = true

                        if (parser.e()) {
                            // The minute is optional. A string such as "2020-01-02T10Z" skips it
                            // and goes straight to the zone.
                            if (parser.b() == ':') {
                                parser.f()

                                // read minute
                                val parsedMinute = parser.d(59, "Invalid minute in date string")
                                if (parser.e() && parser.b() != ':' && parser.b() != 'Z' && parser.b() != '+' && parser.b() != '-') {
                                    throw l4.b_2("Invalid date string, after minute", 5)
                                }
                                dateTime.w = abs(parsedMinute).coerceAtMost(59)
                                dateTime.B = true
                            }

                            if (parser.e()) {
                                // read second
                                if (parser.e() && parser.b() == ':') {
                                    parser.f()

                                    val parsedSecond = parser.d(59, "Invalid whole seconds in date string")
                                    if (parser.e() && parser.b() != '.' && parser.b() != 'Z' && parser.b() != '+' && parser.b() != '-') {
                                        throw l4.b_2("Invalid date string, after whole seconds", 5)
                                    }
                                    dateTime.x = abs(parsedSecond).coerceAtMost(59)
                                    dateTime.B = true

                                    if (parser.b() == '.') {
                                        parser.f()

                                        val fractionStartIdx = parser.b
                                        var fractionalSeconds = parser.d(999999999, "Invalid fractional seconds in date string")

                                        if (parser.e() && parser.b() != 'Z' && parser.b() != '+' && parser.b() != '-') {
                                            throw l4.b_2(
                                                "Invalid date string, after fractional second",
                                                5
                                            )
                                        }

                                        // Scale the fraction to nanoseconds (nine digits).
                                        var fractionLen = parser.b - fractionStartIdx
                                        // The fraction is padded or trimmed to nine digits. For
                                        // example, ".5" gives 5 multiplied eight times by ten,
                                        // which is 500000000 ns, and ".123" gives 123000000.
                                        while (fractionLen > 9) {
                                            fractionalSeconds /= 10
                                            --fractionLen
                                        }
                                        while (fractionLen < 9) {
                                            fractionalSeconds *= 10
                                            ++fractionLen
                                        }
                                        dateTime.z = fractionalSeconds
                                        dateTime.B = true
                                    }
                                }
                                else if (parser.b() != 'Z' && parser.b() != '+' && parser.b() != '-') {
                                    throw l4.b_2("Invalid date string, after time", 5)
                                }

                                // Leaves results as 0 if no time zone offset information.
                                if (parser.e()) {
                                    var offset = 0
                                    var minuteOffset = 0
                                    var sign = 0

                                    // 'Z' keeps sign at 0, so the offset below becomes 0 whatever
                                    // other values are set.
                                    if (parser.b() == 'Z') {
                                        parser.f()
                                        sign = 0
                                    }
                                    else if (parser.e()) {
                                        if (parser.b() == '+') {
                                            sign = 1
                                        }
                                        else if (parser.b() == '-') {
                                            sign = -1
                                        }
                                        else {
                                            throw l4.b_2("Time zone must begin with 'Z', '+', or '-'", 5)
                                        }
                                        parser.f()

                                        offset = parser.d(23, "Invalid time zone hour in date string")
                                        if (parser.e()) {
                                            if (parser.b() == ':') {
                                                parser.f()

                                                minuteOffset = parser.d(59, "Invalid time zone minute in date string")
                                            }
                                            else {
                                                throw l4.b_2("Invalid date string, after time zone hour", 5)
                                            }
                                        }
                                    }
                                    // The offset is in milliseconds. For example, "+05:30" gives
                                    // (30 * 60000 + 5 * 3600000) * 1 = 19800000. The zone gets an
                                    // empty ID.
                                    dateTime.y = SimpleTimeZone((minuteOffset * MINUTE_MS + offset * HOUR_MS) * sign, "")
                                    dateTime.B = true
                                    dateTime.C = true

                                    // Any character left after the zone makes the whole parse
                                    // fail.
                                    if (parser.e()) {
                                        throw l4.b_2("Invalid date string, extra chars at end", 5)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return dateTime
        }

        /**
         * One hour and one minute in milliseconds, used only to build the zone offset.
         */
        private const val HOUR_MS = 60 * 60 * 1000

        private const val MINUTE_MS = 60 * 1000

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed, since it is treated as an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun logDebug(message: Any?, tag: String, messageTemplate: String) {
            val tag = logTag(tag)
            // The message is formatted only when the tag is loggable at DEBUG. The template
            // receives message as its single argument, using the default locale.
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, java.lang.String.format(messageTemplate, message))
            }
        }

        // Returns the first index in [startIndex, endIndex) whose character is (or, when invert is set, is not) a date character.
        @JvmStatic
        fun indexOfSeparator(startIndex: Int, endIndex: Int, input: String, invert: Boolean): Int {
            for (index in startIndex until endIndex) {
                val c = input[index]
                // Control characters other than tab, characters from DEL upward, ASCII letters,
                // digits and ':' count as token characters. Spaces, tabs, commas, '-', '/' and
                // similar characters separate tokens.
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                        c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                // With invert false, the result is the start of the next token; with invert true,
                // it is the end of the current one. endIndex is returned when no such index
                // exists.
                if (dateCharacter == !invert) {
                    return index
                }
            }
            return endIndex
        }

        // Raw duration values: the magnitude is shifted left by one, the low bit set marks milliseconds.
        @JvmStatic
        fun durationOfMillis(value: Long): Long {
            // For example, 5 ms is stored as 11.
            return (value shl 1) + 1L
        }

        @JvmStatic
        fun durationOfMillisNormalized(value: Long): Long {
            // The bounds equal MAX_NANOS divided by one million, rounded down, so value * 1000000
            // stays within the nanosecond range. Larger values are passed through v0_2.g and kept
            // in milliseconds.
            return if (value in -4611686018426L..4611686018426L) {
                durationOfNanos(value * 1000000)
            } else {
                durationOfMillis(v0_2.g(value))
            }
        }

        @JvmStatic
        fun durationOfNanos(value: Long): Long {
            // The low bit stays 0, which marks nanoseconds; for example, 5 ns is stored as 10.
            return value shl 1
        }

        @JvmStatic
        fun logError(tag: String, message: String, tr: Exception) {
            // Logs at ERROR only when the built tag is loggable at that level.
            logTag(tag)
                .takeIf { Log.isLoggable(it, Log.ERROR) }
                ?.let { logTag ->
                    Log.e(logTag, message, tr)
                }
        }

        /**
         * The largest magnitude, in nanoseconds, that durationOfLong and parseDuration store with
         * the nanosecond encoding.
         */
        private const val MAX_NANOS: Long = 4611686018426999999
    }
}
