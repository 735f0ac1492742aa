/*
 * Checks that parseTimestamps turns a JSON object keyed by dates into the millis of each date's
 * midnight and skips keys that are not dates.
 */
package app.support

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

class TypefaceHelperTest {
    /**
     * Captured per test instance before the switch to UTC, so restoreZone can put the old default
     * back.
     */
    private val savedZone = TimeZone.getDefault()

    // In UTC the day's local midnight and its UTC midnight are the same instant.
    @Before
    fun useUtc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    @Test
    fun parseTimestampsGivesTheMidnightOfEachDateAndSkipsBadKeys() {
        val json = """{"2024-01-01": "New Year", "not a date": "x", "2024-01-08": "Coming of Age Day"}"""
        // 1704067200000 is 1 January 2024 at 00:00 UTC, and adding 7 × 86,400,000 ms gives 8
        // January.
        assertEquals(listOf(1704067200000L, 1704672000000L), TypefaceHelper.parseTimestamps(json))
        assertTrue(TypefaceHelper.parseTimestamps("").isEmpty())
    }
}
