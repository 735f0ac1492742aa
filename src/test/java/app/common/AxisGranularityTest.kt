/*
 * Pins the chart-axis step for given maxima, including negative ones, and the rounding up of a
 * value to a given number of leading digits.
 */
package app.common

import app.report.balanceforward.ceilToStandardPowerOfTen
import org.junit.Assert.assertEquals
import org.junit.Test

class AxisGranularityTest {

    @Test
    fun granularityIsOneUpToSixAndANiceStepAbove() {
        assertEquals(1f, calculateGranularity(6L))
        assertEquals(500f, calculateGranularity(1500L))
        assertEquals(20000f, calculateGranularity(70000L))
        assertEquals(500f, calculateGranularity(-1500L))
    }

    @Test
    fun ceilKeepsSignAndGivesOneForZero() {
        assertEquals(2000f, ceilToStandardPowerOfTen(1, 1234f))
        assertEquals(-2000f, ceilToStandardPowerOfTen(1, -1234f))
        // With two leading digits, 1234 rounds up to 1300 instead of 2000.
        assertEquals(1300f, ceilToStandardPowerOfTen(2, 1234f))
        assertEquals(1f, ceilToStandardPowerOfTen(1, 0f))
    }
}
