/*
 * Shows the balance-forward report as a pager of year pages, with a toolbar title that follows the
 * selected year. Four flows are each collected into a BalanceForwardObserver with an index from 0
 * to 3: two come from the year view model, one carries balance data, and one carries daily data
 * for the current account. Both view models are activity-scoped, so other fragments in the same
 * activity share their state. The fragment is also the pager's page-change listener, and only page
 * selection does any work.
 */
package com.fenbevik.lorrafen.ui.report.balanceforward

import app.graph.GraphListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.databinding.FragmentBalanceForwardBinding
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel
import app.ui2.viewBinding
import app.flow.observe as observeInFlow
import app.ui2.applyInsetsPadding
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.report.balanceforward.BalanceForwardObserver
import app.graph.GraphPagerAdapter
import app.report.yearly.YearSelectionCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.report.balanceforward.BalanceForwardBindingFactory

class BalanceForwardFragment :
    GeneratedFragmentBase(11),
    OnPageChangeListener {
    val binding by viewBinding(BalanceForwardBindingFactory)

    val balanceViewModel: BalanceForwardViewModel by activityViewModels()
    val graphViewModel: GraphAllYearViewModel by activityViewModels()
    /**
     * It is lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentAdapter: GraphListAdapter

    fun updateTitle(position: Int) {
        // position indexes graphViewModel.years directly, so page order must match that list, and
        // an out-of-range position throws. The title is the year, one string resource, a space,
        // then a second resource.
        binding.toolbar.setTitle(
            graphViewModel.years[position].toString() + getString(2131886550) + " " + getString(2131886158)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics.setUserProperty("first_balance_transition_report", true)
        binding.toolbar.backBtnIsVisible = true

        observeInFlow(graphViewModel.titleFlow, BalanceForwardObserver(this, 0))
        observeInFlow(graphViewModel.itemsFlow, BalanceForwardObserver(this, 1))
        observeInFlow(balanceViewModel.balanceData, BalanceForwardObserver(this, 2))
        observeInFlow(
            graphViewModel.settings.getDailyDataFlow(
                mainViewModel.currentAccount.value.id ?: 0L
            ),
            BalanceForwardObserver(this, 3)
        )
        // Registered on the pager of each newly created view, after all four observers are in
        // place.
        binding.vpYearView.addOnPageChangeListener(this)
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.toolbar.animateLayout()
    }

    /**
     * Scroll progress is ignored; the title changes only on selection.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit

    override fun onPageSelected(position: Int) {
        updateTitle(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onThemeApplied() = Unit

    /** The year pages, rebuilt by BalanceForwardObserver once the yearly series are stored. */
    var pagerAdapter: GraphPagerAdapter? = null

    /** Publishes the page index on the year view model's itemsFlow, which turns the pager to it. */
    fun selectYear(index: Int) {
        viewLifecycleOwner.lifecycleScope.launch { YearSelectionCoroutine(graphViewModel, index) }
    }
}
