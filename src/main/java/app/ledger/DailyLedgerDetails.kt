package app.ledger

/** An entry with its category, bank account and fixed-cost title: the joined DailyDataItem row. */
typealias DailyLedgerDetails = app.dailydata.DailyDataItem
