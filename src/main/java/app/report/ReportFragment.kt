/*
 * Shows the report menu screen, where each setting item opens its own report destination and a
 * tax-return card opens a web view. The view binding comes lazily from ReportBinder through the
 * viewBinding delegate and is the one piece of state the three overrides share. onViewCreated only
 * wires click handlers and onViewReady animates the toolbar. onThemeApplied re-colors the menu
 * items, toolbar, background, card and divider from theme attributes.
 */
package app.report

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import app.ui2.viewBinding
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import app.util.AppUtils.Companion.sendThrottledMessage

class ReportFragment: GeneratedFragmentBase(9) {
    val binding by viewBinding(ReportBinder.BINDER)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All eight handlers use the same 400L debounce interval and navigate through
        // sendThrottledMessage with a destination ID.
        binding.cisBalanceForward.setDebouncedClickListener(400L) {
            findNavController().sendThrottledMessage(R.id.balanceForwardFragment)
        }

        binding.cisAnnualBudget.setDebouncedClickListener(400L) {
            findNavController().sendThrottledMessage(R.id.annualBudgetFragment)
        }

        binding.cisAnnualCategory.setDebouncedClickListener(400L) {
            findNavController().sendThrottledMessage(R.id.annualCategoryFragment)
        }

        binding.cisAllTimeReport.setDebouncedClickListener(400L) {
            findNavController().sendThrottledMessage(R.id.allTimeReportFragment)
        }

        binding.cisAllTimeCategoryReport.setDebouncedClickListener(400L) {
            findNavController().sendThrottledMessage(R.id.allTimeCategoryReportFragment)
        }

        binding.cisSpendingTable.setDebouncedClickListener(400L) {
            findNavController().sendThrottledMessage(R.id.spendingTableFragment)
        }

        binding.cisTransactionSearch.setDebouncedClickListener(400L) {
            findNavController().sendThrottledMessage(R.id.transactionSearchFragment)
        }

        binding.clFirstTaxReturn.setDebouncedClickListener(400L) {
            // The flag is set on every tap of the card, before navigation is requested.
            firebaseAnalytics.setFlag("first_open_usage_screen", true)
            // This is the only navigation here that passes arguments: a bundle holding the literal
            // name AboutTaxReturn under EXTRA_KEY_WEB_VIEW_NAME.
            val args = Bundle().apply {
                putString(
                    "EXTRA_KEY_WEB_VIEW_NAME",
                    "AboutTaxReturn",
                )
            }
            findNavController().sendThrottledMessage(R.id.webViewFragment, args)
        }
    }

    override fun onViewReady() {
        binding.tbReport.animateLayout()
    }

    override fun onThemeApplied() {
        val container = binding.llContent

        // Only direct children of llContent are visited, so items nested deeper inside it are not
        // restyled.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            // Only children carrying the setting-item tag are restyled
            if (child.tag == getString(R.string.tag_custom_item_setting)) {
                (child as? CustomItemSetting)?.apply {
                    CustomItemSetting.refreshColors(this)
                    setTextStyleTitle(Typeface.BOLD)
                    // Without a context the refreshed colors and bold title still apply, but the
                    // color filter is left unchanged.
                    this@ReportFragment.context?.let {
                        val primaryColor = CollectionsIndexUtils.resolveColor(it, R.attr.textPrimary)
                        setColorFilter(primaryColor)
                    }
                }
            }
        }

        // Runs even when the fragment has no context, unlike the color lookups below.
        binding.tbReport.applyThemeColors()

        // Each block below checks context on its own, so when it is null all four resolved colors
        // are skipped.
        context?.let {
            val bgItemPrimary = CollectionsIndexUtils.resolveColor(it, R.attr.bgItemPrimary)
            binding.rootView.setBackgroundColor(bgItemPrimary)
        }

        context?.let {
            val bgItemIcon = CollectionsIndexUtils.resolveColor(it, R.attr.bgItemIcon)
            binding.clFirstTaxReturn.setBackgroundColor(bgItemIcon)
        }

        context?.let {
            val textPrimaryColor = CollectionsIndexUtils.resolveColor(it, R.attr.textPrimary)
            binding.tvFirstTaxReturnDescription.setTextColor(textPrimaryColor)
            binding.tvFirstTaxReturn.setTextColor(textPrimaryColor)
        }

        context?.let {
            val primaryDivider = CollectionsIndexUtils.resolveColor(it, R.attr.bgItemLine)
            binding.vDivisorSummary.setBackgroundColor(primaryDivider)
        }
    }
}
