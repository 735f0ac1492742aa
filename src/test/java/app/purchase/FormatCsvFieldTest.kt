/*
 * A plain field stays as it is, while a field with a comma or a quote is quoted and each inner
 * quote is doubled.
 */
package app.purchase

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatCsvFieldTest {
    @Test
    fun plainFieldStaysAndSpecialFieldIsQuoted() {
        assertEquals("lunch", formatCsvField("lunch"))
        assertEquals("\"a,\"\"b\"\"\"", formatCsvField("a,\"b\""))
    }
}
