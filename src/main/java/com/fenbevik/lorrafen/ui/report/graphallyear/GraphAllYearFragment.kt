/*
 * Hosts the yearly report as a ViewPager of year pages, all driven by the activity-scoped
 * GraphAllYearViewModel. The view model's yearsFlow fills GraphAdapter and turns to the starting
 * page, itemsFlow turns the pager on request, and titleFlow sets the toolbar title. Page changes
 * come back through onPageSelected, which sets the title directly and also asks the view model to
 * emit it. The account's entries flow feeds the adapter's daily data.
 */
package com.fenbevik.lorrafen.ui.report.graphallyear

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.calendar.state.GeneratedFragmentBase
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentGraphAllYearBinding
import app.flow.FlowObserver
import graph.GraphAdapter
import app.ui2.applyInsetsPadding

class GraphAllYearFragment :
    GeneratedFragmentBase(18),
    ViewPager.OnPageChangeListener {

    @get:JvmName("graphAllYearViewModelValue") // its getter would clash with getGraphAllYearViewModel()
    private val graphAllYearViewModel by activityViewModels<GraphAllYearViewModel>()
    private val binding by viewBinding(FragmentGraphAllYearBinding::bind)
    lateinit var graphAdapter: GraphAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recorded as opened each time the view is created.
        getAppPreferences().putBoolean("first_open_annual_income_expense_graph", true)

        binding.toolbar.backBtnIsVisible = true

        // The pages, and the turn to a page asked for by the year header or the picker.
        graphAdapter = GraphAdapter(childFragmentManager, graphAllYearViewModel) { mainViewModel.currentAccount.value }
        binding.pager.adapter = graphAdapter
        FlowObserver.observe(this, graphAllYearViewModel.itemsFlow) { binding.pager.currentItem = it }
        binding.pager.addOnPageChangeListener(this)

        FlowObserver.observe(
            this,
            graphAllYearViewModel.yearsFlow
        ) { newList ->
            graphAdapter.submitList(list = newList)
            // Set after submitList so the page exists; firstPosition uses any stored selection,
            // capped at yearCount - 1, or else CalendarUtil.nearestYearIndex.
            binding.pager.currentItem = graphAllYearViewModel.firstPosition()
        }

        FlowObserver.observe(
            this,
            graphAllYearViewModel.titleFlow
        ) { yearValue ->
            binding.toolbar.setTitle("$yearValue${getString(R.string.year_suffix)}")
        }

        FlowObserver.observe(
            this,
            graphAllYearViewModel.settings.getDailyDataFlow(mainViewModel.currentAccount.value.id ?: 0L)
        ) {
            graphAdapter.setDailyData(value = it)
        }

        // Called last, after the pager and all observers are set up.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.toolbar.animateLayout()
    }

    fun setupListeners() {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /** Called when a new page is selected. */
    override fun onPageSelected(position: Int) {
        graphAllYearViewModel.selectMonth(position)
        // Indexes yearList directly, so position must lie within the list the adapter was given.
        val year = graphAllYearViewModel.yearList[position]
        binding.toolbar.setTitle("$year${getString(R.string.year_suffix)}")
    }
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the stored selection makes the next opening start from the nearest year rather
        // than the last chosen page.
        graphAllYearViewModel.selectedIndex =  null
        super.onDismiss(dialog)
    }

    override fun onThemeApplied() = Unit

    /** The year view model, for the year picker's choice (ViewClickAction kind 6). */
    fun getGraphAllYearViewModel() = graphAllYearViewModel
}
