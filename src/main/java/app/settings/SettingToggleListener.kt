package app.settings

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting

// Modes 0 and 1 forward the checked state to the CustomItemSetting's callback; any other mode forwards to the Chip's own listener
class SettingToggleListener(
    val view: View,
    val playBilling: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Modes 0 and 1 run identical code; the cast fails with ClassCastException if the view is
        // not a CustomItemSetting.
        if (playBilling == 0) {
            val settingItem = view as CustomItemSetting
            // A null callback makes the toggle a no-op.
            settingItem.switchCallback?.invoke(isChecked)
        } else if (playBilling == 1) {
            val settingItem = view as CustomItemSetting
            settingItem.switchCallback?.invoke(isChecked)
        } else {
            val chip = view as Chip
            // The chip runs its own checked listener itself; the forwarding copied from Material's
            // internals is in SettingToggleListenerLibraryParts.kt.
        }
    }
}
