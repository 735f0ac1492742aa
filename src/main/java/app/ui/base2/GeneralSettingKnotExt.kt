package app.ui.base2

import android.content.Context
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import util.cancelAlarms

/** The hosting MainActivity of the general settings screen. */
val GeneralSettingFragment.mainActivity: MainActivity get() = requireMainActivity()

/** Stores a one-shot screen flag (e.g. "fixed_cost_cell_changed_to_premium") in the settings store. */
fun MainActivity.updateFlag(key: String, value: Boolean) =
    settingPreferenceStore.preferences.edit().putBoolean(key, value).apply()

/** Cancels the scheduled daily reminder (util.cancelAlarms); nothing without a context. */
fun Context?.cancelReminder() {
    this?.cancelAlarms()
}
