/*
 * Checks currency-aware amount formatting with thousands grouping, and the percentage and amount
 * labels set on a category list.
 */
package app.util

import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.DecimalFormat

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun formatValueKeepsWholeUnitsAndDividesHundredthsCurrencies() {
        // JAPAN_YEN (0) is kept in whole units, DOLLAR (1) and RDOLLAR (4) in hundredths.
        assertEquals("1,234,567", AppUtils.formatValue(0, 1234567))
        assertEquals("-1,500", AppUtils.formatValue(0, -1500))
        // Currency 1 divides by 100, so 123456 becomes 1,234.56.
        assertEquals("1,234.56", AppUtils.formatValue(1, 123456))
        assertEquals("-2.50", AppUtils.formatValue(4, -250))
    }

    @Test
    fun formatPercentagesLetsTheLastCategoryTakeTheRestOf100() {
        val categories = arrayListOf(1L, 0L, 1L, 1L).map { amount ->
            CategoryEntity(name = "", icon = "", color = "", type = 0, index = 0).also { it.amount = amount }
        }.toCollection(ArrayList())
        AppUtils.formatPercentages(
            categories, 3f, DecimalFormat("##0.0"), AccountEntity(currency = 0),
            RuntimeEnvironment.getApplication()
        )
        // Amounts 1, 0, 1 and 1 over a total of 3 give 33.3% for each 1. The last category takes
        // 100 − 33.3 − 0.0 − 33.3 = 33.4%, so the labels sum to 100.
        assertEquals(listOf("33.3%", "0.0%", "33.3%", "33.4%"), categories.map { it.percentText })
        // Currency 0 also sets the amount label, with the yen suffix.
        assertEquals("1円", categories[0].amountText)
    }
}
