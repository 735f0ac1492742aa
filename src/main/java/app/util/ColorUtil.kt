package app.util

import androidx.core.graphics.ColorUtils

object ColorUtil {
    /** [color1] mixed with [color2] by [ratio] (0: color1, 1: color2). */
    fun blend(ratio: Float, color1: Int, color2: Int): Int = ColorUtils.blendARGB(color1, color2, ratio)
}
