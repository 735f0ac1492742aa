/*
 * Lifecycle Observer that forwards every change to listener; each mode branch does the same, so
 * mode changes no behavior. Equality and hash come from listener alone, so wrappers around the
 * same listener are equal whatever their modes.
 */
package reportcategory

import androidx.lifecycle.Observer

class ObserverWrapper(
    private val listener: (Any?) -> Unit,
    private val mode: Int
): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> listener(t)

            1 -> listener(t)

            else -> listener(t)
        }
    }

    fun getFunctionDelegate(): (Any?) -> Unit {
        return when (mode) {
            0 -> listener

            1 -> listener

            else -> listener
        }
    }

    /**
     * Compares against the other wrapper's listener from getFunctionDelegate; non-wrappers are
     * never equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (mode) {
            0 -> other is Observer<*> && other is ObserverWrapper &&
                    listener == other.getFunctionDelegate()

            1 -> other is Observer<*> && other is ObserverWrapper &&
                    listener == other.getFunctionDelegate()

            else -> other is Observer<*> && other is ObserverWrapper &&
                    listener == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when (mode) {
            0 -> listener.hashCode()

            1 -> listener.hashCode()

            else -> listener.hashCode()
        }
    }
}
