/*
 * Shows the general settings screen and writes changes back to the AccountRepository preferences.
 * Rows take their starting state from those preferences; their switch and click handlers store new
 * values, navigate to sub-screens, or pass a case number to GeneralSettingClickCallback or
 * GeneralSettingLabelCallback. Activity-scoped view models for reminder, passcode, database and
 * the main account emit flows that refresh rows. Switch states, passcode and reminder go into the
 * instance-state bundle and come back in onViewStateRestored, which also schedules the reminder
 * alarm again. On stop, the account edited through GeneralSettingViewModel is saved when it
 * differs from the main view model's current account.
 */
package com.fenbevik.lorrafen.ui.setting.general

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentGeneralSettingBinding
import com.fenbevik.lorrafen.ui.base.DBViewModel
import com.fenbevik.lorrafen.ui.input.InputViewModel
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeViewModel
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderViewModel
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import fragment.BaseSettingFragment
import handler.AccountSelectionHandler
import helper.hasNotificationPermission
import javax.inject.Inject
import observer.collectFlow
import repository.AccountRepository
import util.scheduleAlarm as setReminderAlarm
import app.ui2.viewBinding
import app.collections.CollectionsIndexUtils
import app.dialog.createProgressDialog
import app.ui.base2.GeneralSettingClickCallback
import app.ui.base2.GeneralSettingLabelCallback

class GeneralSettingFragment : BaseSettingFragment(0) {
    /**
     * The binding exists only while the fragment has a view, which is why onSaveInstanceState
     * checks view before reading switch states from it.
     */
    val binding by viewBinding(FragmentGeneralSettingBinding::bind)

    /**
     * activityViewModels gives the instance held by the host activity, so events emitted by the
     * reminder, passcode and database screens reach this fragment.
     */
    private val reminderViewModel by activityViewModels<ReminderViewModel>()

    val dbViewModel by activityViewModels<DBViewModel>()

    val passcodeViewModel by activityViewModels<PasscodeViewModel>()

    @Inject
    lateinit var settingPreferenceStore: AccountRepository

    /**
     * Assigned in onViewCreated; loadingDialog checks isInitialized before handing it out.
     */
    lateinit var authClient: AccountSelectionHandler

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is started; the granted boolean from RequestPermission goes to click case 16.
     */
    val activityLauncher = registerForActivityResult(
        RequestPermission()
    ) { GeneralSettingClickCallback(this, 16)(it) }

    val generalSettingViewModel by activityViewModels<GeneralSettingViewModel>()

