package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import com.fenbevik.lorrafen.R

/**
 * The year bar of the spending table and the transaction search: the selected year's title, a
 * primary button (the screens open the year picker with it) and a secondary one (export).
 */
class YearSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView: TextView = TextView(context)
    val primaryButton: ImageView = ImageView(context)
    val secondaryButton: ImageView = ImageView(context)

    /** Runs on a tap of the primary button; null does nothing. */
    var onPrimaryClick: (() -> Unit)? = null

    /** Runs on a tap of the secondary button; null does nothing. */
    var onSecondaryClick: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(primaryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(secondaryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The buttons have no icons: each shows a placeholder with its word.
        val density = resources.displayMetrics.density
        primaryButton.setImageDrawable(WordDrawable(context.getString(R.string.year_selector_year), density))
        secondaryButton.setImageDrawable(WordDrawable(context.getString(R.string.year_selector_export), density))
        primaryButton.setPadding((8 * density).toInt(), (8 * density).toInt(), (8 * density).toInt(), (8 * density).toInt())
        secondaryButton.setPadding((8 * density).toInt(), (8 * density).toInt(), (8 * density).toInt(), (8 * density).toInt())
        primaryButton.setDebouncedClickListener { onPrimaryClick?.invoke() }
        secondaryButton.setDebouncedClickListener { onSecondaryClick?.invoke() }
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /** The year button works only while there is a year to choose. */
    fun setChangeYearEnabled(enabled: Boolean) {
        primaryButton.isEnabled = enabled
        primaryButton.alpha = if (enabled) 1f else 0.4f
    }

    /** The export button works only while there are rows to export. */
    fun setExportEnabled(enabled: Boolean) {
        secondaryButton.isEnabled = enabled
        secondaryButton.alpha = if (enabled) 1f else 0.4f
    }

    /** The bar sits under the status bar: it is padded by the top and side insets. */
    fun setupInsets() {
        applyInsetsPadding(left = 0, top = 0, right = 0)
    }
}
