package util

import app.util.AppUtils

/** An amount as the ledger shows it for the currency (a CurrencyUnit ordinal), see AppUtils.formatValue. */
fun formatMoney(currency: Int, amount: Long): String = AppUtils.formatValue(currency, amount)

/** An amount in yen grouping (CurrencyUnit 0), led by the currency symbol: "￥1,200". */
fun formatMoney(symbol: String, amount: Long): String = symbol + AppUtils.formatValue(0, amount)
