package com.fenbevik.lorrafen.ui.setting.theme

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.applyInsetsPadding
import com.fenbevik.lorrafen.databinding.FragmentThemeColorSettingBinding

/** The screen's root (the binding's one-letter fields start at b). */
val FragmentThemeColorSettingBinding.a: ConstraintLayout get() = rootView

/**
 * Pads [view] by the system bars' insets; a side given a value gets that padding plus the inset
 * (app.ui2.applyInsetsPadding). [applyTop] is kept for the callers; the top follows [top] as the
 * other sides do.
 */
fun applySystemInsets(view: View, start: Int? = null, top: Int? = null, bottom: Int? = null, end: Int? = null, applyTop: Boolean = false) =
    view.applyInsetsPadding(left = start, top = top, right = end, bottom = bottom)
