/*
 * Gathers helpers for the app's screens: formatting money amounts, category percentages and file
 * sizes, reading text, hashing strings, re-encoding single bytes as UTF-8, capitalising words and
 * throttling navigation. lastClickTime is shared state in the companion that every
 * sendThrottledMessage call reads and updates, so one tap blocks navigation from any caller for
 * the interval. formatPercentages fills each category's percent text and, through formatValue and
 * CollectionsIndexUtils.getCurrencySuffix, its amount text. The Long overload converts the total
 * and delegates to the Float one.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.IdRes
import androidx.navigation.NavController
import app.collections.CollectionsIndexUtils
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.purchase.AppConstants
import app.purchase.CurrencyUnit
import app.purchase.DecimalFormatMode
import java.io.IOException
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

abstract class AppUtils {
    companion object {
        /**
         * Milliseconds of the last navigation allowed through. The starting value of 0 lets the
         * first call pass.
         */
        var lastClickTime: Long = 0
        fun Context.isLargeFontScale(): Boolean {
            // True from 1.3 upward: a scale of 1.3 gives true, 1.15 gives false.
            return this.resources.configuration.fontScale >= 1.3f
        }

        @Throws(IOException::class)
        fun Reader.readFully(): String = buildString {
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var n: Int
            // Reads chunks of DEFAULT_BUFFER_SIZE until read returns -1. The reader is not closed
            // here, and an empty reader gives "".
            while (read(buffer).also { n = it } >= 0) append(buffer, 0, n)
        }

        fun NavController.sendThrottledMessage(
            @IdRes navActionId: Int,
            bundle: Bundle? = null,
            throttleInterval: Long = 800
        ) {
            val now = System.currentTimeMillis()
            // Example with the 800 ms default: taps at 1000 and 1500 ms let only the first through
            // (500 < 800), and a tap at 1800 passes, since exactly 800 counts. Dropped taps do not
            // move lastClickTime.
            if (now - lastClickTime >= throttleInterval) {
                lastClickTime = now
                navigate(navActionId, bundle)
            }
        }

        fun formatPercentages(
            categories: ArrayList<CategoryEntity>,
            totalAmount: Float,
            formatter: DecimalFormat,
            accSelected: AccountEntity, context: Context,
        ) {
            var total100 = 0f
            for ((i, categoryEntity) in categories.withIndex()) {
                // A zero amount shows the formatted zero and adds nothing to total100. The last
                // category shows 100 minus total100, so the shown values sum to 100; for three
                // equal thirds with a "0.0" formatter this gives 33.3, 33.3 and 33.4.
                val percentTxt =
                    if (categoryEntity.amount == 0L) "${formatter.format(0f)}%" else
                        if (i != categories.lastIndex) {
                            // Commas become dots because toFloat only reads a dot as the decimal
                            // mark.
                            formatter.format(categoryEntity.amount / totalAmount * 100)
                                .replace(
                                    ",",
                                    "."
                                ).also { total100 += (it.toFloat()) } + "%"
                        } else formatter.format(100 - (total100)).replace(
                            ",",
                            "."
                        ) + "%"
                categoryEntity.percentText = percentTxt

                categoryEntity.amountText =
                    formatValue(
                        accSelected.currency,
                        categoryEntity.amount,
                    ) + CollectionsIndexUtils.getCurrencySuffix(
                        context,
                        accSelected.currency
                    )
            }
        }

        /**
         * Upper-cases the first letter at the start and after each whitespace, leaving other
         * letters as they are: "hello WORLD" gives "Hello WORLD", and "'hi" gives "'Hi", since
         * non-letters keep the flag set.
         */
        fun capitalizeWords(text: String): String {
            if (TextUtils.isEmpty(text)) return text
            val result = StringBuilder()
            var capitalizeNext = true
            for (c in text.toCharArray()) {
                if (capitalizeNext && Character.isLetter(c)) {
                    result.append(Character.toUpperCase(c))
                    capitalizeNext = false
                } else {
                    if (Character.isWhitespace(c)) capitalizeNext = true
                    result.append(c)
                }
            }
            return result.toString()
        }

        fun Byte.toUtf8Byte(): ByteArray {
            // Bytes 0x80-0xFF are read as Windows-1252 and re-encoded as UTF-8
            val utf8 = toInt() and 0xFF
            // ASCII bytes are already valid UTF-8 and are returned as they are.
            if (utf8 < 0x80) return byteArrayOf(this)
            return try {
                // Bytes undefined in Windows-1252 become a space
                when (utf8) {
                    0x81, 0x8D, 0x8F, 0x90, 0x9D -> byteArrayOf(0x20)
                    else -> String(byteArrayOf(this), Charset.forName("cp1252")).toByteArray(
                        charset = Charsets.UTF_8
                    )
                }
            } catch (e: UnsupportedEncodingException) {
                byteArrayOf(this)
            }
        }

        fun sha512Hex(value: String): String {
            val digest = MessageDigest.getInstance("SHA-512")
            val encoded = digest.digest(value.toByteArray(Charsets.UTF_8))
            // The signum 1 makes the digest read as positive, so the lowercase hex has no minus
            // sign.
            var hashText = BigInteger(1, encoded).toString(16)
            while (hashText.length < 32) {
                hashText = "0$hashText"
            }
            return hashText
        }

        fun formatFileSize(size: Long): String {
            var sizeInKB = size.toFloat()
            var unitIndex = 0
            // Divides by 1024 while the value is above 1000 and units remain. For example,
            // 1_500_000 goes to 1464.84 and then 1.43, giving " (1.43 " plus unit 2 and ")".
            // String.format uses the default locale, so the decimal mark may be a comma.
            while (sizeInKB > 1000f && unitIndex < AppConstants.fileSizeUnits.lastIndex) {
                unitIndex++
                sizeInKB /= 1024f
            }
            return StringBuilder(" (")
                .append(String.format("%.2f", sizeInKB))
                .append(' ')
                .append(AppConstants.fileSizeUnits[unitIndex])
                .append(')')
                .toString()
        }

        fun formatValue(currency: Int, nominal: Long): String {
            var value = nominal.toDouble()
            // currency is an index into CurrencyUnit.values(), so an index out of range throws.
            val type = CurrencyUnit.values()[currency]
            // Values of these currency types are kept in hundredths
            val mode = if (type.ordinal != 1 && type.ordinal != 4)
                DecimalFormatMode.NOT_NUMBER_DECIMAL else DecimalFormatMode.NUMBER_DECIMAL
            // Example: ordinal 1 with 123456 gives "1,234.56", and any other ordinal gives
            // "123,456". Locale.JAPAN fixes the comma grouping and dot decimal.
            val format = NumberFormat.getNumberInstance(Locale.JAPAN) as DecimalFormat
            val pattern: String
            if (mode == DecimalFormatMode.NUMBER_DECIMAL) {
                value /= 100.0
                pattern = "###,###,###,##0.00#"
            } else {
                pattern = "###,###,###,##0.#"
            }
            format.applyPattern(pattern)
            return format.format(value)
        }

        // screens part 1 (input)
        /**
         * Opens the date picker on the activity at dateMillis; the picked day comes back as a
         * Calendar truncated to the day (as the input screen's own picker does). The picker is
         * returned so that the screen can dismiss it when its size changes.
         */
        fun showDatePicker(
            activity: androidx.fragment.app.FragmentActivity,
            dateMillis: Long,
            onDateSelected: (java.util.Calendar) -> Unit
        ): com.google.android.material.datepicker.MaterialDatePicker<Long> =
            com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker().setSelection(dateMillis).build().also { picker ->
                picker.addOnPositiveButtonClickListener {
                    onDateSelected(it.toCalendar().also { c -> app.util2.CalendarUtil.truncateToDay(c) })
                }
                picker.show(activity.supportFragmentManager, "DATE_PICKER")
            }

        /** All the text left in [reader] (an asset's HTML template): the call form of [readFully]. */
        @JvmName("readFullyFrom")
        fun readFully(reader: java.io.Reader): String = reader.readFully()

        /** The same with a whole-number total (the category totals are Long sums). */
        fun formatPercentages(
            categories: ArrayList<CategoryEntity>,
            totalAmount: Long,
            formatter: DecimalFormat,
            accSelected: AccountEntity, context: Context,
        ) = formatPercentages(categories, totalAmount.toFloat(), formatter, accSelected, context)
    }
}
