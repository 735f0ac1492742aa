/*
 * A ViewModel that moves every app table to and from one sectioned backup CSV. On restore, a
 * caller feeds each parsed CSV row, tagged with its DataCategory, to addParsedRow, which builds an
 * entity and appends it to the matching list on the model. saveAll is then called: it wipes the
 * database, inserts all those lists, and replays open-ended fixed costs into daily data. On
 * export, exportCsv refills the same lists from the DAOs and writes them out as header-led
 * sections. The six lists are the state shared by all three paths, so every addParsedRow call for
 * a restore must come before saveAll.
 */
package com.fenbevik.lorrafen.ui.setting.backuprestoredata

import androidx.lifecycle.ViewModel
import android.content.Context
import android.database.Cursor
import app.bankaccount.BankAccountEntity
import app.data.BankAccountDao
import app.fixedcost.model.CategoryDao
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.data.database.AppDB
import app.dailydata.DailyDataDao
import app.dailydata.DailyDataEntity
import app.account.AccountDao
import app.data.dao.AccountEntity
import repository.AccountRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import app.fixedcost.FixedCostDao
import app.fixedcost.model.FixedCostEntity
import java.io.PrintWriter
import java.text.ParseException
import java.util.ArrayList
import entity.MemoEntity
import app.memo.MemoDao
import app.purchase.AppConstants
import app.purchase.DataCategory
import J3.ObjectHolder
import app.support.TypefaceHelper
import app.util.FileUtils
import app.util.updateFixedCost

/**
 * accountRepo is a plain constructor parameter, not a property, and is read only once, when
 * resultList is built during construction.
 */
