package app.dailydata

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DailyDataExportSerializerTest {
    private val rows = listOf(DailyDataExport("2024/01/02", "Food", "1,200", "Cash", "0", "lunch", "Expense"))

    @Test
    fun rowsTravelAsJsonUnderTheirFieldNamesAndComeBackEqual() {
        val serializer = ListSerializer(DailyDataExport.serializer())
        val json = Json.encodeToString(serializer, rows)
        assertEquals(
            """[{"date":"2024/01/02","categoryName":"Food","money":"1,200","bankAccount":"Cash","moneyTwo":"0","memo":"lunch","type":"Expense"}]""",
            json
        )
        assertEquals(rows, Json.decodeFromString(serializer, json))
    }

    @Test
    fun missingFieldsReadAsEmpty() {
        val row = Json.decodeFromString(DailyDataExport.serializer(), """{"date":"2024/01/02","memo":"x"}""")
        assertEquals(DailyDataExport(date = "2024/01/02", memo = "x"), row)
    }
}
