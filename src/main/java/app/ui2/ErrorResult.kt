/*
 * Wraps an ErrorInfo as a value-less AsyncResult; two instances are equal exactly when their
 * errors are equal, and hashCode follows the error.
 */
package app.ui2

import app.model.result.ErrorInfo

class ErrorResult(val error: ErrorInfo) : AsyncResult<Nothing>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorResult) {
            return false
        }
        return error == other.error
    }

    override fun hashCode(): Int = error.hashCode()

    override fun toString(): String = "Error(error=$error)"
}
