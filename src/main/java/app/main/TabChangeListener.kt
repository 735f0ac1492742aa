/*
 * Reacts to TabLayout selection for three kinds of target, chosen by tabType. For the main
 * fragment, a selection moves its pager to the page index held in the tab's tag, stamps lastId
 * with the time, sets a flag on firebaseAnalytics for page 4 and counts calendar openings. A
 * reselection within 250 ms of that stamp resets the calendar or graph page. A tab-page target
 * gets the tab handed on, and any other target is a ViewPager moved to the tab's position.
 */
package app.main

import androidx.viewpager.widget.ViewPager
import app.graph.GraphFragment
import app.tabs.TabPageFragment
import app.util2.CalendarUtil
import app.util2.CalendarUtil.Companion.truncateToDay
import com.google.android.material.tabs.TabLayout
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.main.MainFragment
import java.util.Calendar
import app.dialog.showMessageDialog

/**
 * tabType 0: tabs of [MainFragment], 1: tabs of [TabPageFragment],
 * any other value: the target is a [ViewPager] that follows the selected tab.
 */
class TabChangeListener(private val tabType: Int, private val target: Any) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        when (tabType) {
            0 -> {
                val mainFragment = target as MainFragment
                // lastId holds the time of the last selection or tap. A slower reselection only
                // refreshes it, so a double tap needs two taps within 250 ms.
                if (System.currentTimeMillis() - mainFragment.lastId > 250L) {
                    mainFragment.lastId = System.currentTimeMillis()
                } else {
                    // A second tap within 250 ms brings the page back to its start
                    val tabPosition = tab?.tag as? Int
                    when (tabPosition) {
                        1 -> {
                            val calendarFragment =
                                mainFragment.childFragmentManager.fragments.find { it is CalendarFragment }
                            (calendarFragment as? CalendarFragment)?.apply {
                                val model = calendarViewModel
                                val account = model.account
                                // The shown month goes back to today's accounting month, and the
                                // title, arrows, grid and list are rebuilt for it.
                                model.currentMonth = CalendarUtil.currentDate(model.eventDates, account.dayStartMonth, account.startDateOfMonthOption)
                                model.refresh()
                                // Today is truncated to the start of the day before it is passed
                                // to scrollToDate.
                                val calendar = Calendar.getInstance()
                                truncateToDay(calendar)
                                scrollToDate(calendar.timeInMillis)
                            }
                        }

                        2 -> {
                            val graphFragment =
                                mainFragment.childFragmentManager.fragments.find { it is GraphFragment }
                            (graphFragment as? GraphFragment)?.apply {
                                // The result of buildLabel is used as the graph pager's page
                                // index.
                                binding.viewPager
                                    .setCurrentItem(graphViewModel.buildLabel())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tabType) {
            0 -> {
                // The tag must hold an Int here; a missing tag throws.
                val position = tab?.tag as Int
                val mainFragment = target as MainFragment
                // Passing false switches pages without the smooth-scroll animation.
                mainFragment.binding.viewPager.setCurrentItem(position, false)
                mainFragment.updateTabSelected(position)
                // Stamping the time lets a reselection within 250 ms count as a double tap.
                mainFragment.lastId = System.currentTimeMillis()
                if (position == 4) {
                    mainFragment.firebaseAnalytics.putBoolean("first_open_setting_screen", true)
                } else if (position == 1) {
                    val count = mainFragment.calendarOpenCount
                    // Counting stops at 6. A stored 4 becomes 5 with no dialog, a 5 shows the
                    // dialog and becomes 6, and later selections return early.
                    if (count > 5) return
                    if (count == 5) {
                        // Shown once when the calendar opening count reaches 5
                        val context = mainFragment.context
                        if (context != null) {
                            context.showMessageDialog(
                                mainFragment.context?.getString(2131886674),
                                mainFragment.getString(2131886300),
                                null
                            )
                        }
                    }
                    // The count still rises when no context is available, so in that case the
                    // dialog is skipped for good.
                    mainFragment.calendarOpenCount = mainFragment.calendarOpenCount + 1
                    mainFragment.sharePreference.sharedPreferences.edit()
                        .putInt("KEY_COUNT_OPEN_CALENDAR_SCREEN", mainFragment.calendarOpenCount)
                        .apply()
                }
            }

            1 -> {
                // A null tab is ignored for tab-page targets.
                if (tab != null) {
                    (target as TabPageFragment).handleTabSelected(tab)
                }
            }

            else -> {
                val viewPager = target as ViewPager
                // Unlike the branch above, a null tab throws here.
                val position = tab!!.position
                viewPager.currentItem = position
            }
        }
    }
}
