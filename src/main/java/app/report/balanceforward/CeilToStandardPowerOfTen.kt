package app.report.balanceforward

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * Rounds [value] away from zero to [digits] significant digits, keeping its sign: with one digit
 * 1234 gives 2000 and -1234 gives -2000. 0 gives 1, so a flat zero balance still has a unit step.
 */
fun ceilToStandardPowerOfTen(digits: Int, value: Float): Float {
    if (value == 0f) return 1f
    val magnitude = abs(value.toDouble())
    val unit = 10.0.pow(floor(log10(magnitude)) - (digits - 1))
    val rounded = (ceil(magnitude / unit) * unit).toFloat()
    return if (value < 0f) -rounded else rounded
}
