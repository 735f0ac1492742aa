package app.common

import android.content.Context
import app.collections.CollectionsIndexUtils

/** The currency's symbol (suffix) for amounts, as CollectionsIndexUtils gives it. */
fun Context.resolveCurrencySymbol(currency: Int): String = CollectionsIndexUtils.getCurrencySuffix(this, currency)
