package money

import android.content.Context
import app.collections.CollectionsIndexUtils

/** The label shown beside amounts of [currency] (a CurrencyUnit ordinal), e.g. "円". */
fun Context.currencyLabel(currency: Int): String = CollectionsIndexUtils.getCurrencySuffix(this, currency)
