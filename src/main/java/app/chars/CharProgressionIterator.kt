/*
 * Walks character codes from start toward end, adding step each time; for example 'a' to 'c' with
 * step 2 yields a, then c. A wrong direction, such as step 1 with start after end, begins with
 * hasNext false.
 */
package app.chars

internal class CharProgressionIterator(start: Char, end: Char, val step: Int) : Iterator<Char> {
    private val finalElement: Int = end.code
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    private var next: Int = if (hasNext) start.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // On reaching end, hasNext is cleared so end is returned once and a further call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
