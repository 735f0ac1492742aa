/*
 * Binds a time so that invoking it calls saveInput on the input screen with that value.
 */
package app.ui.listeners

import com.fenbevik.lorrafen.ui.input.InputFragment

class InputFragmentLongAction(
    private val fragment: InputFragment,
    private val time : Long,
) : () -> Unit {
    override fun invoke() {
        fragment.saveInput(time)
    }
}
