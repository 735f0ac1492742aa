// Copies Room's generated query code (RoomSQLiteQuery.acquire, DBUtil.query, CursorUtil.getColumnIndexOrThrow
// under obfuscated names) that R8 inlined into BackupRestoreViewModel.exportCsv; the model now calls the
// DAOs' getAll() queries in src/main/java instead.
package com.fenbevik.lorrafen.ui.setting.backuprestoredata

/*
            val dailyDataDao = model.dailyDataRepository.dao as DailyDataDao
            val dailyDataQuery = r_2.a(0, "SELECT * FROM daily_data")
            val dailyDataDb = dailyDataDao.database as AppDB
            dailyDataDb.assertNotSuspendingTransaction()
            val dailyDataCursor: Cursor = K1.g_2.x(dailyDataDb, dailyDataQuery, false)
            // The list is assigned only after the whole cursor has been read. The finally block
            // closes the cursor and releases the query even if a column lookup throws.
            model.dailyDataList = try {
                val idIndex = J5.g_2.n(dailyDataCursor, "id")
                val dateIndex = J5.g_2.n(dailyDataCursor, "date")
                val moneyIndex = J5.g_2.n(dailyDataCursor, "money")
                val memoIndex = J5.g_2.n(dailyDataCursor, "memo")
                val categoryIdIndex = J5.g_2.n(dailyDataCursor, "categoryId")
                val bankAccountIdIndex = J5.g_2.n(dailyDataCursor, "bankAccountId")
                val accountIdIndex = J5.g_2.n(dailyDataCursor, "accountId")
                val typeIndex = J5.g_2.n(dailyDataCursor, "type")
                val fixedCostIdIndex = J5.g_2.n(dailyDataCursor, "fixedCostId")
                val deleteIndex = J5.g_2.n(dailyDataCursor, "delete")
                // The cursor's row count sizes the list, so no resizing happens while rows are
                // added.
                val list = ArrayList<DailyDataEntity>(dailyDataCursor.count)
                while (dailyDataCursor.moveToNext()) {
                    list.add(
                        DailyDataEntity(
                            id = if (dailyDataCursor.isNull(idIndex)) null else dailyDataCursor.getLong(idIndex),
                            date = dailyDataCursor.getLong(dateIndex),
                            money = dailyDataCursor.getLong(moneyIndex),
                            memo = dailyDataCursor.getString(memoIndex),
                            categoryId = dailyDataCursor.getLong(categoryIdIndex),
                            bankAccountId = dailyDataCursor.getLong(bankAccountIdIndex),
                            accountId = dailyDataCursor.getLong(accountIdIndex),
                            type = dailyDataCursor.getInt(typeIndex),
                            fixedCostId = dailyDataCursor.getLong(fixedCostIdIndex),
                            delete = dailyDataCursor.getInt(deleteIndex)
                        )
                    )
                }
                list
            } finally {
                dailyDataCursor.close()
                dailyDataQuery.q()
            }

            val categoryDao = model.categoryRepository.dao as CategoryDao
            val categoryQuery = r_2.a(0, "SELECT * FROM category")
            val categoryDb = categoryDao.database as AppDB
            categoryDb.assertNotSuspendingTransaction()
            val categoryCursor: Cursor = K1.g_2.x(categoryDb, categoryQuery, false)
            model.categoryList = try {
                val idIndex = J5.g_2.n(categoryCursor, "id")
                val nameIndex = J5.g_2.n(categoryCursor, "name")
                val iconIndex = J5.g_2.n(categoryCursor, "icon")
                val colorIndex = J5.g_2.n(categoryCursor, "color")
                val typeIndex = J5.g_2.n(categoryCursor, "type")
                val indexIndex = J5.g_2.n(categoryCursor, "index")
                val list = ArrayList<CategoryEntity>(categoryCursor.count)
                while (categoryCursor.moveToNext()) {
                    list.add(
                        CategoryEntity(
                            id = if (categoryCursor.isNull(idIndex)) null else categoryCursor.getLong(idIndex),
                            name = categoryCursor.getString(nameIndex),
                            icon = categoryCursor.getString(iconIndex),
                            color = categoryCursor.getString(colorIndex),
                            type = categoryCursor.getInt(typeIndex),
                            index = categoryCursor.getInt(indexIndex)
                        )
                    )
                }
                list
            } finally {
                categoryCursor.close()
                categoryQuery.q()
            }

            val memoDao = model.memoRepository.dao as MemoDao
            val memoQuery = r_2.a(0, "SELECT * FROM memo")
            val memoDb = memoDao.database as AppDB
            memoDb.assertNotSuspendingTransaction()
            val memoCursor: Cursor = K1.g_2.x(memoDb, memoQuery, false)
            model.memoList = try {
                val idIndex = J5.g_2.n(memoCursor, "id")
                val templateIndex = J5.g_2.n(memoCursor, "template")
                val typeIndex = J5.g_2.n(memoCursor, "type")
                val accountIdIndex = J5.g_2.n(memoCursor, "accountId")
                val indexIndex = J5.g_2.n(memoCursor, "index")
                val list = ArrayList<MemoEntity>(memoCursor.count)
                while (memoCursor.moveToNext()) {
                    list.add(
                        MemoEntity(
                            id = if (memoCursor.isNull(idIndex)) null else memoCursor.getLong(idIndex),
                            template = memoCursor.getString(templateIndex),
                            type = memoCursor.getInt(typeIndex),
                            accountId = memoCursor.getLong(accountIdIndex),
                            index = memoCursor.getInt(indexIndex)
                        )
                    )
                }
                list
            } finally {
                memoCursor.close()
                memoQuery.q()
            }

            val fixedCostDao = model.fixedCostRepository.dao as FixedCostDao
            val fixedCostQuery = r_2.a(0, "SELECT * FROM fixed_cost")
            val fixedCostDb = fixedCostDao.database as AppDB
            fixedCostDb.assertNotSuspendingTransaction()
            val fixedCostCursor: Cursor = K1.g_2.x(fixedCostDb, fixedCostQuery, false)
            model.fixedCostList = try {
                val idIndex = J5.g_2.n(fixedCostCursor, "id")
                val startDateIndex = J5.g_2.n(fixedCostCursor, "startDate")
                val endDateIndex = J5.g_2.n(fixedCostCursor, "endDate")
                val titleIndex = J5.g_2.n(fixedCostCursor, "title")
                val moneyIndex = J5.g_2.n(fixedCostCursor, "money")
                val categoryIdIndex = J5.g_2.n(fixedCostCursor, "categoryId")
                val bankAccountIdIndex = J5.g_2.n(fixedCostCursor, "bankAccountId")
                val accountIdIndex = J5.g_2.n(fixedCostCursor, "accountId")
                val frequencyIndex = J5.g_2.n(fixedCostCursor, "frequency")
                val typeIndex = J5.g_2.n(fixedCostCursor, "type")
                val lastInsertIndex = J5.g_2.n(fixedCostCursor, "lastInsertToDailyData")
                val dayOffOptionIndex = J5.g_2.n(fixedCostCursor, "dayOffOption")
                val list = ArrayList<FixedCostEntity>(fixedCostCursor.count)
                while (fixedCostCursor.moveToNext()) {
                    list.add(
                        FixedCostEntity(
                            id = if (fixedCostCursor.isNull(idIndex)) null else fixedCostCursor.getLong(idIndex),
                            startDate = fixedCostCursor.getLong(startDateIndex),
                            endDate = fixedCostCursor.getLong(endDateIndex),
                            title = fixedCostCursor.getString(titleIndex),
                            money = fixedCostCursor.getLong(moneyIndex),
                            categoryId = fixedCostCursor.getLong(categoryIdIndex),
                            bankAccountId = fixedCostCursor.getLong(bankAccountIdIndex),
                            accountId = fixedCostCursor.getLong(accountIdIndex),
                            frequency = fixedCostCursor.getInt(frequencyIndex),
                            type = fixedCostCursor.getInt(typeIndex),
                            lastInsertToDailyData = fixedCostCursor.getLong(lastInsertIndex),
                            dayOffOption = fixedCostCursor.getInt(dayOffOptionIndex)
                        )
                    )
                }
                list
            } finally {
                fixedCostCursor.close()
                fixedCostQuery.q()
            }

            val bankAccountDao = model.bankAccountRepository.dao as BankAccountDao
            val bankAccountQuery = r_2.a(0, "SELECT * FROM bank_account")
            val bankAccountDb = bankAccountDao.database as AppDB
            bankAccountDb.assertNotSuspendingTransaction()
            val bankAccountCursor: Cursor = K1.g_2.x(bankAccountDb, bankAccountQuery, false)
            model.bankAccountList = try {
                val idIndex = J5.g_2.n(bankAccountCursor, "id")
                val nameIndex = J5.g_2.n(bankAccountCursor, "name")
                val typeIndex = J5.g_2.n(bankAccountCursor, "type")
                val accountIdIndex = J5.g_2.n(bankAccountCursor, "accountId")
                val indexIndex = J5.g_2.n(bankAccountCursor, "index")
                val list = ArrayList<BankAccountEntity>(bankAccountCursor.count)
                while (bankAccountCursor.moveToNext()) {
                    list.add(
                        BankAccountEntity(
                            id = if (bankAccountCursor.isNull(idIndex)) null else bankAccountCursor.getLong(idIndex),
                            name = bankAccountCursor.getString(nameIndex),
                            type = bankAccountCursor.getInt(typeIndex),
                            accountId = bankAccountCursor.getLong(accountIdIndex),
                            index = bankAccountCursor.getInt(indexIndex)
                        )
                    )
                }
                list
            } finally {
                bankAccountCursor.close()
                bankAccountQuery.q()
            }

            val accountDao = model.accountRepository.dao as AccountDao
            val accountQuery = r_2.a(0, "SELECT * FROM account")
            val accountDb = accountDao.database as AppDB
            accountDb.assertNotSuspendingTransaction()
            val accountCursor: Cursor = K1.g_2.x(accountDb, accountQuery, false)
            model.accountList = try {
                val idIndex = J5.g_2.n(accountCursor, "id")
                val nameIndex = J5.g_2.n(accountCursor, "name")
                val dayStartMonthIndex = J5.g_2.n(accountCursor, "dayStartMonth")
                val monthStartYearIndex = J5.g_2.n(accountCursor, "monthStartYear")
                val dayStartCalendarIndex = J5.g_2.n(accountCursor, "dayStartCalendar")
                val startDateOptionIndex = J5.g_2.n(accountCursor, "startDateOfMonthOption")
                val themIndexIndex = J5.g_2.n(accountCursor, "themIndex")
                val initBalanceIndex = J5.g_2.n(accountCursor, "initBalance")
                val balanceVisibleIndex = J5.g_2.n(accountCursor, "isBalanceVisible")
                val currencyIndex = J5.g_2.n(accountCursor, "currency")
                val selectedIndex = J5.g_2.n(accountCursor, "selected")
                val list = ArrayList<AccountEntity>(accountCursor.count)
                while (accountCursor.moveToNext()) {
                    list.add(
                        AccountEntity(
                            id = if (accountCursor.isNull(idIndex)) null else accountCursor.getLong(idIndex),
                            name = accountCursor.getString(nameIndex),
                            dayStartMonth = accountCursor.getInt(dayStartMonthIndex),
                            monthStartYear = accountCursor.getInt(monthStartYearIndex),
                            dayStartCalendar = accountCursor.getInt(dayStartCalendarIndex),
                            startDateOfMonthOption = accountCursor.getInt(startDateOptionIndex),
                            themIndex = accountCursor.getInt(themIndexIndex),
                            initBalance = accountCursor.getLong(initBalanceIndex),
                            isBalanceVisible = accountCursor.getInt(balanceVisibleIndex) != 0,
                            currency = accountCursor.getInt(currencyIndex),
                            selected = accountCursor.getInt(selectedIndex)
                        )
                    )
                }
                list
            } finally {
                accountCursor.close()
                accountQuery.q()
            }
*/
