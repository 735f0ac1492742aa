package com.fenbevik.lorrafen.ui.setting.general

import com.fenbevik.lorrafen.ui.setting.CustomItemSetting

/** Sets the row's switch without running its switch callback (the stored value already says so). */
fun CustomItemSetting.setSwitchState(checked: Boolean) = setSwitchCheckedSilently(checked)
