/*
 * Wraps a shared toolbar layout in a ConstraintLayout so each screen can declare in XML which
 * buttons, texts and segment control it shows. Construction inflates the layout, then reads the
 * declared attributes, wires the clicks and tints everything from the theme, in that order. After
 * that, screens drive the toolbar through visibility properties, enable setters that pair the
 * enabled flag with a tint, and nullable callback fields. The click listeners read those callbacks
 * at click time, so they may be assigned after construction. The back icon, the left text and the
 * close icon share one handler.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import com.fenbevik.lorrafen.R
import app.memo.binding.LayoutToolbarCommonBinding
import app.collections.CollectionsIndexUtils
import app.ui2.ViewBindingDelegate
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener

class ToolbarCustom(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Every accessor goes through this binding, and it is read only after init has inflated the
     * layout into this view, since a bind function needs those children to exist.
     */
    private val binding by ViewBindingDelegate(LayoutToolbarCommonBinding::bind)

    /**
     * Each visibility property reads and writes the child's isVisible, so false sets GONE and the
     * child gives up its space in the constraint layout instead of leaving a gap.
     */
    internal var backBtnIsVisible: Boolean
        get() = binding.ivBack.isVisible
        set(value) {
            binding.ivBack.isVisible = value
        }

    internal var titleVisible: Boolean
        get() = binding.tvTitle.isVisible
        set(value) {
            binding.tvTitle.isVisible = value
        }

    internal var saveBtnIsVisible: Boolean
        get() = binding.ivSave.isVisible
        set(value) {
            binding.ivSave.isVisible = value
        }

    internal var segmentVisible: Boolean
        get() = binding.segment.isVisible
        set(value) {
            binding.segment.isVisible = value
        }

    /**
     * A callback left null makes its click do nothing, because the listeners call it with
     * ?.invoke.
     */
    var onCameraClick: (() -> Unit)? = null
    var onInsertClick: (() -> Unit)? = null
    var onSaveClick: (() -> Unit)? = null
    var onTextRightActionClick: (() -> Unit)? = null
    var onChangeYearClick: (() -> Unit)? = null
    var onExportClick: (() -> Unit)? = null
    /**
     * The back icon, the left text action and the close icon all call this. By default it leaves
     * the screen through navigation: the back stack is popped, which also dismisses a dialog one.
     */
    var clickHandler: () -> Unit = { findFragment<Fragment>().findNavController().popBackStack() }
    var subIconClickHandler: (() -> Unit)? = null
    var rightIconClickHandler: (() -> Unit)? = null
    var leftIconClickHandler: (() -> Unit)? = null
    var prevClickHandler: (() -> Unit)? = null
    var nextClickHandler: (() -> Unit)? = null
    var titleClickHandler: (() -> Unit)? = null

    init {
        // Inflation must come first, because the attribute, listener and color steps all reach the
        // children through binding.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_common, this)

        // With null attrs the layout is still inflated, but no attributes, listeners or theme
        // colors are applied here.
        if (attrs != null) {
            val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ToolbarCustom)
            try {
                applyAttributes(typedArray)
                bindClickListeners()
                applyThemeColors()
            } finally {
                // Recycling in finally releases the TypedArray even when one of the three steps
                // throws.
                typedArray.recycle()
            }
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    internal var closeBtnIsVisible: Boolean
        get() = binding.ivClose.isVisible
        set(value) {
            binding.ivClose.isVisible = value
        }

    // Clicks are throttled to one per 400 ms
    fun bindClickListeners() {
        // The listener calls clickHandler through a lambda instead of capturing its value, so a
        // handler assigned later is the one that runs.
        binding.ivBack.setDebouncedClickListener(400L) {
            clickHandler()
        }
        binding.ivCamera.setDebouncedClickListener(400L) {
            onCameraClick?.invoke()
        }
        binding.ivInsert.setDebouncedClickListener(400L) {
            onInsertClick?.invoke()
        }
        binding.ivSave.setDebouncedClickListener(400L) {
            onSaveClick?.invoke()
        }
        binding.tvTextRightAction.setDebouncedClickListener(400L) {
            onTextRightActionClick?.invoke()
        }
        binding.tvTextLeftAction.setDebouncedClickListener(400L) {
            clickHandler()
        }
        binding.ivChangeYear.setDebouncedClickListener(400L) {
            onChangeYearClick?.invoke()
        }
        binding.ivExport.setDebouncedClickListener(400L) {
            onExportClick?.invoke()
        }
        binding.ivClose.setDebouncedClickListener(400L) {
            clickHandler()
        }
    }

    internal var cameraBtnIsVisible: Boolean
        get() = binding.ivCamera.isVisible
        set(value) {
            binding.ivCamera.isVisible = value
        }

    internal var insertBtnIsVisible: Boolean
        get() = binding.ivInsert.isVisible
        set(value) {
            binding.ivInsert.isVisible = value
        }

    fun setTextLeftAction(text: String) {
        binding.tvTextLeftAction.text = text
    }

    internal var textLeftActionVisible: Boolean
        get() = binding.tvTextLeftAction.isVisible
        set(value) {
            binding.tvTextLeftAction.isVisible = value
        }

    internal var textRightActionVisible: Boolean
        get() = binding.tvTextRightAction.isVisible
        set(value) {
            binding.tvTextRightAction.isVisible = value
        }

    /**
     * The getter converts the text to a String, so a styled text comes back without its spans.
     */
    var textRightAction: String
        get() = binding.tvTextRightAction.text.toString()
        set(edit) {
            binding.tvTextRightAction.text = edit
        }

    fun setColorRightAction(color: Int) {
        binding.tvTextRightAction.setTextColor(color)
    }

    fun setSegmentOption(position: Int, isAnimate: Boolean) {
        binding.segment.selectSegment(position, isAnimate)
    }

    fun animateLayout() {
        // No animation runs here: the root only gets applyInsetsPadding with top passed as 0.
        binding.root.applyInsetsPadding(top = 0)
    }

    fun setButtonSaveEnabled(isEnable: Boolean) {
        binding.ivSave.isEnabled = isEnable
    }

    internal var changeYearBtnIsVisible: Boolean
        get() = binding.ivChangeYear.isVisible
        set(value) {
            binding.ivChangeYear.isVisible = value
        }

    internal var exportBtnIsVisible: Boolean
        get() = binding.ivExport.isVisible
        set(value) {
            binding.ivExport.isVisible = value
        }

    /**
     * The enabled flag and the tint change together. The enabled branch resolves one theme color
     * and the disabled branch another, so the icon's tint tracks whether it accepts clicks;
     * setExportEnabled and setEnableInsert follow the same pattern.
     */
    fun setChangeYearEnabled(isEnable: Boolean) {
        binding.ivChangeYear.isEnabled = isEnable
        if (isEnable) {
            binding.ivChangeYear.setColorFilter(CollectionsIndexUtils.resolveColor(context, 2130968858))
        } else {
            binding.ivChangeYear.setColorFilter(CollectionsIndexUtils.resolveColor(context, 2130968918))
        }
    }

    fun setExportEnabled(isEnable: Boolean) {
        binding.ivExport.isEnabled = isEnable
        if (isEnable) {
            binding.ivExport.setColorFilter(CollectionsIndexUtils.resolveColor(context, 2130968858))
        } else {
            binding.ivExport.setColorFilter(CollectionsIndexUtils.resolveColor(context, 2130968918))
        }
    }

    fun setLeftActionMargin() {
        val layoutParams = (binding.tvTextLeftAction.layoutParams as LayoutParams).apply {
            // getDimension returns pixels as a float and toInt truncates, so 16.75 px gives a left
            // margin of 16.
            leftMargin = context.resources.getDimension(2131165338).toInt()
        }

        // Assigning the params back makes the view request a layout, so the new margin takes
        // effect.
        binding.tvTextLeftAction.layoutParams = layoutParams
    }

    fun setOnClickSegment(onClickSegment: (Int) -> Unit) {
        binding.segment.setOnClickSegment(onClickSegment)
    }

    /**
     * Only the enabled branch sets a typeface. The disabled branch changes the color alone, so
     * bold applied earlier stays.
     */
    fun setTextRightEnabled(isEnable: Boolean) {
        binding.tvTextRightAction.isEnabled = isEnable
        if (isEnable) {
            binding.tvTextRightAction.setTextColor(CollectionsIndexUtils.resolveColor(context, 2130968858))
            binding.tvTextRightAction.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.tvTextRightAction.setTextColor(CollectionsIndexUtils.resolveColor(context, 2130968918))
        }
    }

    fun setEnableInsert(isEnable: Boolean) {
        binding.ivInsert.isEnabled = isEnable
        if (isEnable) {
            binding.ivInsert.setColorFilter(CollectionsIndexUtils.resolveColor(context, 2130968858))
        } else {
            binding.ivInsert.setColorFilter(CollectionsIndexUtils.resolveColor(context, 2130968918))
        }
    }

    /**
     * The context parameter lets a caller resolve the colors against a context other than the
     * view's own; it defaults to the view's context.
     */
    fun applyThemeColors(context: Context = this.context) {
        binding.view.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(context, 2130968854)
        )

        binding.clRootToolBar.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(context, 2130968659)
        )

        binding.root.setBackgroundColor(
            CollectionsIndexUtils.resolveColor(context, 2130968659)
        )

        // Children are tinted according to the tag they carry
        for (view in binding.clRootToolBar) {
            // Only direct children of clRootToolBar are visited, and children with no tag or
            // another tag keep their colors. The casts require the first tag to sit only on a
            // TextView and the second only on an ImageView, otherwise they throw
            // ClassCastException.
            when (view.tag) {
                context.getString(2131886662) -> {
                    (view as TextView).setTextColor(
                        CollectionsIndexUtils.resolveColor(context, 2130968923)
                    )
                }

                context.getString(2131886657) -> {
                    (view as ImageView).setColorFilter(
                        CollectionsIndexUtils.resolveColor(context, 2130968858)
                    )
                }
            }
        }

        // The segment refreshes its background through its own method, not through the tag loop.
        binding.segment.updateBackground()
    }

    fun applyAttributes(typedArray: TypedArray) {
        // The indices follow the ToolbarCustom styleable. An unset string gives null, which leaves
        // the TextView empty.
        binding.tvTitle.text = typedArray.getString(12)
        binding.tvTextRightAction.text = typedArray.getString(11)
        // Every boolean defaults to false, so each optional control stays hidden unless the layout
        // XML turns it on.
        backBtnIsVisible = typedArray.getBoolean(0, false)
        segmentVisible = typedArray.getBoolean(4, false)
        textRightActionVisible =
            typedArray.getBoolean(8, false)
        saveBtnIsVisible = typedArray.getBoolean(7, false)
        insertBtnIsVisible = typedArray.getBoolean(6, false)
        cameraBtnIsVisible = typedArray.getBoolean(1, false)
        exportBtnIsVisible = typedArray.getBoolean(5, false)
        changeYearBtnIsVisible =
            typedArray.getBoolean(2, false)
        closeBtnIsVisible = typedArray.getBoolean(3, false)

        // Index 10 picks the initial segment, 0 when unset. Index 9 only decides whether selecting
        // it animates: with 2 and true, the call is selectSegment(2, true).
        val defaultSegmentType = typedArray.getInteger(10, 0)

        if (typedArray.getBoolean(9, false)) {
            binding.segment.selectSegment(defaultSegmentType, true)
        } else {
            binding.segment.selectSegment(defaultSegmentType, false)
        }
    }

    /**
     * The value is read from the segment on each access, so it reflects the latest selection
     * rather than the one set from attributes.
     */
    val segmentTypeInput: Int
        get() = binding.segment.getTypeInput()
}
