package app.collections

/** Reads of the [x, y] arrays getLocationOnScreen fills. */
object IntArrayUtils {
    /** The screen x of a location array. */
    @JvmStatic
    fun toScreenX(location: IntArray): Int = location[0]
}
