/*
 * A shared one-argument callback that ignores the given ViewBinding and does nothing.
 */
package app.ui2

import androidx.viewbinding.ViewBinding

object NoOpViewBindingCallback : Function1<ViewBinding, Unit> {
    override operator fun invoke(b: ViewBinding) {}
}
