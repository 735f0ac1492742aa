package com.fenbevik.lorrafen.ui.setting.theme

import android.content.Context
import com.fenbevik.lorrafen.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import data.CategoryDaoHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.BaseViewModel

@HiltViewModel
class ThemeSettingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val repository: CategoryDaoHolder
) : BaseViewModel() {

    // Pager position; the theme index is this value modulo 17
    var switchId: MutableStateFlow<Int> = MutableStateFlow(1700)

    /**
     * switchId is a pager position, so 1703 % 17 = 3 selects the fourth name. The theme_name array
     * needs at least 17 entries.
     */
    fun getThemeName(): String {
        val themeIndex = switchId.value % 17
        return context.resources.getStringArray(R.array.theme_name)[themeIndex]
    }

    /** The shown page's theme name (ThemeSettingClickHandler's name for getThemeName). */
    @get:JvmName("shownThemeName")
    val themeName: String get() = getThemeName()

    /** The pager position (ThemeSettingClickHandler's name for switchId). */
    val themIndex: MutableStateFlow<Int> get() = switchId
}
