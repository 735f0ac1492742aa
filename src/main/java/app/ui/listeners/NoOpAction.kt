/*
 * A callback that does nothing for every kind; the four shared instances give callers a ready-made
 * empty action, such as the confirm dialog's first action.
 */
package app.ui.listeners

class NoOpAction(private val kind : Int) : () -> Unit
{
    companion object {
        val noOpFirst = NoOpAction(0)
        val noOpSecond = NoOpAction(1)
        val noOpThird = NoOpAction(2)
        val noOpFourth = NoOpAction(3)
    }
    override fun invoke() {
        when (kind) {
            //0
            0 -> {}
            //1
            1 -> {}
            //2
            2 -> {}
            //3
            else -> {}
        }
    }
}
