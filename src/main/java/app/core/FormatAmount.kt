package app.core

import app.util.AppUtils

/** An amount in the currency's format (AppUtils.formatValue). */
fun formatAmount(currency: Int, amount: Long): String = AppUtils.formatValue(currency, amount)
