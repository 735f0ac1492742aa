/*
 * Shows an all-time balance report by collecting two flows from a fragment-scoped view model, each
 * into a ReportAllTimeObserver bound to this fragment. applyItemStyles resets every
 * CustomItemSetting row to a zero amount in the account's currency, and formatAmount builds that
 * amount text. Both helpers are public and depend only on their arguments and the fragment's
 * context.
 */
package com.fenbevik.lorrafen.ui.report.alltimereport

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.databinding.FragmentReportAllTimeBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import app.ui2.viewBinding
import app.data.dao.AccountEntity
import app.flow.observe as observeInFlow
import app.util.AppUtils
import app.ui2.applyInsetsPadding
import app.report.alltime.ReportAllTimeObserver
import app.collections.CollectionsIndexUtils

class ReportAllTimeFragment : GeneratedFragmentBase(10) {
    val binding by viewBinding(FragmentReportAllTimeBinding::bind)
    /**
     * Created through viewModels(), so it is scoped to this fragment and survives configuration
     * changes but not the fragment's final destruction.
     */
    private val reportAllTimeViewModel: ReportAllTimeViewModel by viewModels()

    // Walks the view tree and styles every CustomItemSetting with a zero amount
    fun applyItemStyles(group: ViewGroup?, account: AccountEntity) {
        // A null group ends the walk; a child that is not a ViewGroup becomes null through the
        // safe cast below, so leaf views end their branch here.
        if (group != null) {
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val child = group.getChildAt(i)
                // A CustomItemSetting is styled but not searched, so any view nested inside one is
                // left untouched.
                if (child is CustomItemSetting) {
                    child.setBackgroundColorItem(
                        CollectionsIndexUtils.resolveColor(group.context, 2130968840)
                    )
                    // The amount is fixed at 0, so only the account's currency changes this text.
                    child.setContent(formatAmount(account.currency, 0L))
                    child.setTextStyleTitle(1)
                    child.setTextStyleContent(1)
                } else {
                    applyItemStyles(child as? ViewGroup, account)
                }
            }
        }
    }

    fun formatAmount(currency: Int, amount: Long): String {
        val formatted = AppUtils.formatValue(currency, amount)
        // When the fragment is detached, context is null and the result is the formatted value
        // alone; otherwise the currency suffix is appended directly, with no separator.
        val ctx = context
        return formatted + (if (ctx != null) CollectionsIndexUtils.getCurrencySuffix(ctx, currency) else "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the user property is set again each time the screen is
        // shown.
        firebaseAnalytics.setUserProperty("first_open_all_period_balance_data", true)
        // One observer class serves both flows. Index 1 handles the report and 0 handles the
        // account.
        // The account is collected first: both replay on each start, and the account's styles
        // write 0 into every row, so the report must come after it.
        observeInFlow(reportAllTimeViewModel.accountFlow, ReportAllTimeObserver(this, 0))
        observeInFlow(reportAllTimeViewModel.reportFlow, ReportAllTimeObserver(this, 1))
    }

    override fun onViewReady() {
        // Right and bottom are passed as 0, so inset padding is applied only on the other edges.
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.tbReportAllTime.animateLayout()
    }

    override fun onThemeApplied() {
        binding.tbReportAllTime.applyThemeColors()
    }
}
