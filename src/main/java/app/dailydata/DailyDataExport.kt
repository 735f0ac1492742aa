package app.dailydata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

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
)
{
    // knot part k2export
    /** The field the export's type filter compares: the row's type label. */
    val typeLabel: String get() = type

    /**
     * The serializer the serialization plugin would generate (the build runs no plugin): the seven
     * fields as strings under their own names, missing ones left at their defaults.
     */
    companion object : KSerializer<DailyDataExport> {
        private val names = arrayOf("date", "categoryName", "money", "bankAccount", "moneyTwo", "memo", "type")

        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.fenbevik.lorrafen.data.database.dailyinput.DailyDataExport") {
                for (name in names) element<String>(name, isOptional = true)
            }

        fun serializer(): KSerializer<DailyDataExport> = this

        private fun DailyDataExport.fields() = arrayOf(date, categoryName, money, bankAccount, moneyTwo, memo, type)

        override fun serialize(encoder: Encoder, value: DailyDataExport) = encoder.encodeStructure(descriptor) {
            value.fields().forEachIndexed { i, v -> encodeStringElement(descriptor, i, v) }
        }

        override fun deserialize(decoder: Decoder): DailyDataExport = decoder.decodeStructure(descriptor) {
            val v = Array(names.size) { "" }
            while (true) {
                val i = decodeElementIndex(descriptor)
                if (i == CompositeDecoder.DECODE_DONE) break
                v[i] = decodeStringElement(descriptor, i)
            }
            DailyDataExport(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
        }
    }
}
