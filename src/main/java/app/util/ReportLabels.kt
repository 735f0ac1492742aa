package app.util

import android.content.Context
import app.collections.CollectionsIndexUtils
import kotlin.math.roundToLong

/** The bar index an x-axis value stands for (bars sit at whole x positions). */
fun floatToIndex(value: Float): Int = value.toInt()

/** The whole amount an amount-axis value stands for, [scale] units per axis unit. */
fun monthsFromFloat(scale: Int, value: Float): Long = (value * scale).roundToLong()

/** The text written after an amount of [currency] (a CurrencyUnit ordinal). */
fun currencyUnitLabel(context: Context, currency: Int): String = CollectionsIndexUtils.getCurrencySuffix(context, currency)

/** An amount followed by its currency unit; a missing unit adds nothing. */
fun joinLabels(value: String, unit: String?): String = value + (unit ?: "")
