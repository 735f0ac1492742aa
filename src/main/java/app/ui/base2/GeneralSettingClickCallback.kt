/*
 * Handles click and switch events of the general settings screen, with caseIndex fixed at
 * construction choosing the handler and p1 carrying the event value. Switch cases cast p1 to
 * Boolean and the fallback casts it to AccountEntity, so an argument of the wrong type throws
 * ClassCastException. Handlers variously persist a preference through appPreferences, edit the
 * view model's selectedAccount in place, navigate through sendThrottledMessage, or open dialogs
 * whose buttons are GeneralSettingActionCallback or GeneralSettingLabelCallback instances. Flow
 * emissions run in viewModelScope because emit suspends.
 */
package app.ui.base2

import util.hasNotificationPermission
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.calendar.state.ActionLambda
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import kotlinx.coroutines.launch
import app.dialog.showConfirmDialog
import app.dialog.showListDialog
import app.util.AppUtils.Companion.sendThrottledMessage

class GeneralSettingClickCallback(
    private val fragment: GeneralSettingFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val currentValue = p1 as Boolean
                val model = fragment.generalSettingViewModel
                // Emits to enterMemoFlow first, then writes KEY_ENTER_MEMO; apply() stores the
                // value asynchronously.
                model.viewModelScope.launch {
                    model.enterMemoFlow.emit(currentValue)
                    model.appPreferences.sharedPreferences.edit().putBoolean("KEY_ENTER_MEMO", currentValue).apply()
                }
            }
            1 -> {
                val isChecked = p1 as Boolean
                // Only persisted; no flow is told about this setting.
                fragment.generalSettingViewModel.appPreferences.sharedPreferences.edit()
                    .putBoolean("KEY_CALC_KEYBOARD", isChecked).apply()
            }
            2 -> {
                fragment.findNavController().sendThrottledMessage(R.id.action_generalSettingFragment_to_inputFragment)
            }
            3 -> {
                val currentValue = p1 as Boolean
                // Changes selectedAccount in memory only; nothing is saved here.
                fragment.generalSettingViewModel.selectedAccount.isBalanceVisible = currentValue
            }
            4 -> {
                // The chosen row goes to GeneralSettingLabelCallback case 0; case 5 below uses
                // case 1 in the same way.
                fragment.context?.showListDialog(
                    7,
                    GeneralSettingLabelCallback(fragment, 0)
                )
            }
            5 -> {
                fragment.context?.showListDialog(
                    8,
                    GeneralSettingLabelCallback(fragment, 1)
                )
            }
            6-> {
                // The destination gets KEY_FROM_SETTING = true in its arguments.
                val bundle = Bundle()
                bundle.putBoolean("KEY_FROM_SETTING", true)
                fragment.findNavController()
                    .sendThrottledMessage(R.id.action_generalSettingFragment_to_accountFragment, bundle)
            }
            7 -> {
                val enable = p1 as Boolean
                // Enabling checks, in order, the exact-alarm permission on API 31+ and then the
                // notification permission on API 33+, and reaches the time picker only when both
                // pass. For example, API 30 fails the first test (below S) and the second branch
                // navigates at once, while API 34 with exact alarms allowed but notifications
                // denied ends at the rationale dialog or the permission request.
                if (enable) {
                    val context = fragment.context
                    val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                    // A null AlarmManager makes the != true test succeed, so the permission dialog
                    // appears just as if access were denied.
                    if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager?.canScheduleExactAlarms() != true) {
                        fragment.context?.showConfirmDialog(
                            title = fragment.getString(R.string.ordinary_reminder_permission_title),
                            details = fragment.getString(R.string.prompt_reminder_permission_dialog),
                            confirmStr = fragment.getString(R.string.ok),
                            denyListener = GeneralSettingActionCallback(fragment,1),
                            confirmListener = GeneralSettingActionCallback(fragment,2)
                        )
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        fragment.findNavController().sendThrottledMessage(R.id.action_generalSettingFragment_to_timePickerFragment)
                    } else if (fragment.requireContext().hasNotificationPermission()){
                        fragment.findNavController().sendThrottledMessage(R.id.action_generalSettingFragment_to_timePickerFragment)
                    } else if (fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        fragment.requireContext().showConfirmDialog(
                            title = fragment.getString(R.string.setting_title_reminder),
                            details = fragment.getString(R.string.prompt_reminder_permission_dialog),
                            confirmStr = fragment.getString(R.string.ok),
                            denyListener = GeneralSettingActionCallback(fragment,3),
                            settingsListener = GeneralSettingActionCallback(fragment,4)
                        )
                    } else {
                        // When there is no rationale to show, asks the system directly through the
                        // fragment's activityLauncher.
                        fragment.activityLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                } else {
                    // Disabling clears the stored reminder time and its label before the reminder
                    // is cancelled.
                    fragment.settingPreferenceStore.setReminderTime("")
                    fragment.binding.cisReminder.setContent("")
                    fragment.context.cancelReminder()
                }
            }
            8 -> {
                // Uses the view's context, so no dialog appears once the view is gone; confirm
                // runs ActionLambda built with caseIndex 6.
                fragment.view?.context?.let { context ->
                    context.showConfirmDialog(
                        title = context.getString(R.string.prompt_delete_all_title),
                        details = context.getString(R.string.prompt_delete_all_dialog),
                        confirmStr = context.getString(R.string.ok),
                        confirmListener = ActionLambda(
                            first = context,
                            caseIndex = 6,
                            second = fragment
                        )::invoke
                    )
                }
            }

            9 -> {
                fragment.findNavController()
                    .sendThrottledMessage(R.id.action_generalSettingFragment_to_pasteTemplateFragment)
            }
            10 -> {
                fragment.context?.showListDialog(
                    1,
                    GeneralSettingLabelCallback(fragment,2)
                )
            }
            11 -> {
                fragment.context?.showListDialog(
                    3,
                    GeneralSettingLabelCallback(fragment,3)
                )
            }
            12 -> {
                fragment.findNavController()
                    .sendThrottledMessage(R.id.action_generalSettingFragment_to_pasteMemoFragment)
            }
            13 -> {
                val currentValue = p1 as Boolean
                // Turning on opens the passcode dialog with PASSCODE_STATE set to SET_PASS_CODE;
                // turning off stores an empty passcode.
                if (currentValue) {
                    val bundle = Bundle()
                    bundle.putString("PASSCODE_STATE", "SET_PASS_CODE")
                    fragment.findNavController().sendThrottledMessage(R.id.setPasscodeDialog, bundle)
                } else {
                    fragment.settingPreferenceStore.setPasscode("")
                }
                // Called at once in both branches, so the setting follows the switch before any
                // passcode is entered in the dialog.
                fragment.passcodeViewModel.updatePasscodeSetting(currentValue)
            }
            14 -> {
                // Security settings open only once a passcode exists; otherwise the dialog's
                // confirm runs ActionCallback case 0.
                if (fragment.settingPreferenceStore.isPasscodeSet()) {
                    fragment.findNavController()
                        .sendThrottledMessage(R.id.action_generalSettingFragment_to_securitySettingFragment)
                } else {
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(R.string.setting_title_lock),
                        details = fragment.getString(R.string.prompt_passcode_not_set),
                        confirmStr = fragment.getString(R.string.ok),
                        confirmListener = GeneralSettingActionCallback(fragment,0)
                    )
                }
            }
            15 -> {
                val currentValue = p1 as Boolean
                val model = fragment.generalSettingViewModel
                // Same emit-then-persist order as case 0, here for KEY_CONTINUOUS_KEYBOARD.
                model.viewModelScope.launch {
                    model.continuousKeyboardFlow.emit(currentValue)
                    model.appPreferences.sharedPreferences.edit().putBoolean("KEY_CONTINUOUS_KEYBOARD", currentValue).apply()
                }
            }
            16 -> {
                // The cast only requires a Boolean argument; the value is not used.
                p1 as Boolean
                fragment.updateReminderItem()
            }
            17 -> {
                val currentValue = p1 as Boolean
                fragment.binding.cisContinuousKeyboard.setEnableSwitch(currentValue)
            }
            18 -> {
                val currentValue = p1 as Boolean
                if (currentValue) {
                    // If loadingDialog is null, nothing is shown or dismissed.
                    fragment.loadingDialog?.show()
                } else {
                    fragment.loadingDialog?.dismiss()
                }
            }

            else -> {
                val newData = p1 as AccountEntity
                // Stores newData.copy with isBalanceVisible passed through unchanged, then shows
                // the account's values on the labels.
                fragment.generalSettingViewModel.selectedAccount = newData.copy(
                    isBalanceVisible = newData.isBalanceVisible
                )
                // Each label appends a localized suffix: for example, dayStartMonth 5 becomes "5"
                // followed by R.string.day.
                val dayStartMonth = newData.dayStartMonth.toString() + fragment.requireContext().getString(R.string.day)
                val monthStartYear = newData.monthStartYear.toString() + fragment.requireContext().getString(R.string.year_action)
                // dayStartCalendar is 1-based: a value of 1 reads array index 0, which matches the
                // +1 stored by GeneralSettingLabelCallback case 2; 0 or a value above the array
                // size throws.
                val dayStartCalendar = fragment.requireContext().resources.getStringArray(R.array.days_of_the_week_array)[newData.dayStartCalendar - 1]
                fragment.binding.cisStartMonthOfYear.setContent(monthStartYear)
                fragment.binding.cisStartDateOfMonth.setContent(dayStartMonth)
                fragment.binding.cisStartDayOfWeek.setContent(dayStartCalendar)
                fragment.binding.cisOptionSwitch.setEnableSwitch(newData.isBalanceVisible)
            }
        }
    }
}
