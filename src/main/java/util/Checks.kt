package util

import dagger.hilt.internal.Preconditions

/** Hilt's Preconditions.checkState under the name HiltFragmentBase uses. */
object Checks {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = Preconditions.checkState(expression, message)
}