    val inputViewModel by activityViewModels<InputViewModel>()

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)

        // Another screen saved a reminder, so the row text and switch are read again from the
        // store.
        collectFlow(reminderViewModel.saveReminder) {
            updateReminderItem()
        }

        // The passcode switch is on exactly when a non-empty passcode is stored.
        collectFlow(passcodeViewModel.saveConfirmFlow) {
            binding.cisPasscode.setSwitchState(settingPreferenceStore.getPasscode().length > 0)
        }

        collectFlow(dbViewModel.refreshEvents) { GeneralSettingClickCallback(this@GeneralSettingFragment, 18)(it) }

        collectFlow(mainViewModel().currentAccount) { GeneralSettingClickCallback(this@GeneralSettingFragment, 19)(it) }

        // Fills the reminder row once before either flow has emitted.
        updateReminderItem()

        binding.apply {
            cisPasscode.setEnableSwitch(settingPreferenceStore.getPasscode().length > 0)
            // The continuous-keyboard default is false and the calculator-keyboard default is
            // true; the no-view branch of onSaveInstanceState reads them with the same defaults.
            cisContinuousKeyboard.setEnableSwitch(settingPreferenceStore.preferences.getBoolean("KEY_CONTINUOUS_KEYBOARD", false))
            cisEnterMemo.setEnableSwitch(settingPreferenceStore.isEnterMemo())
            cisShowCalcKeyboard.setEnableSwitch(settingPreferenceStore.preferences.getBoolean("KEY_CALC_KEYBOARD", true))

            // The stored value is a position in R.array.array_input_type, written by the
            // input-type dialog below, so it indexes that array directly.
            val typeIndex = settingPreferenceStore.preferences.getInt("KEY_INPUT_TYPE", 0)
            cisInputType.setContent(requireContext().resources.getStringArray(R.array.array_input_type)[typeIndex])

            val graphIndex = settingPreferenceStore.preferences.getInt("KEY_ORDER_OF_GRAPH", 0)
            cisOrderOfGraph.setContent(requireContext().resources.getStringArray(R.array.array_graph_order)[graphIndex])
        }

        authClient = requireActivity().createProgressDialog(null)

        mainViewModel()
        // Colors the toolbar and rows once at creation, since no theme change has happened yet.
        onThemeApplied()

        // Turning on with a stored reminder "07:30" splits at ":" into 7 and 30 for the alarm;
        // turning off empties both the row text and the stored reminder.
        binding.cisReminder.setCallBackSwitchButton { isChecked ->
            // The permission checks and the time picker (on), clearing and cancelling (off)
            GeneralSettingClickCallback(this@GeneralSettingFragment, 7)(isChecked)
            if (isChecked) {
                val reminder = settingPreferenceStore.getReminder()
                if (reminder.isNotEmpty()) {
                    val time = reminder.split(":")
                    setReminderAlarm(requireContext(), time[0].toInt(), time[1].toInt())
                }
            } else {
                binding.cisReminder.setContent("")
                settingPreferenceStore.setReminder("")
            }
        }

        // Each click handler here waits 400 ms between accepted clicks, so a double tap does not
        // open a screen or dialog twice.
        binding.cisDeleteAllData.setDebouncedClickListener(400L) { GeneralSettingClickCallback(this@GeneralSettingFragment, 8)(null) }

        binding.cisStartDateOfMonth.setDebouncedClickListener(400L) { findNavController().navigate(R.id.startDateOfMonthFragment) }

        binding.cisStartDayOfWeek.setDebouncedClickListener(400L) { GeneralSettingClickCallback(this@GeneralSettingFragment, 10)(null) }

        binding.cisStartMonthOfYear.setDebouncedClickListener(400L) { GeneralSettingClickCallback(this@GeneralSettingFragment, 11)(null) }

        binding.cisCurrency.setDebouncedClickListener(400L) { findNavController().navigate(R.id.currencyFragment) }

        // Turning on always asks to lock with a code; turning off asks to unlock only when a
        // passcode is stored, otherwise nothing runs.
        binding.cisPasscode.setCallBackSwitchButton { isChecked ->
            if (isChecked) {
                confirmCode(isLock = true)
            } else {
                if (settingPreferenceStore.getPasscode().isNotEmpty()) confirmCode(isLock = false)
            }
        }

        binding.cisFixedCost.setDebouncedClickListener(400L) { findNavController().navigate(R.id.fixedCostListFragment) }

        binding.cisContinuousKeyboard.setCallBackSwitchButton { isChecked -> GeneralSettingClickCallback(this@GeneralSettingFragment, 15)(isChecked) }

        binding.cisEnterMemo.setCallBackSwitchButton { isChecked ->
            settingPreferenceStore.setEnterMemo(isChecked)
            // The input and calendar screens follow the switch (the first commit's click case 0)
            GeneralSettingClickCallback(this@GeneralSettingFragment, 0)(isChecked)
        }

        // Only the preference is written; no other screen is told directly.
        binding.cisShowCalcKeyboard.setCallBackSwitchButton { isChecked ->
            settingPreferenceStore.preferences.edit().putBoolean("KEY_CALC_KEYBOARD", isChecked).apply()
        }

        binding.cisAccountBalanceWallet.setDebouncedClickListener(400L) { findNavController().navigate(R.id.initialBalanceFragment) }

        binding.cisOptionSwitch.setCallBackSwitchButton { isChecked -> mainViewModel().switchTermsAll(isChecked)
            // The account's balance visibility, saved with the account (the first commit's click case 3)
            GeneralSettingClickCallback(this@GeneralSettingFragment, 3)(isChecked) }

        // The dialog preselects the stored position and passes a null item listener, so the choice
        // is read only on OK through checkedItemPosition. Picking the third entry stores 2 and
        // shows typeList[2]; CANCEL closes the dialog and changes nothing.
        binding.cisInputType.setDebouncedClickListener(400L) {
            val typeList = requireContext().resources.getStringArray(R.array.array_input_type)
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle("入力形式")
                setSingleChoiceItems(typeList, settingPreferenceStore.preferences.getInt("KEY_INPUT_TYPE", 0), null)
                setPositiveButton("OK") { alertDialog, _ ->
                    val index = (alertDialog as AlertDialog).listView.checkedItemPosition
                    settingPreferenceStore.preferences.edit().putInt("KEY_INPUT_TYPE", index).apply()
                    binding.cisInputType.setContent(typeList[index])
                    // The input screen takes the new type (the first commit's label callback 0)
                    GeneralSettingLabelCallback(this@GeneralSettingFragment, 0)(typeList[index], index)
                }
                setNeutralButton("CANCEL") { _, _ -> }
            }.create().show()
        }

        // Same pattern as the input-type dialog, using KEY_ORDER_OF_GRAPH and
        // R.array.array_graph_order; the new position also goes to label callback 1.
        binding.cisOrderOfGraph.setDebouncedClickListener(400L) {
            val orderList = requireContext().resources.getStringArray(R.array.array_graph_order)
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle("グラフの並び順")
                setSingleChoiceItems(orderList, settingPreferenceStore.preferences.getInt("KEY_ORDER_OF_GRAPH", 0), null)
                setPositiveButton("OK") { dialog, _ ->
                    val alertDialog = dialog as AlertDialog
                    val selectedIndex = alertDialog.listView.checkedItemPosition
                    settingPreferenceStore.preferences.edit().putInt("KEY_ORDER_OF_GRAPH", selectedIndex).apply()
                    binding.cisOrderOfGraph.setContent(orderList[selectedIndex])
                    // The graphs take the new order (the first commit's label callback 1)
                    GeneralSettingLabelCallback(this@GeneralSettingFragment, 1)(orderList[selectedIndex], selectedIndex)
                }
                setNeutralButton("CANCEL") { _, _ -> }
            }.create().show()
        }

        binding.cisEditCategories.setDebouncedClickListener(400L) { GeneralSettingClickCallback(this@GeneralSettingFragment, 2)(null) }
    }

    /**
     * The root is padded for system insets with right and bottom passed as 0; the content list has
     * left, top and right passed as 0.
     */
    override fun onViewReady() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.toolbar.animateLayout()
        binding.llAllContent.applyInsetsPadding(left = 0, top = 0, right = 0)
    }

    override fun onThemeApplied() {
        binding.toolbar.applyThemeColors(requireContext())

        // Walks the direct children of the content list: setting rows recolor themselves, and a
        // child whose tag equals the given string resource is treated as a ConstraintLayout and
        // gets two attribute colors.
        for (view in binding.llAllContent.children) {
            if (view is CustomItemSetting) {
                view.applyThemeColors(requireContext())
            } else if (view.tag == getString(2131886661)) {
                val color = CollectionsIndexUtils.resolveColor(requireContext(), 2130968899)
                (view as ConstraintLayout).setBackgroundColor(color)
                // Only the first child of a tagged section header gets the divider color
                view.children.first().setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), 2130968854))
            }
        }

        // The delete-all row keeps a title color taken from a color resource id instead of the
        // theme text color.
        binding.cisDeleteAllData.setTextColorForTitle(2131100474)
    }

    /**
     * Runs after onViewCreated, so values from the bundle override the ones read from preferences
     * there.
     */
    override fun onViewStateRestored(saveInstanceState: Bundle?) {
        super.onViewStateRestored(saveInstanceState)
        // A null bundle means a fresh start, and the preference values set in onViewCreated stay.
        saveInstanceState ?: return
        // The elvis fallback covers a key that was stored with a null value, where getString
        // returns null despite the default.
        val reminder = saveInstanceState.getString("KEY_REMINDER", "") ?: ""
        val passcode = saveInstanceState.getString("KEY_PASS_CODE", "") ?: ""
        val calcKeyboard = saveInstanceState.getBoolean("KEY_CALC_KEYBOARD", false)
        val enterMemo = saveInstanceState.getBoolean("KEY_ENTER_MEMO", false)
        val custom = saveInstanceState.getBoolean("KEY_CONTINUOUS_KEYBOARD", false)

        binding.apply {
            cisPasscode.setSwitchState(passcode.isNotEmpty())
            cisContinuousKeyboard.setEnableSwitch(custom)
            cisEnterMemo.setEnableSwitch(enterMemo)
            cisShowCalcKeyboard.setEnableSwitch(calcKeyboard)
        }

        // The saved passcode is written back to the store, including an empty one.
        settingPreferenceStore.setPasscode(passcode)

        if (reminder.isNotEmpty()) {
            // && binds tighter than ||, so the reminder is restored on API 33 and up only with
            // notification permission, and always below API 33.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                hasNotificationPermission(requireContext()) ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ) {
                binding.cisReminder.apply {
                    setContent(reminder)
                    setSwitchState(reminder.isNotEmpty())
                }
                settingPreferenceStore.setReminder(reminder)
                // The stored "HH:mm" text is split at ":" and both parts go to the alarm as
                // integers, for example "21:05" as 21 and 5.
                reminder.split(":").apply {
                    setReminderAlarm(
                        requireContext(),
                        this[0].toInt(),
                        this[1].toInt()
                    )
                }
            }
        }
    }

    /**
     * The row shows the stored reminder text, and its switch is on only when that text is not
     * empty.
     */
    fun updateReminderItem() {
        val reminderTime = settingPreferenceStore.getReminder()
        binding.cisReminder.apply {
            setContent(reminderTime)
            setEnableSwitch(reminderTime.isNotEmpty())
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // With a view the current switch positions are saved; without one the stored preferences
        // are saved instead.
        if (view != null) binding.apply {
            bundle.putBoolean("KEY_CALC_KEYBOARD", cisShowCalcKeyboard.getIsChecked())
            bundle.putBoolean("KEY_ENTER_MEMO", cisEnterMemo.getIsChecked())
            bundle.putBoolean("KEY_CONTINUOUS_KEYBOARD", cisContinuousKeyboard.getIsChecked())

        } else {
            bundle.putBoolean("KEY_CALC_KEYBOARD", settingPreferenceStore.preferences.getBoolean("KEY_CALC_KEYBOARD", true))
            bundle.putBoolean("KEY_ENTER_MEMO", settingPreferenceStore.isEnterMemo())
            bundle.putBoolean("KEY_CONTINUOUS_KEYBOARD", settingPreferenceStore.preferences.getBoolean("KEY_CONTINUOUS_KEYBOARD", false))
        }
        // Passcode and reminder always come from the store, since neither row holds its own text
        // for them.
        with(bundle) {
            putString("KEY_PASS_CODE", settingPreferenceStore.getPasscode())
            putString("KEY_REMINDER", settingPreferenceStore.getReminder())
        }
    }

    private fun confirmCode(isLock: Boolean) {
        // Lock and unlock both go through click case 13, which tells them apart by isLock.
        GeneralSettingClickCallback(this, 13)(isLock)
    }

    /**
     * This runs before super.onStop. The account is pushed only when it differs, by equals, from
     * mainViewModel().currentAccount's current value.
     */
    override fun onStop() {
        // _sortOrderFlow holds the account being edited, for example the start day written through
        // StartDaySetting.
        val flow = generalSettingViewModel._sortOrderFlow
        val graphOrder = mainViewModel().currentAccount.value
        if (flow != graphOrder) {
            // selectAccount runs in the view model's scope, which belongs to the activity, so the
            // save can finish after this fragment has stopped.
            generalSettingViewModel.selectAccount(generalSettingViewModel._sortOrderFlow)
        }
        super.onStop()
    }

    /** The progress dialog (authClient, built in onViewCreated) that click case 18 shows while data is cleared. */
    val loadingDialog: AlertDialog? get() = if (::authClient.isInitialized) authClient else null
}
