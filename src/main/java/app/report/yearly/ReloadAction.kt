/*
 * Runs the fragment's view setup as a callable; both action branches call
 * GraphEachYearFragment.setupViews with the held fragment.
 */
package app.report.yearly

class ReloadAction(
    private val fragment: GraphEachYearFragment,
    private val action: Int,

) : () -> Unit {
    override fun invoke() {
        when(action) {
            0 -> {
                GraphEachYearFragment.setupViews(fragment)
            }
            else -> {
                GraphEachYearFragment.setupViews(fragment)
            }
        }
    }
}
