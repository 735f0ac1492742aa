/*
 * A RuntimeException that also carries the Fragment it concerns.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentException(
        val fragment: Fragment,
        message: String?
) : RuntimeException(message)
