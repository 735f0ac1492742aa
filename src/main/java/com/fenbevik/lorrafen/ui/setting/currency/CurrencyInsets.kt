package com.fenbevik.lorrafen.ui.setting.currency

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.ui2.applyInsetsPadding

/**
 * The system bar insets on the sides given, as padding (app.ui2.applyInsetsPadding) or, with
 * [isMargin], as margins: each given side gets its value plus the inset.
 */
fun View.applyInsetsPadding(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    isMargin: Boolean,
) {
    if (!isMargin) {
        applyInsetsPadding(left, top, right, bottom)
        return
    }
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            left?.let { leftMargin = it + bars.left }
            top?.let { topMargin = it + bars.top }
            right?.let { rightMargin = it + bars.right }
            bottom?.let { bottomMargin = it + bars.bottom }
        }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
