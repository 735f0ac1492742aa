package app.dailydata

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DailyDataExportSerializerTest {
    private val serializer = ListSerializer(DailyDataExport.serializer())

    @Test
    fun searchRowsSurviveTheHandOver() {
        val rows = listOf(DailyDataExport("2024/01/05", "食費", "￥1,200", "現金", "￥1,200", "a \"b\"", "支出"))
        assertEquals(rows, Json.decodeFromString(serializer, Json.encodeToString(serializer, rows)))
    }

    @Test
    fun missingFieldsKeepTheirDefaults() {
        val row = Json.decodeFromString(serializer, """[{"date":"2024/01/05","memo":"m"}]""").single()
        assertEquals(DailyDataExport(date = "2024/01/05", memo = "m"), row)
    }
}
