/*
 * Shows all-time figures by category as a circle chart above a list, fed by a fragment-scoped
 * month graph view model loaded with a null argument. Chart data and the category list flow into
 * ReportCategoryObserver instances 0 and 1. Instance 2 receives chart swipes, and instance 3
 * receives a billing result returned through the navigation back stack. CategoryAllTimeRunnable 1
 * is posted with a 200 ms delay both after view creation and on screen-size changes, while
 * runnable 0 is posted once per view creation. showFirstRunDialog offers a tutorial dialog to
 * non-premium users, at most once per fragment instance.
 */
package com.fenbevik.lorrafen.ui.report.categoryalltime

import adapter.ReportCategoryAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentReportCategoryAllTimeBinding
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import decoration.CategoryItemDecoration
import app.ui2.viewBinding
import app.flow.observe as observeInFlow
import app.ui2.applyInsetsPadding
import javax.inject.Inject
import reportcategory.CategoryAllTimeRunnable
import reportcategory.ObserverWrapper
import reportcategory.ReportCategoryAction
import reportcategory.ReportCategoryObserver
import repository.AccountRepository
import app.collections.CollectionsIndexUtils
import app.dialog.showConfirmDialog
import androidx.navigation.fragment.findNavController
import insets.applyInsets

class ReportCategoryAllTimeFragment :
    GeneratedFragmentBase(13) {
    val binding by viewBinding(FragmentReportCategoryAllTimeBinding::bind)
    private val graphMonthViewModel: GraphMonthViewModel by viewModels()
    /**
     * Stays null until onViewCreated creates it from the list's context.
     */
    var itemDecoration: CategoryItemDecoration? = null
    /**
     * Once true, showFirstRunDialog does nothing for this instance. It is an ordinary field that
     * is not saved to the bundle, so a recreated fragment starts again at false.
     */
    var dialogShown = false

    @Inject
    lateinit var reportCategoryAdapter: ReportCategoryAdapter

    @Inject
    lateinit var settingSharePreferenceStore: AccountRepository

    override fun onScreenSizeChanged() {
        // Reposts the same 200 ms runnable that onViewCreated schedules.
        binding.root.postDelayed(CategoryAllTimeRunnable(this, 1), 200L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        graphMonthViewModel.loadData(null)
        // Chart order is read from the stored preference KEY_ORDER_OF_GRAPH, and is 0 when that
        // key was never written.
        binding.circleChart.setTypeOrderGraph(
            settingSharePreferenceStore.preferences.getInt("KEY_ORDER_OF_GRAPH", 0)
        )
        binding.rvReportCategoryAllTime.let {
            itemDecoration = CategoryItemDecoration(it.context)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = reportCategoryAdapter
            itemDecoration?.let { decoration ->
                it.addItemDecoration(decoration)
            }

            // The divider is assigned only when the theme attribute resolves to a drawable. When
            // it returns null, the decoration keeps whatever drawable it was built with.
            itemDecoration?.let { decoration ->
                val divider =
                    CollectionsIndexUtils.resolveDrawable(
                        binding.rvReportCategoryAllTime.context,
                        R.attr.divider_graph_list,
                        R.drawable.graph_line_divider
                    )
                if (divider != null) {
                    decoration.drawable = divider
                }
            }
        }

        binding.root.postDelayed(CategoryAllTimeRunnable(this, 1), 200L)

        // START OBSERVER Define data in UI
        observeInFlow(
            graphMonthViewModel.chartData,
            ReportCategoryObserver(this, 0)
        )

        observeInFlow(
            graphMonthViewModel.reportCategories,
            ReportCategoryObserver(this, 1)
        )

        // END OBSERVER Define data in UI
        binding.circleChart.setOnSwipeDataChartListener(
            ReportCategoryObserver(
                this,
                2
            )
        )
        // Handler() with no arguments binds to the current thread's looper, here the main thread.
        // The runnable therefore runs after onViewCreated returns, not inside it.
        Handler().post(CategoryAllTimeRunnable(this, 0))
    }

    fun showFirstRunDialog() {
        if (!settingSharePreferenceStore.isPremium() && !dialogShown) {
            // Set before the context check, so a call made while detached also uses up the single
            // showing.
            dialogShown = true
            val ctx = context
            if (ctx != null) {
                val title = getString(R.string.first_report_11_tutorial_title)
                val message = getString(R.string.first_report_11_tutorial)
                val confirmLabel = getString(R.string.ok)
                ctx.showConfirmDialog(
                    title,
                    message,
                    confirmLabel,
                    false,
                    ReportCategoryAction(this, 0),
                    ReportCategoryAction(this, 1),
                    null
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Looks up billing_result in the current back-stack entry's saved state. If the entry is
        // null, nothing is observed. The observation is tied to viewLifecycleOwner, so it ends
        // when the view is destroyed.
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<Any?>("billing_result").observe(
                viewLifecycleOwner,
                ObserverWrapper(ReportCategoryObserver(this@ReportCategoryAllTimeFragment, 3), 0)
            )
        }
    }

    override fun onViewReady() {
        binding.run {
            root.applyInsetsPadding(right = 0, bottom = 0)
            tbReportCategoryAllTime.animateLayout()

            rvReportCategoryAllTime.apply {
                // Left, top and right are passed as 0, so inset adjustment on the list falls only
                // on the bottom edge.
                applyInsets(left = 0, top = 0, right = 0)
            }
        }
    }

    override fun onThemeApplied() {
        binding.tbReportCategoryAllTime.applyThemeColors()
        // The chart is re-animated whenever a theme is applied, along with the toolbar colours.
        binding.circleChart.animateLayout()
    }
}
