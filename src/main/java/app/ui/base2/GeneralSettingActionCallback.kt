/*
 * Runs one fixed action, chosen by caseIndex at construction, when a dialog button on the general
 * settings screen invokes it with no arguments. GeneralSettingClickCallback creates indices 0 to 4
 * as the deny, confirm and settings listeners of its passcode and reminder dialogs. The reminder
 * cases open system settings where needed and always turn the reminder switch back off. The
 * fallback clears the current account's data on a background dispatcher.
 */
package app.ui.base2

import app.ui.base.clearData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppUtils.Companion.sendThrottledMessage

class GeneralSettingActionCallback(
    private val fragment: GeneralSettingFragment,
    private val caseIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Clears the named flag, then navigates to the price picker, passing a 500 ms
                // throttleInterval to sendThrottledMessage.
                fragment.mainActivity.updateFlag("fixed_cost_cell_changed_to_premium", false)
                fragment.findNavController().sendThrottledMessage(R.id.pricePickerFragment, throttleInterval = 500L)
            }
            1 -> {
                fragment.binding.cisReminder.setSwitchCheckedSilently(false)
            }
            2 -> {
                fragment.context?.let {it ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val intent =
                            Intent(
                                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                Uri.parse("package:${it.packageName}")
                            )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        it.startActivity(intent)

                    }
                }
                // Runs whether or not settings were opened, so the switch stays off until the user
                // turns it on again.
                fragment.binding.cisReminder.setSwitchCheckedSilently(false)
            }
            3 -> {
                fragment.binding.cisReminder.setSwitchCheckedSilently(false)
            }


            4 -> {
                // The "package" URI targets this app's own details page; requireContext throws if
                // the fragment is detached.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                }
                fragment.startActivity(intent)
                fragment.binding.cisReminder.setSwitchCheckedSilently(false)
            }

            else -> {
                val dbViewModel =
                    fragment.dbViewModel
                // The non-null cast throws if there is no current account; clearData then runs on
                // Dispatchers.IO inside the view model's scope.
                val selectedAcc =
                    fragment.mainViewModel.currentAccount.value as AccountEntity
                dbViewModel.viewModelScope.launch(Dispatchers.IO) {
                    dbViewModel.clearData(selectedAcc)
                }
            }
        }

    }
}
