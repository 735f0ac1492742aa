package com.fenbevik.lorrafen.ui.report.alltimereport

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseViewFragment
import app.memo.binding.ReportAllTimeBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import app.ui2.viewBinding
import app.data.dao.AccountEntity
import extension.observeInFlow
import format.MoneyFormatter
import app.ui2.applyInsetsPadding
import app.report.alltime.ReportAllTimeObserver
import app.collections.CollectionsIndexUtils

class ReportAllTimeFragment : BaseViewFragment(10) {
    val binding by viewBinding(ReportAllTimeBinding::bind)
    private val viewModel: ReportAllTimeViewModel by viewModels()

    // Walks the view tree and styles every CustomItemSetting with a zero amount
    fun applyItemStyle(group: ViewGroup?, account: AccountEntity) {
        // A null group ends the walk, and a child that is neither a CustomItemSetting nor a
        // ViewGroup becomes null through the safe cast, so leaves end the recursion.
        if (group != null) {
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val child = group.getChildAt(i)
                // A CustomItemSetting is styled but never descended into, so items nested inside
                // one are left unchanged.
                if (child is CustomItemSetting) {
                    child.setBackgroundColorItem(
                        CollectionsIndexUtils.resolveColor(group.context, 2130968840)
                    )
                    child.setContent(formatMoney(account.currency, 0L))
                    child.setTextStyleTitle(1)
                    child.setTextStyleContent(1)
                } else {
                    applyItemStyle(child as? ViewGroup, account)
                }
            }
        }
    }

    fun formatMoney(currency: Int, amount: Long): String {
        val formatted = MoneyFormatter.format(currency, amount)
        val ctx = context
        // The currency suffix needs a context, so while detached only the formatted number is
        // returned.
        return formatted + (if (ctx != null) CollectionsIndexUtils.getCurrencySuffix(ctx, currency) else "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics.setUserProperty("first_open_all_period_balance_data", true)
        // One observer class serves both flows. Index 0 handles the report and 1 handles the
        // account.
        observeInFlow(viewModel.reportFlow, ReportAllTimeObserver(this, 0))
        observeInFlow(viewModel.accountFlow, ReportAllTimeObserver(this, 1))
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.tbReportAllTime.animateLayout()
    }

    override fun onThemeApplied() {
        binding.tbReportAllTime.applyThemeColors()
    }
}
