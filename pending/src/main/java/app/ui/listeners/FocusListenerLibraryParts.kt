// Copies Material's text-field end-icon focus listeners (the clear-text icon's updateIcon and the dropdown icon's state refresh, com.google.android.material.textfield); no app code builds these kinds.
package app.ui.listeners

import app.textfield.FocusStateDelegate
import app.textfield.IconFocusDelegate

class FocusListener {
    fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            5 -> {
                val fragment = target as IconFocusDelegate
                fragment.updateIcon(fragment.shouldShowIcon())
            }
            else -> {
                val delegate = target as FocusStateDelegate

                delegate.editTextHasFocus = hasFocus
                delegate.refreshIconState()

                // On focus loss, the icon is unchecked and dirty is reset after the refresh has
                // used editTextHasFocus.
                if (!hasFocus) {
                    delegate.setIconChecked(false)
                    delegate.dirty = false
                }
            }
        }
    }
}
