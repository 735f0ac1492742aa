/*
 * Sends a flow value into GraphFragment's views by caseIndex: 0 selects a pager page, 1 installs a
 * new month adapter, and any other index treats the value as the toolbar title.
 */
package app.graph

internal class GraphFragmentCallback(
    private val fragment: GraphFragment,
    private val caseIndex: Int,
) : (@ParameterName(name = "p1") Any?) -> Unit {

    override fun invoke(p1: @ParameterName(name = "p1") Any?): Unit {
        when (caseIndex) {
            0 -> {
                val pos = p1 as Int
                with(fragment.binding) { viewPager.setCurrentItem(pos, false) }
            }

            1 -> {
                val monthCount = p1 as Int
                val fragmentManager = fragment.childFragmentManager
                // Each emission replaces the adapter. The page is then restored from the view
                // model's label without smooth scrolling.
                val adapter = GraphMonthPagerAdapter(
                    fragmentManager,
                    monthCount,
                    0,
                )
                fragment.monthAdapter = adapter
                val pager = fragment.binding.viewPager
                pager.setAdapter(adapter)
                val viewModel = fragment.graphViewModel
                val position = viewModel.label
                pager.setCurrentItem(position, false)
            }

            else -> {
                val title = p1 as String
                fragment.binding.tbReport.setTitle(title)
            }
        }
    }
}
