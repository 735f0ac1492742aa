package app.settings

import com.fenbevik.lorrafen.ui.setting.CustomItemSetting

/** Re-colours a settings row from the current theme (CustomItemSetting.applyThemeColors with its own context). */
fun CustomItemSetting.applyThemeColors() = applyThemeColors(context)
