/*
 * Maps each index onto the backing list by adding fromIndex, and reads it on every get instead of
 * copying.
 */
package app.collections

import app.util.CommonUtils
import java.util.RandomAccess

// Read-only view of [list] from fromIndex (inclusive) to toIndex (exclusive).
public class SubList<T>(
    @JvmField val list: ReadOnlyList<T>,
    @JvmField val fromIndex: Int,
    toIndex: Int,
) : ReadOnlyList<T>(), RandomAccess {
    @JvmField
    val subListSize: Int

    override val size: Int
        get() = subListSize

    init {
        CommonUtils.checkRange(fromIndex, toIndex, list.size)
        // The size is fixed here: fromIndex 2 and toIndex 5 give 3, covering backing indexes 2 to
        // 4.
        subListSize = toIndex - fromIndex
    }

    override fun get(index: Int): T {
        val size = subListSize
        // The bounds are the window's, not the backing list's.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return list[fromIndex + index]
    }
}
