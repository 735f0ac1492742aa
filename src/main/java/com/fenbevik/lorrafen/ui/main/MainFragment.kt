/*
 * Builds the bottom tab bar and the view pager from the same list of tab types and keeps the bar's
 * highlight in step with the pager's page. Each tab gets a custom TabItemView tagged with its
 * index. TabChangeListener reacts to tab picks, and the selected page is saved under
 * KEY_INDEX_TAB_BAR and restored after recreation. applyTheme re-applies the colours and the
 * highlight, and through updateTabSelected it also reloads the account-book list.
 */
package com.fenbevik.lorrafen.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel
import app.memo.binding.FragmentMainBinding
import app.ui2.viewBinding
import app.main.MainPagerAdapter
import kotlinx.coroutines.launch
import repository.AccountRepository
import viewext.fitSystemWindow
import app.ui.CustomTabItemView as TabItemView
import app.main.TabChangeListener
import app.collections.CollectionsIndexUtils

class MainFragment : BaseFragment(8) {

    val binding by viewBinding(FragmentMainBinding::bind)

    lateinit var sharePreference: AccountRepository

    var lastId: Long = 0
    var calendarOpenCount: Int = 0

    private val accountListViewModel: AccountListViewModel by activityViewModels()

    /** The activity's MainViewModel, which ThemedFragment holds. */
    private val viewModel get() = mainViewModel

    override fun setupInsets() {
        binding.root.fitSystemWindow(
            isFitTop = true,
        )
        binding.tlTabs.fitSystemWindow(
            isAddInset = true,
        )
    }

    override fun applyTheme() {
        binding.tlTabs.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(requireContext(), 
                R.attr.bottom_nav_bg_color_selector
            )
        )
        binding.viewBackground.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(requireContext(), 
                R.attr.color_background_dialog
            )
        )
        updateTabSelected(binding.tlTabs.selectedTabPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to 1 when the count was never stored.
        calendarOpenCount = sharePreference.prefs.getInt("KEY_COUNT_OPEN_CALENDAR_SCREEN", 1)
        val pagerAdapter = MainPagerAdapter(
            childFragmentManager,
            viewModel.getTabTypes()
        )
        binding.viewPager.adapter = pagerAdapter
        // With five tab types the limit is 5, so every page stays created while the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = viewModel.getTabTypes().size

        viewModel.getTabTypes().forEachIndexed { index, tab ->
            val tabItem = binding.tlTabs.newTab()
            val tabWidget = TabItemView(requireContext()).apply {
                setTabModel(tab)
            }
            tabItem.customView = tabWidget
            // The tag holds the tab's index in the tab-type list.
            tabItem.tag = index
            binding.tlTabs.addTab(tabItem)
        }

        // The listener is added only after the tabs, so the bar's automatic pick of the first
        // added tab never reaches it; the highlight here follows the pager's current item
        // directly.
        updateTabSelected(binding.viewPager.currentItem)

        binding.tlTabs.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(requireContext(), 
                R.attr.bottom_nav_bg_color_selector
            )
        )

        // The first commit's tab listener: moves the pager, double-tap resets, the calendar tip.
        binding.tlTabs.addOnTabSelectedListener(TabChangeListener(0, this))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The pager has restored its item by now (also on a return from the back stack, which
        // brings no saved state), while the rebuilt bar selected its first tab: the bar follows.
        binding.tlTabs.getTabAt(binding.viewPager.currentItem)?.takeUnless { it.isSelected }?.select()
        // Only a real saved state carries KEY_INDEX_TAB_BAR; its default is the pager's current
        // item.
        if (savedInstanceState == null) return
        val selectedTabIndex = savedInstanceState.getInt(KEY_INDEX_TAB_BAR, binding.viewPager.currentItem)
        binding.tlTabs.getTabAt(selectedTabIndex)?.let { tab ->
            binding.tlTabs.selectTab(tab, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view can already be gone when the state is saved, for example while the fragment is
        // on the back stack, and binding would then fail.
        if (view != null) outState.putInt(KEY_INDEX_TAB_BAR, binding.viewPager.currentItem)
    }

    /**
     * Besides the highlight, every call also reloads the account-book list.
     */
    fun updateTabSelected(selectedPosition: Int) {
        val tabTypes = viewModel.getTabTypes()
        // Exactly one tab is highlighted, the one whose index equals selectedPosition. With -1,
        // which selectedTabPosition gives when no tab is selected, none is highlighted.
        repeat(tabTypes.size) { i ->
            val tabView = binding.tlTabs.getTabAt(i)?.customView as? TabItemView
            tabView?.setTabSelected(i == selectedPosition)
        }
        // Launched in the activity-scoped view model's scope, so the reload can finish after this
        // fragment's view is gone.
        accountListViewModel.viewModelScope.launch {
            accountListViewModel.loadAccountList()
        }
    }

    companion object {
        const val KEY_INDEX_TAB_BAR = "KEY_INDEX_TAB_BAR"
    }
}
