package app.export

import android.content.Context
import androidx.appcompat.app.AlertDialog
import alerts.showCharacterCodeDialog
import app.dailydata.DailyDataExport
import app.purchase.EntryType
import app.purchase.ExportFormat

/**
 * The export's CSV layouts (named FlowObserver in the first commit's export helpers). A row holds
 * the date, the debit side (category, or the account for income) with its amount, the credit side
 * with its amount, the memo and the type label (see ExportViewModel.buildRows).
 */
object FlowObserver {
    /** The header row of [format]; empty for the Yayoi layout, which is imported without one. */
    fun csvHeader(context: Context, format: ExportFormat): Array<String> = when (format) {
        ExportFormat.YAYOI_SOFT -> emptyArray()
        ExportFormat.FREEE_SOFT -> arrayOf("収支区分", "管理番号", "発生日", "勘定科目", "金額", "決済口座", "備考")
        ExportFormat.MF_SOFT -> arrayOf("取引No", "取引日", "借方勘定科目", "借方金額(円)", "貸方勘定科目", "貸方金額(円)", "摘要")
        else -> arrayOf("日付", "種類", "カテゴリ", "金額", "口座", "メモ")
    }

    /** Row [index] (1-based, the slip number of the accounting layouts) of [record] in [format]. */
    fun csvRow(context: Context, record: DailyDataExport, format: ExportFormat, index: Int): Array<String> = when (format) {
        // Yayoi's journal import: flag 2000 (one-line slip), slip no., settlement, date, debit
        // account/sub/department/tax/amount/tax amount, the same for credit, summary, then the
        // number, due date, type 0, source, memo, two tags and the adjustment flag.
        ExportFormat.YAYOI_SOFT -> arrayOf(
            "2000", index.toString(), "", record.date,
            record.categoryName, "", "", "", record.money, "",
            record.bankAccount, "", "", "", record.moneyTwo, "",
            record.memo, "", "", "0", "", "", "", "", "no"
        )
        ExportFormat.FREEE_SOFT -> arrayOf(record.type, index.toString(), record.date, record.categoryName, record.money, record.bankAccount, record.memo)
        ExportFormat.MF_SOFT -> arrayOf(index.toString(), record.date, record.categoryName, record.money, record.bankAccount, record.moneyTwo, record.memo)
        // Income rows come with the category and the account swapped (the debit/credit order
        // above), so the plain layout puts them back under カテゴリ and 口座.
        else -> if (record.type == EntryType.INCOME.label(context)) arrayOf(record.date, record.type, record.bankAccount, record.money, record.categoryName, record.memo)
        else arrayOf(record.date, record.type, record.categoryName, record.money, record.bankAccount, record.memo)
    }

    /** The character code choice (UTF-8 or Shift_JIS); [onPicked] gets the chosen label. */
    fun showEncodingDialog(context: Context, current: String, onPicked: (String) -> Unit): AlertDialog =
        context.showCharacterCodeDialog(current, onPicked)
}
