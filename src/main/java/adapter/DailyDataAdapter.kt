package adapter

/** The entries list adapter (the one AppModule.provideScheduler injects). */
typealias DailyDataAdapter = app.ledger.ui.TransactionAdapter

/** The entries list's swipe callback (the one AppModule.provideConfig injects). */
typealias ItemListDataCallback = app.ledger.ui.SwipeCallback

/** The annual category report's year pager adapter. */
typealias CategoryYearAdapter = app.pager.CategoryYearAdapter
