package common

import android.content.Context
import app.collections.CollectionsIndexUtils

/** The symbol shown after an amount in the given currency (the CurrencyUnit ordinal). */
fun getCurrencySymbol(context: Context, currency: Int): String = CollectionsIndexUtils.getCurrencySuffix(context, currency)
