/*
 * Hosts the graph pager. On view creation it subscribes to three view-model flows and routes each
 * to a GraphFragmentCallback branch, which moves the pager, rebuilds its adapter or sets the
 * toolbar title. It then wires the export button and starts a refresh.
 */
package app.graph

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.calendar.state.GeneratedFragmentBase
import app.database.ActionLambda
import app.flow.observe
import app.ui2.viewBinding
import com.fenbevik.lorrafen.ui.graph.GraphViewModel
import kotlinx.coroutines.launch

class GraphFragment : GeneratedFragmentBase(1) {

    val graphViewModel: GraphViewModel by activityViewModels()

    val binding by viewBinding(viewBinder = GraphBindingFactory)

    var monthAdapter: GraphMonthPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Case 0 expects an Int page, case 1 an Int month count, and case 2 a String title.
        observe(
            flow = graphViewModel.currentPage,
            onCollect = GraphFragmentCallback(
                fragment = this, caseIndex = 0,
            )
        )

        observe(
            flow = graphViewModel.chartData,
            onCollect = GraphFragmentCallback(
                fragment = this, caseIndex = 1,
            )
        )

        observe(
            flow = graphViewModel.memoRepository,
            onCollect = GraphFragmentCallback(
                fragment = this, caseIndex = 2,
            )
        )

        binding.tbReport.onExportClick = {
            ActionLambda(3, this).invoke()
        }

        val model = graphViewModel
        // Launched in the view model's scope, which belongs to the activity-scoped model, so the
        // refresh is not tied to this view's lifecycle.
        model.viewModelScope.launch { model.refresh() }
    }

    override fun onViewReady() {
        binding.tbReport.animateLayout()
    }

    override fun onThemeApplied() {
        binding.tbReport.applyThemeColors()
    }

}
