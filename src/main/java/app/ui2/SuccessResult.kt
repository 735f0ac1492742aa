/*
 * Wraps a value as an AsyncResult. Equality and hashCode follow the wrapped value, and a null
 * value hashes to 0.
 */
package app.ui2

class SuccessResult<T>(val value: T) : AsyncResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult<*>) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "Success(value=$value)"
}
