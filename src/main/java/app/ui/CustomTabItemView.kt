/*
 * A bottom-tab item view that inflates layout_item_tab into itself, fills its label and icon from
 * a TabType, and switches icon and tint between active and inactive states. Child views are
 * reached through a binding built by TabItemMainBinder. Call setTabModel before setTabSelected,
 * because setTabSelected reads the stored tabType, which starts as INPUT.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.model.TabType
import app.collections.CollectionsIndexUtils
import app.ui2.ViewBindingDelegate
import com.fenbevik.lorrafen.R

class CustomTabItemView : LinearLayout {
    private val binding by ViewBindingDelegate(TabItemMainBinder)

    var tabType: TabType = TabType.INPUT
        private set

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    private fun initializeViews(context: Context) =
        LayoutInflater.from(context).inflate(R.layout.layout_item_tab, this)

    fun setTabModel(tabModel: TabType) {
        tabType = tabModel
        binding.textTabItemLabel.text = context.getString(tabModel.labelRes)
        binding.imageTabItemIcon.setImageResource(tabModel.iconRes)
        // Only the SETTING tab takes its icon width from a dimension resource. Other types leave
        // the width untouched here.
        if (tabModel == TabType.SETTING) {
            binding.imageTabItemIcon.layoutParams.width =
                resources.getDimension(R.dimen.icon_bottom_navi_setting).toInt()
        }
    }

    internal fun setTabSelected(isEnabled: Boolean) {
        // Each branch sets the drawable first and then tints it, so the theme color covers
        // whichever icon was chosen. Label and icon always share one color.
        if (isEnabled) {
            binding.imageTabItemIcon.setImageResource(tabType.selectedIconRes)
            binding.textTabItemLabel.setTextColor(CollectionsIndexUtils.resolveColor(context, R.attr.activeTab))
            binding.imageTabItemIcon.setColorFilter(
                CollectionsIndexUtils.resolveColor(
                    context,
                    R.attr.activeTab
                )
            )
        } else {
            binding.imageTabItemIcon.setImageResource(tabType.iconRes)
            binding.textTabItemLabel.setTextColor(CollectionsIndexUtils.resolveColor(context, R.attr.inactiveTab))
            binding.imageTabItemIcon.setColorFilter(
                CollectionsIndexUtils.resolveColor(
                    context,
                    R.attr.inactiveTab
                )
            )
        }
    }
}
