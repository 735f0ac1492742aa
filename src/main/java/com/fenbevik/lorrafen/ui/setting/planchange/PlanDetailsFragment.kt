/*
 * Presents the premium offer: benefit lines, yearly, comparison and monthly prices, a policy text
 * with links, and buttons to buy or restore. Prices come from strings stored in the
 * AccountRepository preferences and pass through formatPrice, which turns a missing or empty value
 * into "(---)". Purchase and restore run through a PurchaseManager created in onViewCreated. It
 * answers through the PanelCallback methods with progress and result dialogs, or with a
 * price-failure message that leaves the screen. The "EXTRA_SHOW_RECURRING_PREMIUM" argument picks
 * the theme and whether the toolbar shows back or close. When the screen is dismissed, it reports
 * back both to the nearest non-dialog back-stack entry and through a fragment result.
 */
package com.fenbevik.lorrafen.ui.setting.planchange

import app.util.AppUtils
import app.collections.CollectionsIndexUtils
import repository.AccountRepository
import com.fenbevik.lorrafen.databinding.FragmentPlanDetailsBinding
import app.support.TypefaceHelper
import app.ui2.viewBinding
import app.ui2.applyInsetsPadding
import androidx.fragment.app.setFragmentResult
import app.ui2.setDebouncedClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.URLSpan
import android.view.View
import com.fenbevik.lorrafen.R
import app.ui.base2.HiltFragmentBase
import androidx.navigation.fragment.DialogFragmentNavigator.Destination as DialogDestination
import app.ui.plan.WebLinkSpan
import app.purchase.PanelCallback
import app.purchase.PurchaseManager
import app.dialog.showMessageDialog
import androidx.navigation.fragment.NavHostFragment

