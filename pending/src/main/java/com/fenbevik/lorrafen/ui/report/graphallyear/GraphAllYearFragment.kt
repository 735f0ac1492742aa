package com.fenbevik.lorrafen.ui.report.graphallyear

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentGraphAllYearBinding
import flow.FlowObserver
import graph.GraphAdapter
import app.ui2.applyInsetsPadding

class GraphAllYearFragment :
    BaseFragment(18),
    ViewPager.OnPageChangeListener {

    private val viewModel by activityViewModels<GraphAllYearViewModel>()
    private val binding by viewBinding(FragmentGraphAllYearBinding::bind)
    lateinit var graphAdapter: GraphAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This flag is written on every open, not only the first.
        getAppPreferences().putBoolean("first_open_annual_income_expense_graph", true)

        binding.toolbar.backBtnIsVisible = true

        binding.pager.addOnPageChangeListener(this)

        FlowObserver.observe(
            this,
            viewModel.yearsFlow
        ) { newList ->
            graphAdapter.submitList(list = newList)
        }

        FlowObserver.observe(
            this,
            viewModel.titleFlow
        ) { yearValue ->
            binding.toolbar.setTitle("$yearValue${getString(R.string.year_suffix)}")
        }

        // The account is read once when the view is created; a null id falls back to 0.
        FlowObserver.observe(
            this,
            viewModel.settings.getDailyDataFlow(getMainViewModel().currentAccount.value.id ?: 0L)
        ) {
            graphAdapter.setDailyData(value = it)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupInsets() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.toolbar.animateLayout()
    }

    override fun setupListeners() {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /** Called when a new page is selected. */
    override fun onPageSelected(position: Int) {
        // selectMonth emits the title through a launched coroutine, so the title is also set here
        // directly without waiting for it.
        viewModel.selectMonth(position)
        // Throws if position is outside yearList.
        val year = viewModel.yearList[position]
        binding.toolbar.setTitle("$year${getString(R.string.year_suffix)}")
    }
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the selection makes the next resolveIndex fall back to the nearest year.
        viewModel.selectedIndex =  null
        super.onDismiss(dialog)
    }
}
