/*
 * Builds new insertion-ordered sets from a set plus extra elements, or from a vararg list, sized
 * up front with mapCapacity for the expected count.
 */
package app.collections

import app.support.FlowObserver

public fun <T> withElement(set: Set<T>, element: T): LinkedHashSet<T> =
    LinkedHashSet<T>(mapCapacity(set.size + 1)).apply {
        addAll(set)
        // An element already in set keeps its earlier position.
        add(element)
    }

public fun <T> withElements(set: Set<T>, elements: Set<T>): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(set.size + elements.size)).apply { addAll(set) }
    addElements(result, elements)
    return result
}

// Returns the shared empty set, a single-element set, or an insertion-ordered set of all elements.
public fun <T> setOfElements(vararg elements: T): Set<T> {
    if (elements.isNotEmpty()) {
        return when (elements.size) {
            1 -> FlowObserver.singletonSet(elements[0])
            else -> LinkedHashSet<T>(mapCapacity(elements.size)).apply {
                for (element in elements) {
                    // A repeated vararg value keeps its first position, so the set can end up
                    // smaller than elements.size.
                    add(element)
                }
            }
        }
    }
    return EmptySet
}
