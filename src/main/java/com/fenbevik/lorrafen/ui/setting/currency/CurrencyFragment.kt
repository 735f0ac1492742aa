/*
 * Shows a list of currencies for the account being edited in the activity-shared general settings
 * model. When the view is created, the adapter marks the current account's currency as selected.
 * Each row click moves that mark and dispatches the row index as the new currency. When the
 * fragment stops, the shared model's selected account is applied again, but only if it differs
 * from the main model's current account.
 */
package com.fenbevik.lorrafen.ui.setting.currency

import app.currency.ui.CurrencyAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.fenbevik.lorrafen.databinding.FragmentCurrencyBinding
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import app.ui2.viewBinding
import app.ui2.applyInsetsPadding
import app.collections.DispatchLambda

class CurrencyFragment : BaseFragment(25) {

    private val binding: FragmentCurrencyBinding by viewBinding(FragmentCurrencyBinding::bind)

    var currencyAdapter: CurrencyAdapter? = null

    /**
     * Scoped to the activity, so the account edited here is the same model instance the general
     * settings screen reads after this fragment closes.
     */
    private val shareModel: GeneralSettingViewModel by activityViewModels()

    private val currencyClickListener: (Int) -> Unit = { position ->
        currencyAdapter?.apply {
            selectedPosition = position
            selectPosition(position)
        }
        // The picked row's index becomes the edited account's currency (DispatchLambda kind 7).
        DispatchLambda(7, this@CurrencyFragment).invoke(position)
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(bottom = 0, isMargin = false)
        binding.toolbar.animateLayout()
        binding.rvCurrency.applyInsetsPadding(top = 0, right = 0, bottom = null)
    }

    override fun onThemeApplied() {

    }

    // Lưu tiền tệ đã chọn nếu khác với cài đặt hiện tại
    override fun onStop() {
        // The two accounts are compared with equality, so leaving without picking a different row
        // skips the selectAccount call.
        if (shareModel.selectedAccount != mainViewModel.currentAccount.value) {
            shareModel.selectAccount(shareModel.selectedAccount)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.rvCurrency.layoutManager = LinearLayoutManager(view.context)
        val mContext = view.context
        currencyAdapter =
            CurrencyAdapter(mContext, currencyClickListener)
        binding.rvCurrency.adapter = currencyAdapter
        currencyAdapter?.apply {
            // The account's currency number is used directly as the row index, so the adapter's
            // row order must match the numbering that the click listener writes back.
            selectedPosition = mainViewModel.currentAccount.value.currency
            selectPosition(selectedPosition)
        }
    }

    /** The general settings DispatchLambda kind 7 writes the picked currency to. */
    val viewModel: GeneralSettingViewModel
        get() = shareModel
}
