// Copies Room's generated DAO query code (RoomSQLiteQuery acquire/bind, CoroutinesRoom.createFlow over the memo query task) that MemoAndBankFragment had inlined; the fragment now calls ObjectHolder.getMemosByTypeAndAccount.
package com.fenbevik.lorrafen.ui.input.memobank

import com.fenbevik.lorrafen.data.database.AppDB
import database.MemoDaoImpl
import databasequery.MemoQueryCallable
import y0.g_2
import y0.r_2

        // Memos of this type and account, re-emitted whenever the memo table changes
        val memoDao = viewModel.memoRepository.memoDao as MemoDaoImpl
        // Backticks are needed because INDEX is an SQL keyword. Rows come back in their stored
        // `index` order.
        val query = r_2.a(2, "SELECT * FROM memo WHERE type = ? AND accountId = ? ORDER BY `index` ASC")
        // Positions 1 and 2 follow the order of the placeholders in the SQL: type first, then
        // accountId.
        query.p(1, typeDailyData.toLong())
        query.p(2, accountId)
        collectFlow(g_2.a(memoDao.db as AppDB, arrayOf("memo"), MemoQueryCallable(memoDao, 5, query))) { listUiModel ->
        }
