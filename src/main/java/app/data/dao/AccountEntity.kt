/*
 * Defines the Room row for the `account` table. Each property maps to the column of the same name,
 * and the primary key starts as null so that the database assigns it when the row is inserted.
 */
package app.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The defaults make a new account start on day 1, with themIndex 3 and a zero initial balance.
 * `isBalanceVisible` is stored as the integer 1 or 0.
 */
@Entity(tableName = "account")
data class AccountEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    @ColumnInfo(name = "name")
    var name: String = "",

    @ColumnInfo(name = "dayStartMonth")
    var dayStartMonth: Int = 1,

    @ColumnInfo(name = "monthStartYear")
    var monthStartYear: Int = 1,

    @ColumnInfo(name = "dayStartCalendar")
    var dayStartCalendar: Int = 1,

    @ColumnInfo(name = "startDateOfMonthOption")
    var startDateOfMonthOption: Int = 0,

    @ColumnInfo(name = "themIndex")
    var themIndex: Int = 3,

    // 初期金額
    @ColumnInfo(name = "initBalance")
    var initBalance: Long = 0,

    @ColumnInfo(name = "isBalanceVisible")
    var isBalanceVisible: Boolean = true,

    @ColumnInfo(name = "currency")
    var currency: Int = 0,

    // ユーザーが選択されているアカウント
    @ColumnInfo(name = "selected")
    var selected: Int = 0
)
