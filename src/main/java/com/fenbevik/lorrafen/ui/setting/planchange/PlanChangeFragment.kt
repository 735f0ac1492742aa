/*
 * Shows the current plan and lets the user restore or re-check a premium purchase, or open the
 * plan details and subscription management. A PurchaseManager built in onViewCreated reports back
 * through the PanelCallback methods, which show progress and result dialogs and resync the restore
 * row. updateRestoreState is the one place that maps a premium flag to the restore row's enabled
 * state, its color and the plan label. It reads binding and requireView, so it may only run while
 * the view exists. The details screen's "KEY_DETAIL_PURCHASE" result makes the screen read
 * isPremium again on return.
 */
package com.fenbevik.lorrafen.ui.setting.planchange

import app.collections.CollectionsIndexUtils
import repository.AccountRepository
import com.fenbevik.lorrafen.databinding.FragmentPlanChangeBinding
import app.ui2.viewBinding
import app.ui2.applyInsetsPadding
import androidx.fragment.app.setFragmentResultListener
import app.ui2.setDebouncedClickListener
import android.os.Bundle
import android.view.View
import com.fenbevik.lorrafen.R
import app.ui.base2.HiltFragmentBase
import app.purchase.PanelCallback
import app.ui.plan.PlanChangeClickListener
import app.purchase.PurchaseManager
import app.dialog.showMessageDialog

class PlanChangeFragment : HiltFragmentBase(2), PanelCallback {

    lateinit var settingPref: AccountRepository

    val binding by viewBinding(FragmentPlanChangeBinding::bind)

    lateinit var purchaseHelper: PurchaseManager

    override fun setLoading(isLoading: Boolean) {
        // updateRestoreState touches the binding, so this guard skips it when a callback arrives
        // after the view is gone.
        if (view != null) {
            // The loading flag is passed as the premium flag. True disables the restore row while
            // work runs, and false enables it again until onReset or a returned result reads
            // isPremium again.
            updateRestoreState(isLoading)
        }
        if (isLoading) {
            // Without a context no dialog can be shown, so the call ends here.
            val fragmentContext = context ?: return
            fragmentContext.showMessageDialog(getString(R.string.setting_loading_processing_message), null, null)
        } else {
            val fragmentContext = context ?: return
            // A check or restore that ends without the premium entitlement found nothing to restore.
            if (!settingPref.isPremium()) {
                fragmentContext.showMessageDialog(getString(R.string.setting_restore_not_found_message), null, null)
                return
            }
            fragmentContext.showMessageDialog(getString(R.string.setting_loading_receipt_finish_message), null, null)
        }
    }

    override fun setEnabledState(isEnable: Boolean) {}

    override fun onConfirm() {}

    /**
     * Resyncs the row from the stored entitlement rather than from the loading flag.
     */
    override fun onReset() = updateRestoreState(settingPref.isPremium())

    override fun onViewReady() {
        binding.root.applyInsetsPadding(null, null, 0, 0)
        binding.toolbar.animateLayout()
    }

    override fun onThemeApplied() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here, once the view exists, because its callbacks end in updateRestoreState.
        purchaseHelper = PurchaseManager(requireContext(), this, settingPref)
        val isPurchased = settingPref.isPremium()
        binding.tvRestorePlan.isEnabled = !isPurchased
        updateRestoreState(isPurchased)
        // The 400 ms throttle keeps a quick double tap from opening or starting the same thing
        // twice.
        // The details open through navigation (PlanChangeClickListener's index 0), so their back pops them.
        binding.tvStandardDetail.setDebouncedClickListener(400L, PlanChangeClickListener(this, 0))
        binding.tvRestorePlan.setDebouncedClickListener(400L) {
            purchaseHelper.restorePurchase()
        }
        binding.tvComfirmPaid.setDebouncedClickListener(400L) {
            purchaseHelper.queryPurchases()
        }
        // The plan row opens the store's subscription management (PlanChangeClickListener's other index).
        binding.tvPlanType.setDebouncedClickListener(400L, PlanChangeClickListener(this, 2))
        // PlanDetailsFragment sends this result from onDismiss, so coming back from the details
        // refreshes the row and the label.
        setFragmentResultListener("KEY_DETAIL_PURCHASE") { _, _ ->
            updateRestoreState(settingPref.isPremium())
        }
    }

    fun updateRestoreState(isPremium: Boolean) {
        binding.tvRestorePlan.isEnabled = !isPremium
        // Enabled means not premium, so a premium user sees the muted contentDis color.
        val textColor = if (binding.tvRestorePlan.isEnabled) {
            CollectionsIndexUtils.resolveColor(
                requireView().context,
                R.attr.colorDoneAction
            )
        } else {
            CollectionsIndexUtils.resolveColor(requireView().context, R.color.contentDis)
        }
        binding.tvRestorePlan.setTextColor(textColor)
        binding.tvPlanType.text = getString(
            if (isPremium) R.string.plan_change_plan_active else R.string.sm_premium_title
        )
    }
}
