/*
 * A three-option segmented control. Clicking an option stores its index in selectedIndex, notifies
 * the listener, then recolours. setSelectedIndex and selectSegment set the index from code without
 * calling the listener. updateSegmentColors styles the option at selectedIndex as selected and the
 * others as unselected, and updateBackground redraws the border and container before doing the
 * same.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.ViewSegmentBinding
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import app.ui2.ViewBindingDelegate

class CustomSegment : ConstraintLayout {

    companion object {
        const val defaultSelection = 1
    }

    private val binding by ViewBindingDelegate(ViewSegmentBinding::bind)

    /**
     * Clicks set 0, 1 or 2, but setSelectedIndex and selectSegment accept any int; an index with
     * no matching child leaves every option unselected.
     */
    internal var selectedIndex = 0
    internal var segmentClickListener: ((Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_segment, this)

        // The listener runs before the recolour, so it already sees the new selectedIndex, and the
        // colours change after it returns.
        binding.textViewFirst.setDebouncedClickListener(400L) {
            selectedIndex = 0
            segmentClickListener?.invoke(selectedIndex)
            updateSegmentColors()
        }

        binding.textViewMiddle.setDebouncedClickListener(400L) {
            selectedIndex = 1
            segmentClickListener?.invoke(selectedIndex)
            updateSegmentColors()
        }

        binding.textViewLast.setDebouncedClickListener(400L) {
            selectedIndex = 2
            segmentClickListener?.invoke(selectedIndex)
            updateSegmentColors()
        }
    }

    /**
     * If createGradientDrawable returns null, apply is skipped and the background is cleared
     * without a stroke.
     */
    fun updateBackground() {
        binding.rootView.background = CollectionsIndexUtils.createGradientDrawable(
            context,
            null,
            R.drawable.bg_segment_border
        )?.apply {
            setStroke(
                resources.getDimension(R.dimen.dp2).toInt(),
                CollectionsIndexUtils.resolveColor(context, R.attr.border_color)
            )
        }
        binding.linearLayoutSegment.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(
                context,
                R.attr.btn_bg
            )
        )
        updateSegmentColors()
    }

    fun updateSegmentColors() {
        binding.linearLayoutSegment.apply {
            // Matching is by child position, so index i selects the i-th child of
            // linearLayoutSegment; children that are not TextViews are skipped but still count
            // toward the position.
            for (i in 0..<childCount) {
                (getChildAt(i) as? TextView)?.let { textView ->
                    if (selectedIndex == i) {
                        CollectionsIndexUtils.applyStyle(
                            textView,
                            R.attr.button_opacity_background,
                            R.drawable.background_layout
                        )
                        textView.setTextColor(
                            CollectionsIndexUtils.resolveColor(
                                textView.context,
                                R.attr.tint_white_background
                            )
                        )
                    } else {
                        textView.setBackgroundColor(
                            CollectionsIndexUtils.resolveColor(
                                textView.context,
                                R.attr.btn_bg
                            )
                        )
                        textView.setTextColor(
                            CollectionsIndexUtils.resolveColor(
                                textView.context,
                                R.attr.tint_gray
                            )
                        )
                    }
                }
            }
        }
    }

    fun setSelectedIndex(index: Int, showTotal: Boolean) {
        selectedIndex = index
        // showTotal only controls the third option's visibility, and selectedIndex is stored as
        // given; updateBackground then redraws the border, container and option colours.
        binding.textViewLast.visibility = if (showTotal) View.VISIBLE else View.GONE
        updateBackground()
    }

    /**
     * Selects the segment at the index without notifying the click listener. The toolbar passes
     * whether the change should animate; the segments have no animation, so they just re-colour.
     */
    fun selectSegment(index: Int, isAnimate: Boolean) {
        selectedIndex = index
        updateSegmentColors()
    }

    fun setOnClickSegment(onClickSegment: (Int) -> Unit) {
        this.segmentClickListener = onClickSegment
    }

    /**
     * Returns the stored index, whether it came from a click or from setSelectedIndex or
     * selectSegment.
     */
    fun getTypeInput(): Int {
        return selectedIndex
    }
}
