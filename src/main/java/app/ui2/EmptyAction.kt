/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.ui2

object EmptyAction : Function0<Unit> {
    override operator fun invoke() {}
}
