/*
 * A settings row that inflates view_item_setting into itself and is set up from XML attributes
 * when it is built: a title, an optional switch, an optional description and an icon. The init
 * block applies the attributes, attaches the switch and row listeners, then colors the row.
 * applyAttributes sets imageVisible and hasBackgroundImage, and applyThemeColors reads both, so
 * attributes must be applied before colors. After that, callers change text, styles, colors and
 * callbacks through the setters.
 */
package com.fenbevik.lorrafen.ui.setting

import app.collections.CollectionsIndexUtils
import widgets.applyTint
import app.ui2.ViewBindingDelegate
import com.fenbevik.lorrafen.R
import app.memo.binding.ViewItemSettingBinding
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.core.view.children

class CustomItemSetting(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Binds to the views that init inflates into this layout, so it is only usable after the
     * inflate call.
     */
    private val binding: ViewItemSettingBinding by ViewBindingDelegate(ViewItemSettingBinding::bind)
    /**
     * The listeners read this field on every event, so assigning a new callback works without
     * attaching the listener again.
     */
    var switchCallback: ((Boolean) -> Unit)? = null
    private var rootClickCallback: (() -> Unit)? = null

    /**
     * Set only by applyAttributes, and only while the icon is visible; applyThemeColors uses it to
     * decide whether to tint the icon.
     */
    var hasBackgroundImage = false
    var imageVisible = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_setting, this)
        // With a null attrs none of this runs, so the row click listener is never attached and the
        // switch listener is attached only by setSwitchCheckedSilently.
        attrs?.let {
            // use recycles the TypedArray when the block ends, so every attribute read has to
            // happen inside it.
            context.obtainStyledAttributes(it, R.styleable.CustomItemSetting).use { typedArray ->
                applyAttributes(typedArray)
                binding.setupListeners()
                // Must follow applyAttributes, because the colors depend on imageVisible and
                // hasBackgroundImage.
                refreshColors(this@CustomItemSetting)
            }
        }
    }

    fun applyAttributes(typedArray: TypedArray) = with(binding) {
        tvTitle.text = typedArray.getString(R.styleable.CustomItemSetting_attr_title)
        if (typedArray.getBoolean(R.styleable.CustomItemSetting_attr_show_switch_button, false)) {
            swItemSetting.visibility = VISIBLE
            swItemSetting.applyTint(context)
        } else {
            swItemSetting.visibility = GONE
        }
        if (typedArray.getBoolean(R.styleable.CustomItemSetting_attr_show_description, false)) {
            tvDescription.visibility = VISIBLE
            tvDescription.text = typedArray.getString(R.styleable.CustomItemSetting_attr_description)
        } else {
            // INVISIBLE keeps the description's space in the layout, while a hidden switch uses
            // GONE and gives up its space.
            tvDescription.visibility = INVISIBLE
        }
        // Despite its name this holds a Drawable, which is null when the icon attribute is not
        // set.
        val resId = typedArray.getDrawable(R.styleable.CustomItemSetting_attr_icon)
        // When the icon is hidden, hasBackgroundImage is not read and stays false.
        imageVisible = typedArray.getBoolean(R.styleable.CustomItemSetting_attr_is_visible, true)
        if (!imageVisible) {
            ivIcon.visibility = GONE
        } else {
            hasBackgroundImage = typedArray.getBoolean(R.styleable.CustomItemSetting_attr_has_background_image, false)
            ivIcon.setImageDrawable(resId)
            // With no background image the icon's background is cleared, and applyThemeColors then
            // tints the icon.
            if (!hasBackgroundImage) ivIcon.background = null
        }
    }

    private fun ViewItemSettingBinding.setupListeners() {
        swItemSetting.setOnCheckedChangeListener { _, isChecked ->
            switchCallback?.invoke(isChecked)
        }
        llItemSetting.setOnClickListener { rootClickCallback?.invoke() }
    }

    fun applyThemeColors(context: Context) = binding.run {
        viewItemSetting.setBackgroundColor(CollectionsIndexUtils.resolveColor(context, R.attr.app_root_layout_background_color))
        // For example, imageVisible false picks the light item background attribute, and true
        // picks the normal one.
        clViewItemSetting.setBackgroundColor(CollectionsIndexUtils.resolveColor(context, if (!imageVisible) R.attr.ic_item_setting_background_light else R.attr.ic_item_setting_background))
        if (!hasBackgroundImage && imageVisible)
            ivIcon.setColorFilter(CollectionsIndexUtils.resolveColor(context, R.attr.app_text_color_primary))
        // Only direct TextView children of clViewItemSetting are recolored; nested text views keep
        // their color.
        clViewItemSetting.children.forEach {
            if (it is TextView) {
                it.setTextColor(CollectionsIndexUtils.resolveColor(context, R.attr.app_text_color_primary))
            }
        }
        swItemSetting.applyTint(context)
    }

    fun setEnable(isEnable: Boolean) = binding.run {
        clViewItemSetting.children.forEach { child ->
            if (child is TextView) {
                child.setTextColor(
                    CollectionsIndexUtils.resolveColor(context, if (isEnable) R.attr.app_text_color_primary else R.attr.app_text_color_hint)
                )
                // root is enabled or disabled inside the loop, so if there are no TextView
                // children the root's state is left as it was.
                root.isEnabled = isEnable
                child.isEnabled = isEnable
            }
        }
    }

    fun setTitle(title: String) = binding.run { tvTitle.text = title }
    fun setContent(content: String) = binding.run { tvDescription.text = content }
    fun getContent() = binding.tvDescription.text.toString()
    fun getIsChecked() = binding.swItemSetting.isChecked
    fun setTextStyleContent(style: Int) = binding.run { tvDescription.setTypeface(null, style) }
    fun setTextStyleTitle(style: Int) = binding.run { tvTitle.setTypeface(null, style) }
    fun setBackgroundColorItem(color: Int) = binding.run { clViewItemSetting.setBackgroundColor(color) }
    /**
     * Changing the checked state fires the switch listener and so switchCallback;
     * setSwitchCheckedSilently avoids that.
     */
    fun setEnableSwitch(isEnable: Boolean) = binding.run { swItemSetting.isChecked = isEnable }
    /**
     * Takes a color resource id, unlike setBackgroundColorItem and setColorFilter, which take
     * resolved color values.
     */
    fun setTextColorForTitle(color: Int) = binding.run { tvTitle.setTextColor(ContextCompat.getColor(context, color)) }
    fun setCallBackSwitchButton(callback: ((Boolean) -> Unit)?) { switchCallback = callback }
    fun setCallBackOnRootViewClick(callback: (() -> Unit)?) { rootClickCallback = callback }
    fun setColorFilter(color: Int) = binding.run { ivIcon.setColorFilter(color) }

    fun setSwitchCheckedSilently(isChecked: Boolean) = binding.run {
        // The listener is detached so the change below does not reach switchCallback, then an
        // equivalent listener is attached again.
        this.swItemSetting.setOnCheckedChangeListener(null)
        this.swItemSetting.isChecked = isChecked
        this.swItemSetting.setOnCheckedChangeListener { _, checked ->
            switchCallback?.invoke(checked)
        }
    }

    companion object {
        /**
         * Colors the row using its own context.
         */
        fun refreshColors(setting: CustomItemSetting) {
            val context = setting.context
            setting.applyThemeColors(context)
        }
    }
}
