package app.common

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow

/**
 * The step between the amount axis labels for an axis that reaches [maxValue]: about six steps,
 * each rounded up to 1, 2 or 5 times a power of ten, never below 1 (the report charts show at
 * least 0..6, one label per unit). For example 6 gives 1, 1500 gives 500, 70000 gives 20000.
 */
fun calculateGranularity(maxValue: Long): Float {
    val raw = abs(maxValue.toDouble()) / 6.0
    if (raw <= 1.0) return 1f
    val power = 10.0.pow(kotlin.math.floor(log10(raw)))
    val fraction = raw / power
    val nice = when {
        fraction <= 1.0 -> 1.0
        fraction <= 2.0 -> 2.0
        fraction <= 5.0 -> 5.0
        else -> 10.0
    }
    return ceil(nice * power).toFloat()
}
