package app.dailydata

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
 * DailyDataExport's serializer, as the serialization plugin would generate it: the seven string
 * fields under their property names, in declaration order (the export rows handed to the export screen).
 */
object DailyDataExportSerializer : KSerializer<DailyDataExport> {
    private val names = listOf("date", "categoryName", "money", "bankAccount", "moneyTwo", "memo", "type")

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.fenbevik.lorrafen.data.database.dailyinput.DailyDataExport") {
            names.forEach { element<String>(it, isOptional = true) }
        }

    override fun serialize(encoder: Encoder, value: DailyDataExport) {
        val fields = listOf(value.date, value.categoryName, value.money, value.bankAccount, value.moneyTwo, value.memo, value.type)
        encoder.encodeStructure(descriptor) {
            fields.forEachIndexed { index, field -> encodeStringElement(descriptor, index, field) }
        }
    }

    override fun deserialize(decoder: Decoder): DailyDataExport = decoder.decodeStructure(descriptor) {
        val fields = Array(names.size) { "" }
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            fields[index] = decodeStringElement(descriptor, index)
        }
        DailyDataExport(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6])
    }
}
