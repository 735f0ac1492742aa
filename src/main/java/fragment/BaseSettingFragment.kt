package fragment

/** The settings screens' Hilt base under the name GeneralSettingFragment imports (HiltFragmentBase kind 0). */
typealias BaseSettingFragment = app.ui.base2.HiltFragmentBase
