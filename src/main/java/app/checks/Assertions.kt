package app.checks

import dagger.hilt.internal.Preconditions

/** Hilt's Preconditions.checkState under the name GeneratedFragmentBase uses. */
object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = Preconditions.checkState(expression, message)
}