class PlanDetailsFragment : HiltFragmentBase(3),
    PanelCallback {

    lateinit var settingPref: AccountRepository

    val binding by viewBinding(FragmentPlanDetailsBinding::bind)

    lateinit var purchaseHelper: PurchaseManager
    /**
     * Fills in the percent in the "save at" summary only; changing it alters no price.
     */
    val discountPercent = 20

    override fun onScreenSizeChanged() {
        // Repeats the width sizing from onViewCreated so both buy rows keep spanning the screen
        // after a size change.
        binding.llSubmit.layoutParams.width = CollectionsIndexUtils.getScreenWidth(requireContext())
        binding.llSubmitBottom.layoutParams.width = CollectionsIndexUtils.getScreenWidth(requireContext())
    }

    override fun getThemeRes(): Int {
        // A missing arguments bundle counts as false, as does a missing key.
        val showRecurring = arguments?.getBoolean("EXTRA_SHOW_RECURRING_PREMIUM", false) ?: false
        return if (showRecurring) R.style.Theme_Lorrafen_Light_Premium else R.style.Theme_Lorrafen_Light_Recurring
    }

    override fun setLoading(isLoading: Boolean) {
        if (view != null) {
            // Restore stays off once premium is owned, and the text color follows the enabled
            // state: contentBlack when enabled, contentDis when not.
            binding.tvRestore.isEnabled = !settingPref.isPremium()
            binding.tvRestore.setTextColor(
                CollectionsIndexUtils.resolveColor(
                    binding.tvRestore.context,
                    if (binding.tvRestore.isEnabled) R.color.contentBlack else R.color.contentDis
                )
            )
        }
        // Both phases show a dialog. Unlike the plan change screen, there is no separate message
        // for a restore that found nothing.
        val messageResId = if (isLoading) {
            R.string.setting_loading_processing_message
        } else {
            R.string.setting_loading_receipt_finish_message
        }
        val message = getString(messageResId)
        context?.let { it.showMessageDialog(message, null, null) }
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(null, null, 0, 0)
        binding.toolbar.animateLayout()
        val defaultSpace = resources.getDimension(R.dimen.spaceCellDefault).toInt()
        // The bottom button frame gets the default cell spacing on every side.
        binding.frBtnBottom.applyInsetsPadding(defaultSpace, defaultSpace, defaultSpace, defaultSpace)
    }

    override fun onThemeApplied() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets these two analytics flags each time the view is created.
        firebaseAnalytics.setBoolean("first_register_screen_standard_plan", true)
        firebaseAnalytics.setBoolean("displayed_register_screen_standard_plan", false)
        binding.apply {
            // Back and close exclude each other: a true flag shows close and hides back, and false
            // or absent does the reverse.
            toolbar.backBtnIsVisible = !(arguments?.getBoolean("EXTRA_SHOW_RECURRING_PREMIUM", false) ?: false)
            toolbar.closeBtnIsVisible = arguments?.getBoolean("EXTRA_SHOW_RECURRING_PREMIUM", false) ?: false
            llSubmit.layoutParams.width = CollectionsIndexUtils.getScreenWidth(requireContext())
            llSubmitBottom.layoutParams.width = CollectionsIndexUtils.getScreenWidth(requireContext())
            tvRestore.isEnabled = !settingPref.isPremium()
            tvRestore.setTextColor(
                CollectionsIndexUtils.resolveColor(
                    tvRestore.context,
                    if (tvRestore.isEnabled) R.color.contentBlack else R.color.contentDis
                )
            )
            linMainSubscription.setVisibleImageCancelService(false)
            linSubSubscription.setVisibleImageCancelService(false)

            purchaseHelper = PurchaseManager(requireContext(), this@PlanDetailsFragment, settingPref)

            val accentColor = CollectionsIndexUtils.resolveColor(view.context, R.color.colorDoneAction)

            tvSubscriptionSaveAt.text = TypefaceHelper.buildHighlightedText(
                "${getString(R.string.sm_summary_up_to_discount_save_at)}${
                    String.format(
                        getString(R.string.sm_percent_discount),
                        discountPercent.toString()
                    )
                }",
                accentColor,
                15
            )
            tvSubscriptionTitle.text =
                TypefaceHelper.buildHighlightedText(getString(R.string.sm_benefit_unlimited_entries), accentColor, null, true)
            tvSubscriptionSubtitle.text =
                TypefaceHelper.buildHighlightedText(getString(R.string.sm_benefit_all_currencies), accentColor, null, true)
            tvSubscriptionTitle2.text =
                TypefaceHelper.buildHighlightedText(getString(R.string.sm_benefit_tags_and_groups), accentColor, 17)

            tvSubscriptionTitle3.text =
                TypefaceHelper.buildHighlightedText(getString(R.string.plan_change_no_ads), accentColor)

            // The stored yearly price is read as a whole number, and the resulting text is shared
            // by both main price labels.
            val currencyYear = formatPrice(settingPref.preferences.getString("KEY_PRICE_PREMIUM", ""))
            val currentPriceText = String.format(
                getString(R.string.premiumPurchasePriceListFormat),
                currencyYear
            )
            val spannableString = SpannableString(currentPriceText)
            // Enlarges the price, leaving out its first character
            spannableString.setSpan(
                AbsoluteSizeSpan(26, true),
                1,
                currencyYear.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvSubscriptionMainAt1.text = spannableString
            tvSubscriptionMainAt2.text = spannableString

            val yearPrice = String.format(
                getString(R.string.premiumPriceToCompare),
                formatPrice(settingPref.preferences.getString("KEY_ORIGINAL_PRICE_PREMIUM", ""))
            )
            tvSubscriptionSubAt.text = yearPrice
            tvSubscriptionSubAt2.text = yearPrice

            // Derives a monthly figure from the yearly price. "1200" gives 1200.0 / 12 = 100.0,
            // shown as formatValue(0, 100). A missing or empty price gives 0.0 and shows "(---)".
            // "6" gives 0.5, which passes the zero test, and toLong truncates it to 0.
            val monthPrice = getString(R.string.premiumPriceListMonth).format(
                (settingPref.preferences.getString("KEY_PRICE_PREMIUM", "")
                    ?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0).div(12).let {
                    if (it == 0.0) "(---)" else AppUtils.formatValue(0, it.toLong())
                }
            )
            tvTitleSubscriptionMainMonth.text = monthPrice

            val content = SpannableStringBuilder.valueOf(tvPolicy.text)
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            val urls = content.getSpans(0, content.length, URLSpan::class.java)
            for (span in urls) {
                val start = content.getSpanStart(span)
                val end = content.getSpanEnd(span)
                // Each URLSpan is swapped for a WebLinkSpan over the same range. The new span is
                // built with this fragment and the original span.
                content.setSpan(WebLinkSpan(this@PlanDetailsFragment, span), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                content.removeSpan(span)
            }
            tvPolicy.text = content
            tvPolicy.setLinkTextColor(CollectionsIndexUtils.resolveColor(view.context, R.color.colorDoneAction))
            // LinkMovementMethod lets taps on the text view reach its link spans.
            tvPolicy.movementMethod = LinkMovementMethod.getInstance()

            // Both buy rows start the same purchase flow, which takes the hosting activity.
            llSubmit.setDebouncedClickListener(400L) { purchaseHelper.purchasePremium(requireActivity()) }
            llSubmitBottom.setDebouncedClickListener(400L) { purchaseHelper.purchasePremium(requireActivity()) }
            tvRestore.setDebouncedClickListener(400L) { purchaseHelper.restorePurchase() }
        }
    }

    /**
     * A null or empty price gives "(---)". "980" gives the sm_currency_usd text followed by
     * formatValue(0, 980).
     */
    fun formatPrice(price: String?): String {
        return if (price.isNullOrEmpty()) {
            "(---)"
        } else {
            "${getString(R.string.sm_currency_usd)}${AppUtils.formatValue(0, price.toLong())}"
        }
    }

    override fun setEnabledState(isEnable: Boolean) {
        // Only a true argument shows the price-failure message. The dialog is handed a callback
        // that navigates up and leaves this screen.
        if (isEnable) {
            context?.let {
                it.showMessageDialog(
                    getString(R.string.setting_loading_get_price_failed_message),
                    null,
                    { NavHostFragment.findNavController(this).navigateUp() }
                )
            }
        }
    }

    override fun onReset() {}

    override fun onConfirm() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Walks the back stack from the top, skipping the current entry, to the first entry that is not a DialogDestination
        val iterator = NavHostFragment.findNavController(this).currentBackStack.value.reversed().iterator()
        if (iterator.hasNext()) {
            iterator.next()
        }
        val previousEntry = iterator.asSequence().firstOrNull { it.destination !is DialogDestination }
        previousEntry?.savedStateHandle?.set("billing_result", true)
        // Sent on every dismissal, whether or not a purchase happened. PlanChangeFragment listens
        // for this key and reads isPremium again.
        setFragmentResult("KEY_DETAIL_PURCHASE", Bundle().apply {
            putBoolean("KEY_DETAIL_PURCHASE", true)
        })
    }

    /** The settings store, as ActionLambda 16 reads it. */
    fun preferenceStore(): AccountRepository = settingPref
}
