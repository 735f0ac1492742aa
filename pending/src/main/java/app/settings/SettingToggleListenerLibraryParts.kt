// Copies Material's internals: Chip's internal checked-change listener (Chip.onCheckedChangeListenerInternal,
// obfuscated A), which SettingToggleListener's chip branch forwarded to. Not part of Chip's public API.
package app.settings

/*
            chip.A?.onCheckedChanged(buttonView, isChecked)
*/
