/*
 * Extension getters and a setter that give the category-year code its main view model, preference
 * store and boolean write under these names.
 */
package com.fenbevik.lorrafen.ui.report.categoryyear

import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.ui.main.MainViewModel
import repository.AccountRepository

fun ThemedFragment.getMainViewModel(): MainViewModel = mainViewModel

fun CategoryYearFragment.getPreferenceStore(): AccountRepository = settingSharePreferenceStore

fun AccountRepository.putBoolean(key: String, value: Boolean) = setBoolean(key, value)
