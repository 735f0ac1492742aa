package com.fenbevik.lorrafen.ui.setting.exportdata

import app.dailydata.DailyDataEntity
import app.dailydata.DailyDataWithCategoryBank

// The names under which ExportViewModel reads the joined ledger rows.

/** The entry of a joined row. */
internal val DailyDataWithCategoryBank.dailyData: DailyDataEntity get() = dataDaily

/** The bank account's name of a joined row (null when it has none). */
internal val DailyDataWithCategoryBank.bankName: String? get() = bankAccountName

/** The entry's amount. */
internal val DailyDataEntity.amount: Long get() = money
