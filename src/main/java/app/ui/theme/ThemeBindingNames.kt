package app.ui.theme

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.memo.binding.FragmentThemeImageBinding
import com.fenbevik.lorrafen.databinding.FragmentThemeColorSettingBinding

// The names ThemeSettingClickHandler and ThemeImageFragment use for the views their binders bind.

/** The theme name's title (ThemeColorSettingBindingFactory's settingFragTitleTextView, field i). */
val FragmentThemeColorSettingBinding.settingFragTitleTextView: TextView get() = i

/** The theme pager (ThemeColorSettingBindingFactory's themePageChanger, field k). */
val FragmentThemeColorSettingBinding.themePageChanger: ViewPager get() = k

/** The page's theme image. */
val FragmentThemeImageBinding.themePageImageView: ImageView get() = imageView
