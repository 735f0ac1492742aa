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

    val viewModel: GraphViewModel by activityViewModels()

    val binding by viewBinding(viewBinder = GraphBindingFactory)

    var monthAdapter: GraphMonthPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each caseIndex here must match a branch in GraphFragmentCallback: 0 page, 1 month count,
        // 2 title.
        observe(
            flow = viewModel.currentPage,
            onCollect = GraphFragmentCallback(
                fragment = this, caseIndex = 0,
            )
        )

        observe(
            flow = viewModel.monthCount,
            onCollect = GraphFragmentCallback(
                fragment = this, caseIndex = 1,
            )
        )

        observe(
            flow = viewModel.title,
            onCollect = GraphFragmentCallback(
                fragment = this, caseIndex = 2,
            )
        )

        binding.tbReport.onActionClick = ActionLambda(
            3, this,
        )

        // Loading runs in the activity-scoped view model's scope, so it is not cancelled when this
        // fragment's view goes away.
        val model = viewModel
        model.viewModelScope.launch(block = GraphDataLoader(model))
    }

    override fun onViewReady() {
        binding.tbReport.animateLayout()
    }

    override fun onColorChanged() {
        binding.tbReport.applyThemeColors()
    }

}
