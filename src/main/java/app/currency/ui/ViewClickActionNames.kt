package app.currency.ui

/** The currency row's holder under the name ViewClickAction (kind 14) imports. */
typealias CurrencyHolder = CurrencyViewHolder
