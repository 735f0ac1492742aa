/*
 * Shows a pageable theme picker in a dialog and applies the stored theme to the activity when the
 * dialog closes. The pager position lives in the view model's switchId, and the theme index is
 * always that position modulo 17. Page swipes and the two step controls both write switchId
 * through onPageSelected. A single collector of switchId then redraws the theme name, the 17
 * indicator dots and the system bar styling. onViewCreated seeds switchId from
 * appSettings.themIndex before any of these listeners can fire.
 */
package com.fenbevik.lorrafen.ui.setting.theme

import app.ui.theme.ThemeSettingClickHandler
import android.content.DialogInterface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentThemeColorSettingBinding
import app.purchase.AppConstants
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import app.ui.base2.HiltFragmentBase
import app.ui2.viewBinding
import observer.FlowObserver
import systemui.FileUtils
import themesetting.ThemeSettingPagerAdapter
import app.collections.CollectionsIndexUtils

@AndroidEntryPoint
class ThemeSettingFragment : HiltFragmentBase(6) {

    val binding by viewBinding(FragmentThemeColorSettingBinding::bind)
    val viewModel: ThemeSettingViewModel by viewModels()
    override fun onViewReady() {
        applySystemInsets(binding.a, end = 0)
        applySystemInsets(
            binding.b,
            start = 0,
            top = 0,
            bottom = resources.getDimension(R.dimen.theme_setting_padding).toInt(),
            end = resources.getDimension(R.dimen.theme_setting_padding).toInt(),
            applyTop = true
        )
    }

    /**
     * Keeps the width of binding.c equal to the screen width after a size change, the same value
     * onViewCreated sets at startup.
     */
    override fun onScreenSizeChanged() {
        val screenWidth = CollectionsIndexUtils.getScreenWidth(requireContext())
        binding.c.layoutParams.width = screenWidth
    }

    /**
     * Each colour is resolved from the current theme's attributes at call time, so calling this
     * again after a theme change picks up the new values; the three controls using tint_on_color
     * share one colour.
     */
    override fun onThemeApplied() {
        updateWindowAppearance(this)
        binding.a.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.bg_main
            )
        )
        binding.h.setTextColor(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.text_primary
            )
        )
        binding.d.setColorFilter(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.custom_color
            )
        )
        binding.j.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.pager_background
            )
        )
        binding.b.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.btn_bg_disabled
            )
        )
        binding.c.setCardBackgroundColor(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.card_bg_light_opacity
            )
        )
        binding.f.setColorFilter(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.tint_on_color
            )
        )
        binding.e.setColorFilter(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.tint_on_color
            )
        )
        binding.i.setTextColor(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.tint_on_color
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One dot per theme, matching the modulo 17 used for the theme index; the dot at
        // appSettings.themIndex starts highlighted and all others start unselected.
        for (i in 0 until 17) {
            val context = binding.g.context
            val colorResId = if (i == appSettings.themIndex) {
                R.color.indicator_selected
            } else {
                R.color.indicator_unselected
            }
            // Each dot gets its own ShapeDrawable, so updateIndicator can retint one dot without
            // touching the others.
            val dotView = View(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    this@ThemeSettingFragment.resources.getDimension(R.dimen.theme_indicator_dot_size).toInt(),
                    this@ThemeSettingFragment.resources.getDimension(R.dimen.theme_indicator_dot_size).toInt()
                ).apply {
                    val margin = this@ThemeSettingFragment.resources.getDimension(R.dimen.theme_indicator_dot_margin).toInt()
                    setMargins(margin, 0, margin, 0)
                }
                background = ShapeDrawable(OvalShape()).apply {
                    setTint(ContextCompat.getColor(requireContext(), colorResId))
                }
            }
            binding.g.addView(dotView)
        }

        val viewPager = binding.k
        val adapter = ThemeSettingPagerAdapter(childFragmentManager, 0)
        viewPager.adapter = adapter
        // switchId starts at 1700, which is 0 modulo 17, so adding the stored index lands on a
        // page of that theme: index 5 gives position 1705, and 1705 % 17 = 5. Starting far from
        // zero leaves room to page backwards.
        viewModel.switchId.value += appSettings.themIndex
        viewPager.currentItem = viewModel.switchId.value

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // This is the only place a page change reaches the view model; the step clicks
                // below also come through here because they set currentItem.
                viewModel.switchId.value = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        val screenWidth = CollectionsIndexUtils.getScreenWidth(requireContext())
        binding.c.layoutParams.width = screenWidth

        // Collect and update UI for theme switching
        FlowObserver.observe(this, viewModel.switchId) { themeIndex ->
            binding.h.text = viewModel.getThemeName()

            // Highlight active theme indicator dot
            for (i in 0 until 17) {
                // themeIndex % 17 maps the pager position to its dot: with 1699 the remainder is
                // 16, so moving left from 1700 highlights the last dot.
                updateIndicator(i, themeIndex % 17 == i)
            }

            // The status and navigation bar styling follows the page being shown, not the saved
            // theme.
            updateWindowAppearance(this@ThemeSettingFragment)
        }

        binding.f.setDebouncedClickListener(400L) {
            // Steps one page back; from 1700 this gives 1699, which is theme 16, so the themes
            // wrap around. The new value reaches switchId through onPageSelected.
            binding.k.currentItem = viewModel.switchId.value - 1
        }

        binding.e.setDebouncedClickListener(400L) {
            // Steps one page forward, for example from 1705 to 1706, which is theme 6.
            binding.k.currentItem = viewModel.switchId.value + 1
        }

        binding.c.setDebouncedClickListener(400L) {
            ThemeSettingClickHandler(this, 3)(it)
        }

        binding.d.setDebouncedClickListener(400L) {
            // dismiss() leads to onDismiss, which applies the stored theme to the activity.
            dismiss()
        }
    }

    /**
     * A position with no child changes nothing because of the safe calls; mutate() keeps the tint
     * on this dot's own drawable state.
     */
    fun updateIndicator(position: Int, selected: Boolean) {
        binding.g.getChildAt(position)?.background?.mutate()?.setTint(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.indicator_selected else R.color.indicator_unselected
            )
        )
    }

    /**
     * Change the theme.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The theme comes from appSettings.themIndex, not from the pager position, so only a theme
        // stored there reaches the activity.
        requireActivity().setTheme(AppConstants.themes[appSettings.themIndex])

        // Restyles the system bars from the current pager position before the base dismissal runs.
        updateWindowAppearance(this)

        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The two bars get opposite flags. A light theme sets the light status bar and clears the
         * light navigation bar, and a dark theme does the reverse. Nothing happens when the
         * fragment has no dialog or window.
         */
        fun updateWindowAppearance(fragment: ThemeSettingFragment) {
            val positionMod = fragment.viewModel.switchId.value % 17
            val isLightTheme = CollectionsIndexUtils.isLightTheme(positionMod)

            fragment.dialog?.window?.let { window ->
                FileUtils.setLightStatusBar(window, isLightTheme)
                FileUtils.setLightNavigationBar(window, !isLightTheme)
            }
        }
    }

    /** Closes the theme screen (ActionRunnable 26 after the theme is saved); onDismiss applies the theme. */
    fun updateTheme(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where plain dismiss would not be allowed.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
