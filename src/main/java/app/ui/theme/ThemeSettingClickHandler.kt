/*
 * Runs one theme-settings action per kind: 0 shows the view model's theme name and page and calls
 * onThemeApplied, 1 and 2 step the pager back or forward, 3 stores the chosen theme on the current
 * account and schedules a delayed runnable, and any other kind calls updateTheme(false, false).
 * viewModel, binding and mainViewModel are read from the fragment on every call, not cached.
 */
package app.ui.theme

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.core.ActionRunnable
import app.data.dao.AccountEntity
import app.purchase.AppConstants
import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment
import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingViewModel
import kotlinx.coroutines.launch

class ThemeSettingClickHandler(
    val fragment: ThemeSettingFragment, val kind: Int) : (Any?) -> Unit {

    private val viewModel get() = fragment.viewModel
    private val binding get() = fragment.binding
    private val mainViewModel get() = fragment.mainViewModel

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as Number).toInt()

                binding.settingFragTitleTextView.text = viewModel.themeName
                binding.themePageChanger.setCurrentItem(viewModel.themIndex.value, false)
                fragment.onThemeApplied()
            }
            1 -> (p1 as View).let {
                // Steps from themIndex, not from the pager's own current item.
                binding.themePageChanger.setCurrentItem(
                    viewModel.themIndex.value - 1, false)
            }
            2 -> (p1 as View).let {
                binding.themePageChanger.setCurrentItem(
                    viewModel.themIndex.value + 1, false)
            }
            3 -> (p1 as View).let {
                val model: ThemeSettingViewModel = viewModel
                val currentTheme: AccountEntity = mainViewModel.currentAccount.value

                // 선택한 테마가 현재 테마와 다르면 저장
                if (currentTheme.themIndex != model.themIndex.value % AppConstants.themes.size) {
                    currentTheme.themIndex = model.themIndex.value % AppConstants.themes.size
                    model.viewModelScope.launch {
                        model.repository.saveAll(currentTheme)
                    }
                }
                // Posted after 200 ms on the main looper whether or not a save happened.
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(26, fragment), 200)
            }
            else -> (p1 as View).let {

                fragment.updateTheme(false, false)
            }
        }
    }
}
