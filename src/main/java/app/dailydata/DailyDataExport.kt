package app.dailydata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * エクスポートデータクラス
 * DailyData情報のエクスポートに使用するクラス
 */
@Serializable
@SerialName("com.fenbevik.lorrafen.data.database.dailyinput.DailyDataExport")
data class DailyDataExport(
    //日付
    var date: String = "",
    //カテゴリ（種別）
    var categoryName: String = "",
    //お金
    var money: String = "",
    //銀行名
    var bankAccount: String = "",
    var moneyTwo: String = "",
    //メモ
    var memo: String = "",
    var type: String = ""
) {
    /** The field the export's type filter compares: the row's type label. */
    val typeLabel: String get() = type
}
