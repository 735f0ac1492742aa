/*
 * Lets the user edit the current account's starting balance in a text field that is reformatted as
 * they type. On view creation it shows the currency label and the stored balance. A TextWatcher
 * then parses each edit and writes it back formatted through setInitialBalance, and a local flag
 * stops that write-back from starting another pass. When the fragment stops, the parsed value goes
 * onto the activity-shared GeneralSettingViewModel's selected account, and that account is
 * selected if it differs from mainViewModel's current one.
 */
package com.fenbevik.lorrafen.ui.setting.general.initialbalance

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentInitialBalanceUiBinding
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import app.ui2.applyInsetsPadding
import formatting.formatValue
import app.ui.listeners.FocusListener
import money.currencyLabel
import parsing.parseGroupedLong
import app.ui2.viewBinding

class InitialBalanceFragment : ThemedFragment(R.layout.fragment_initial_balance_ui) {

    private val binding by viewBinding(FragmentInitialBalanceUiBinding::bind)
    /**
     * Scoped to the activity, so selectedAccount is the same object other settings fragments in
     * that activity work on.
     */
    private val viewModelDelegate by activityViewModels<GeneralSettingViewModel>()
    lateinit var textWatcher: TextWatcher

    /**
     * Formats with the current account's currency, not the selected account's, then puts the caret
     * at the end so typing continues after the last character.
     */
    private fun setInitialBalance(balance: Long) {
        binding.etInitialBalance.apply {
            val account = mainViewModel.currentAccount.value
            setText(formatValue(account.currency , balance))
            setSelection(text?.length ?: 0)
        }
    }

    override fun onStop() {
        viewModelDelegate.apply {
            // This runs before super.onStop() and reads the field's latest text, so the final edit
            // is kept even without another text change.
            selectedAccount.initBalance = binding.etInitialBalance.text.toString().parseGroupedLong()
            if(selectedAccount != mainViewModel.currentAccount.value){
                selectAccount(selectedAccount)
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting currency text
        binding.tvCurrency.text = context?.currencyLabel(mainViewModel.currentAccount.value.currency)

        // Setting initial balance
        setInitialBalance(mainViewModel.currentAccount.value.initBalance)

        // This is a local variable captured by the watcher below, so the flag lives as long as
        // that watcher.
        var isFormatting = false

        // Initialize TextWatcher
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Guards against re-entry while the formatted text is written back
                if (isFormatting) return
                isFormatting = true
                // setInitialBalance calls setText, which calls afterTextChanged again at once; the
                // flag makes that nested call return early.
                setInitialBalance(s.toString().parseGroupedLong())
                isFormatting = false
            }
        }

        // Apply the watcher to the balance EditText
        binding.etInitialBalance.addTextChangedListener(textWatcher)

        // Handle focus changes
        val focusListener = FocusListener(2 , binding.etInitialBalance)
        binding.etInitialBalance.onFocusChangeListener = focusListener

        binding.toolbar.clickHandler = { findNavController().popBackStack() }

    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(top = 0, bottom = 0)
        binding.toolbar.animateLayout()
    }

    override fun onThemeApplied() {
    }
}