class BackupRestoreViewModel(
    val context: Context,
    val dailyDataRepository: ObjectHolder,
    val categoryRepository: ObjectHolder,
    val memoRepository: ObjectHolder,
    val fixedCostRepository: ObjectHolder,
    val bankAccountRepository: ObjectHolder,
    val accountRepository: ObjectHolder,
    val database: AppDB,
    accountRepo: AccountRepository
) : ViewModel() {

    /**
     * These lists are vars because exportCsv replaces them with fresh copies of the tables, while
     * addParsedRow only appends to them. After an export, the lists therefore hold the database
     * contents rather than the rows of the last restore.
     */
    var dailyDataList = ArrayList<DailyDataEntity>()
    var categoryList = ArrayList<CategoryEntity>()
    var memoList = ArrayList<MemoEntity>()
    var fixedCostList = ArrayList<FixedCostEntity>()
    var bankAccountList = ArrayList<BankAccountEntity>()
    var accountList = ArrayList<AccountEntity>()
    /**
     * A MutableSharedFlow built with no replay and no buffer drops a value emitted while nothing
     * collects, and emit suspends until every active collector has taken it.
     */
    val dailyDataChannel = MutableSharedFlow<Any?>()
    val categoryChannel = MutableSharedFlow<Any?>()
    val memoChannel = MutableSharedFlow<Any?>()
    val fixedCostChannel = MutableSharedFlow<Any?>()

    // Restored fixed costs without an end date, replayed into daily data after the restore
    val fixedCostItems = ArrayList<FixedCostEntity>()
    /**
     * Computed once when the ViewModel is built and passed as holidays to every updateFixedCost
     * call in saveAll, so later changes to the timestamps are not seen by this instance.
     */
    val resultList = TypefaceHelper.parseTimestamps(accountRepo.getTimestamps())

    // The names the first commit's tasks use for these members
    /** The daily data rows parsed by a restore (ImportCsvTask clears it first). */
    val recordList get() = dailyDataList
    /** The bank account rows parsed by a restore (ImportCsvTask clears it first). */
    val entryList get() = bankAccountList

    /** The restore's result (true: restored), as the settings screen reads it after a Drive restore. */
    val restoreResults get() = dailyDataChannel

    /** Writes every table as the backup CSV into [writer] (BackupWriter). */
    fun writeExportCsv(writer: PrintWriter) = exportCsv(this, writer)

    companion object {

        // Columns are read by fixed position, so the column order each branch reads must match the
        // order exportCsv writes. A field that is not numeric makes toLong or toInt throw
        // NumberFormatException, and a row with too few fields throws IndexOutOfBoundsException;
        // in either case nothing is added for that row.
        @JvmStatic
        @Throws(ParseException::class)
        fun addParsedRow(
            model: BackupRestoreViewModel,
            dataCategory: DataCategory,
            parts: ArrayList<String>
        ) {
            // Categories without a branch here, such as DataCategory.None, fall through to the
            // empty else and add nothing.
            when (dataCategory) {
                DataCategory.DailyData -> {
                    model.dailyDataList.add(
                        DailyDataEntity(
                            id = parts[0].toLong(),
                            date = FileUtils.parseLongValue(parts[1]),
                            money = parts[2].toLong(),
                            memo = FileUtils.decodeText(parts[3]),
                            categoryId = parts[4].toLong(),
                            bankAccountId = parts[5].toLong(),
                            accountId = parts[6].toLong(),
                            type = parts[7].toInt(),
                            fixedCostId = parts[8].toLong(),
                            delete = parts[9].toInt()
                        )
                    )
                }

                // The icon is lowercased on import, and exportCsv restores the capitals for the
                // two prefixes it knows. For example, "categoryDefault_2" is stored as
                // "categorydefault_2" and written back as "categoryDefault_2".
                DataCategory.Category -> {
                    model.categoryList.add(
                        CategoryEntity(
                            id = parts[0].toLong(),
                            name = FileUtils.decodeText(parts[1]),
                            icon = parts[2].lowercase(),
                            color = parts[3],
                            type = parts[4].toInt(),
                            index = parts[5].toInt()
                        )
                    )
                }

                // The CSV index counts from one while the entity's index counts from zero. A CSV
                // value of "3" is stored as 2, and exportCsv writes index + 1 to undo the shift.
                DataCategory.Memo -> {
                    model.memoList.add(
                        MemoEntity(
                            id = parts[0].toLong(),
                            template = FileUtils.decodeText(parts[1]),
                            type = FileUtils.encodeIntCode(parts[2].toInt()).toInt(),
                            accountId = parts[3].toLong(),
                            index = parts[4].toInt() - 1
                        )
                    )
                }

                // An empty end-date field becomes 0L, the same value exportCsv turns back into an
                // empty field. The value 0 therefore stands for "no end date" in both directions.
                DataCategory.FixedCost -> {
                    val entity = FixedCostEntity(
                        id = parts[0].toLong(),
                        startDate = FileUtils.parseLongValue(parts[1]),
                        endDate = if (parts[2].isNotEmpty()) FileUtils.parseLongValue(parts[2]) else 0L,
                        title = FileUtils.decodeText(parts[3]),
                        money = parts[4].toLong(),
                        categoryId = parts[5].toLong(),
                        bankAccountId = parts[6].toLong(),
                        accountId = parts[7].toLong(),
                        frequency = parts[8].toInt(),
                        type = parts[9].toInt(),
                        lastInsertToDailyData = FileUtils.parseLongValue(parts[10]),
                        dayOffOption = parts[11].toInt()
                    )
                    model.fixedCostList.add(entity)
                    // Only rows with endDate 0 are queued. A fixed cost with a real end date is
                    // restored as a row but is not replayed into daily data by saveAll.
                    if (entity.endDate == 0L) {
                        model.fixedCostItems.add(entity)
                    }
                }

                // The type field goes through the same FileUtils.encodeIntCode conversion as memo
                // types, and exportCsv applies encodeIntCode to the stored value when writing it.
                DataCategory.BankAccount -> {
                    model.bankAccountList.add(
                        BankAccountEntity(
                            id = parts[0].toLong(),
                            name = FileUtils.decodeText(parts[1]),
                            type = FileUtils.encodeIntCode(parts[2].toInt()).toInt(),
                            accountId = parts[3].toLong(),
                            index = parts[4].toInt()
                        )
                    )
                }

                // Only the exact string "1" makes isBalanceVisible true; "0", "true" or an empty
                // field all give false. This matches exportCsv, which writes "1" or "0".
                DataCategory.Account -> {
                    model.accountList.add(
                        AccountEntity(
                            id = parts[0].toLong(),
                            name = FileUtils.decodeText(parts[1]),
                            dayStartMonth = parts[2].toInt(),
                            monthStartYear = parts[3].toInt(),
                            dayStartCalendar = parts[4].toInt(),
                            startDateOfMonthOption = parts[5].toInt(),
                            themIndex = parts[6].toInt(),
                            initBalance = parts[7].toLong(),
                            isBalanceVisible = parts[8] == "1",
                            currency = parts[9].toInt(),
                            selected = parts[10].toInt()
                        )
                    )
                }

                else -> {}
            }
        }

        // Replaces the whole database with the lists filled by addParsedRow, so it must run only
        // after every row of the backup has been parsed.
        @JvmStatic
        suspend fun saveAll(model: BackupRestoreViewModel) {
            // Everything is cleared before any insert. If a later insert throws, the tables
            // inserted so far stay filled and the rest stay empty, because each table is written
            // separately.
            model.database.clearAllTables()
            // Daily data goes in before the fixed-cost replay at the end, so rows the replay adds
            // land next to the restored ones instead of being wiped.
            model.dailyDataRepository.insertMonthlyData(model.dailyDataList)
            model.categoryRepository.insertCategories(model.categoryList)

            val memoDao = model.memoRepository.dao as MemoDao
            val memoDb = memoDao.database as AppDB
            memoDb.assertNotSuspendingTransaction()
            // setTransactionSuccessful is reached only when the insert returns normally. If the
            // insert throws, endTransaction in the finally block rolls the memo rows back, and the
            // exception still propagates out of saveAll.
            memoDb.beginTransaction()
            try {
                memoDao.insertionAdapter.insert(model.memoList)
                memoDb.setTransactionSuccessful()
            } finally {
                memoDb.endTransaction()
            }

            val fixedCostDao = model.fixedCostRepository.dao as FixedCostDao
            val fixedCostDb = fixedCostDao.database as AppDB
            // Fixed costs use the same begin, mark-successful, end pattern. A failure rolls back
            // only this table's inserts, not the tables committed before it.
            fixedCostDb.assertNotSuspendingTransaction()
            fixedCostDb.beginTransaction()
            try {
                fixedCostDao.insertionAdapter.insert(model.fixedCostList)
                fixedCostDb.setTransactionSuccessful()
            } finally {
                fixedCostDb.endTransaction()
            }

            // The bank account list is handed to bankAccountRepository.insertDailyData. These rows
            // go in before the account rows and before the fixed-cost replay.
            model.bankAccountRepository.insertDailyData(model.bankAccountList)

            val accountDao = model.accountRepository.dao as AccountDao
            val accountDb = accountDao.database as AppDB
            accountDb.assertNotSuspendingTransaction()
            accountDb.beginTransaction()
            try {
                accountDao.insertionAdapter.insert(model.accountList)
                accountDb.setTransactionSuccessful()
            } finally {
                accountDb.endTransaction()
            }

            // The replay runs last, after every table has been filled. Each queued fixed cost goes
            // through updateFixedCost with the holiday list, the daily data repository and the
            // fixed cost repository.
            for (e in model.fixedCostItems) {
                updateFixedCost(
                    fixedCost = e,
                    context = model.context,
                    holidays = model.resultList,
                    dailyDataRepository = model.dailyDataRepository,
                    fixedCostRepository = model.fixedCostRepository
                )
            }
        }

        // Closes the writer it is given when done, so the caller must not write to it afterwards.
        @JvmStatic
        fun exportCsv(model: BackupRestoreViewModel, writer: PrintWriter) {
            // Each list is replaced by a new ArrayList copied from the DAO's getAll result, so
            // later changes to the model's lists do not touch what the DAO returned.
            model.dailyDataList = ArrayList((model.dailyDataRepository.dao as DailyDataDao).getAll())
            model.categoryList = ArrayList((model.categoryRepository.dao as CategoryDao).getAll())
            model.memoList = ArrayList((model.memoRepository.dao as MemoDao).getAll())
            model.fixedCostList = ArrayList((model.fixedCostRepository.dao as FixedCostDao).getAll())
            model.bankAccountList = ArrayList((model.bankAccountRepository.dao as BankAccountDao).getAll())
            model.accountList = ArrayList((model.accountRepository.dao as AccountDao).getAll())

            // Every section adds its header row even when its table is empty. rows is therefore
            // never empty here, and rows.last() below has a row to write.
            val rows = ArrayList<Array<String>>()
            // Once the account branch sets this to false, neither the account section nor any
            // section after it in enum order gets blank separator rows.
            var addSeparator = true
            // Sections are written in the declaration order of DataCategory, which is also the
            // order a restore meets them in the file.
            for (category in DataCategory.values()) {
                when (category) {
                    DataCategory.DailyData -> {
                        rows.add(AppConstants.dailyDataHeader)
                        for (e in model.dailyDataList) {
                            rows.add(
                                arrayOf(
                                    e.id.toString(),
                                    FileUtils.formatDate(e.date),
                                    e.money.toString(),
                                    e.memo,
                                    e.categoryId.toString(),
                                    e.bankAccountId.toString(),
                                    e.accountId.toString(),
                                    e.type.toString(),
                                    e.fixedCostId.toString(),
                                    e.delete.toString()
                                )
                            )
                        }
                    }

                    DataCategory.Category -> {
                        rows.add(AppConstants.categoryHeader)
                        for (c in model.categoryList) {
                            val id = c.id.toString()
                            val name = c.name
                            var icon = c.icon
                            // Only the first matching prefix is fixed per icon; a name containing
                            // both prefixes has only "categorynashi" recased.
                            if (icon.contains("categorynashi")) {
                                icon = icon.replace("categorynashi", "categoryNashi")
                            } else if (icon.contains("categorydefault")) {
                                icon = icon.replace("categorydefault", "categoryDefault")
                            }
                            rows.add(
                                arrayOf(
                                    id,
                                    name,
                                    icon,
                                    c.color,
                                    c.type.toString(),
                                    c.index.toString()
                                )
                            )
                        }
                    }

                    // Memo type is written with FileUtils.encodeIntCode, the same function
                    // addParsedRow applies before converting the value back with toInt.
                    DataCategory.Memo -> {
                        rows.add(AppConstants.memoHeader)
                        for (b in model.memoList) {
                            rows.add(
                                arrayOf(
                                    b.id.toString(),
                                    b.template,
                                    FileUtils.encodeIntCode(b.type),
                                    b.accountId.toString(),
                                    (b.index + 1).toString()
                                )
                            )
                        }
                    }

                    // Unlike endDate, a zero lastInsertToDailyData is not special-cased and is
                    // passed to formatDate like any other date.
                    DataCategory.FixedCost -> {
                        rows.add(AppConstants.fixedCostHeader)
                        for (c in model.fixedCostList) {
                            val id = c.id.toString()
                            val startDate = FileUtils.formatDate(c.startDate)
                            // A zero end date is written as an empty field, which addParsedRow
                            // reads back as 0L and queues for replay.
                            val endDate = if (c.endDate != 0L) {
                                FileUtils.formatDate(c.endDate)
                            } else {
                                ""
                            }
                            rows.add(
                                arrayOf(
                                    id,
                                    startDate,
                                    endDate,
                                    c.title,
                                    c.money.toString(),
                                    c.categoryId.toString(),
                                    c.bankAccountId.toString(),
                                    c.accountId.toString(),
                                    c.frequency.toString(),
                                    c.type.toString(),
                                    FileUtils.formatDate(c.lastInsertToDailyData),
                                    c.dayOffOption.toString()
                                )
                            )
                        }
                    }

                    // Bank account type goes through the same encodeIntCode conversion as memo
                    // type.
                    DataCategory.BankAccount -> {
                        rows.add(AppConstants.bankAccountHeader)
                        for (c in model.bankAccountList) {
                            rows.add(
                                arrayOf(
                                    c.id.toString(),
                                    c.name,
                                    FileUtils.encodeIntCode(c.type),
                                    c.accountId.toString(),
                                    c.index.toString()
                                )
                            )
                        }
                    }

                    // The visibility flag is written as "1" or "0", the form addParsedRow compares
                    // against.
                    DataCategory.Account -> {
                        rows.add(AppConstants.accountHeader)
                        for (f in model.accountList) {
                            rows.add(
                                arrayOf(
                                    f.id.toString(),
                                    f.name,
                                    f.dayStartMonth.toString(),
                                    f.monthStartYear.toString(),
                                    f.dayStartCalendar.toString(),
                                    f.startDateOfMonthOption.toString(),
                                    f.themIndex.toString(),
                                    f.initBalance.toString(),
                                    if (f.isBalanceVisible) "1" else "0",
                                    f.currency.toString(),
                                    f.selected.toString()
                                )
                            )
                        }
                        // Setting this inside the account branch, before the separator check
                        // below, keeps the account section from getting blank rows after it.
                        addSeparator = false
                    }

                    else -> {}
                }
                // Two blank rows separate every section up to the account section
                if (addSeparator && category != DataCategory.None) {
                    rows.add(AppConstants.emptyRow)
                    rows.add(AppConstants.emptyRow)
                }
            }
            // Stops one row short of the end, leaving the last row for the write below. With a
            // single row, this loop writes nothing.
            for (i in 0 until rows.size - 1) {
                // contentEquals compares the arrays element by element, so any row whose contents
                // match AppConstants.emptyRow counts as a separator, not just the shared instance
                // itself.
                if (!rows[i].contentEquals(AppConstants.emptyRow)) {
                    writer.println(FileUtils.toCsvLine(rows[i]))
                } else {
                    // Blank rows are written as an explicit "\r\n". Data rows go through println,
                    // which ends each line with the platform's line separator instead.
                    writer.print("\r\n")
                }
            }
            // The last row is written without a trailing line break
            writer.print(FileUtils.toCsvLine(rows.last()))
            // Closing flushes anything PrintWriter still holds, so the file is complete only after
            // this call returns.
            writer.close()
        }
    }
}
