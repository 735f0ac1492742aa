/*
 * Supplies list behaviour so subclasses need only implement size and get; search, equality,
 * hashing, iteration and sub-lists are all built on those two. Equality and hashing are final, so
 * every subclass compares and hashes by its elements in order.
 */
package app.collections

import app.base.IndexedIterator

// Base for lists that reject every modification.
public abstract class ReadOnlyList<out T> : List<T> {
    override fun contains(element: @UnsafeVariance T): Boolean {
        return any { it == element }
    }

    final override fun containsAll(elements: Collection<@UnsafeVariance T>): Boolean {
        return elements.all { contains(it) }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        // The sizes must match before the walk begins, so otherIterator.next() never runs past the
        // end; any List with equal elements in the same order counts as equal.
        if (size == other.size) {
            val otherIterator = other.iterator()
            for (element in this) {
                if (element != otherIterator.next()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    final override fun hashCode(): Int {
        // Uses the same formula as java.util.List: for [1, 2], 31*1+1 = 32, then 31*32+2 = 994; a
        // null element adds 0.
        return fold(1) { acc, element -> 31 * acc + (element?.hashCode() ?: 0) }
    }

    override fun indexOf(element: @UnsafeVariance T): Int = indexOfFirst { it == element }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun iterator(): Iterator<T> = IndexedIterator(4, this)

    override fun lastIndexOf(element: @UnsafeVariance T): Int = indexOfLast { it == element }

    override fun listIterator(): ListIterator<T> = ReadOnlyListIterator(this, 0)

    override fun listIterator(index: Int): ListIterator<T> = ReadOnlyListIterator(this, index)

    final override fun subList(fromIndex: Int, toIndex: Int): List<T> =
        SubList(this, fromIndex, toIndex)

    final override fun toString(): String =
        joinElements(this, ", ", "[", "]", transform = DispatchLambda(0, this))
}
