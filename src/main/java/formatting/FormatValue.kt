package formatting

import app.util.AppUtils

/** An amount in the account's currency (a CurrencyUnit ordinal), grouped as AppUtils.formatValue does. */
fun formatValue(currency: Int, nominal: Long): String = AppUtils.formatValue(currency, nominal)
