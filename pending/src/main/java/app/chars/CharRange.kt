/*
 * Closed character range over the inherited first and last bounds; it supports membership tests
 * and treats every empty range (first after last) as equal to every other.
 */
package app.chars

public class CharRange(
    start: Char,
    endInclusive: Char
) : CharProgression(start, endInclusive) {
    public operator fun contains(value: Char): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)

    /**
     * Empty ranges all hash to -1, which matches equals.
     */
    override fun hashCode(): Int = if (first > last) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    companion object {
        init {
            // Builds the empty range (first after last) when the class is loaded.
            CharRange(1.toChar(), 0.toChar())
        }
    }
}
