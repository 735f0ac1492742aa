package app.util

import app.common.calculateGranularity

/** The label step of a report amount axis whose largest bar is [maxAmount] (see calculateGranularity). */
fun toAxisMax(maxAmount: Long): Float = calculateGranularity(maxAmount)
