package app.fragment.error

import g0.A_2

/**
 * Holds the A_2 instance together with an optional message; unchecked, so callers need not declare
 * it.
 */
class FragmentException(
        val fragment: A_2,
        message: String?
) : RuntimeException(message)
