/*
 * Collects the child views of the settings screen from a root view and packs them into a
 * FragmentSettingsBinding. bind looks up nineteen CustomItemSetting rows, one
 * FragmentContainerView, two LinearLayouts and a ToolbarCustom, in a fixed order, through
 * CalendarUtil.findViewByIdRecursive. The first lookup that yields null ends the call through
 * notFound, so later IDs are never checked. Only when every lookup succeeds is the root cast to
 * ConstraintLayout and the binding built, and FACTORY exposes bind as a function value.
 */
package app.settings

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.memo.binding.FragmentSettingsBinding
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

object FragmentSettingsBinder {
    /**
     * A function reference to bind, typed (View) -> FragmentSettingsBinding, so bind can be passed
     * wherever a factory function is expected without wrapping it in a lambda.
     */
    val FACTORY = ::bind

    /**
     * Each lookup uses a safe cast. A null result falls through to notFound, while a view of some
     * other class throws ClassCastException instead of being reported as missing. Because notFound
     * returns Nothing, the elvis `return notFound(...)` type-checks and leaves every local
     * non-null.
     */
    fun bind(rootView: View): FragmentSettingsBinding {
        val itemSetting1 = CalendarUtil.findViewByIdRecursive(rootView, 2131296442) as CustomItemSetting? ?: return notFound(rootView, 2131296442)
        val itemSetting2 = CalendarUtil.findViewByIdRecursive(rootView, 2131296443) as CustomItemSetting? ?: return notFound(rootView, 2131296443)
        val itemSetting3 = CalendarUtil.findViewByIdRecursive(rootView, 2131296444) as CustomItemSetting? ?: return notFound(rootView, 2131296444)
        val itemSetting4 = CalendarUtil.findViewByIdRecursive(rootView, 2131296449) as CustomItemSetting? ?: return notFound(rootView, 2131296449)
        val itemSetting5 = CalendarUtil.findViewByIdRecursive(rootView, 2131296455) as CustomItemSetting? ?: return notFound(rootView, 2131296455)
        val itemSetting6 = CalendarUtil.findViewByIdRecursive(rootView, 2131296460) as CustomItemSetting? ?: return notFound(rootView, 2131296460)
        val itemSetting7 = CalendarUtil.findViewByIdRecursive(rootView, 2131296461) as CustomItemSetting? ?: return notFound(rootView, 2131296461)
        val itemSetting8 = CalendarUtil.findViewByIdRecursive(rootView, 2131296464) as CustomItemSetting? ?: return notFound(rootView, 2131296464)
        val itemSetting9 = CalendarUtil.findViewByIdRecursive(rootView, 2131296465) as CustomItemSetting? ?: return notFound(rootView, 2131296465)
        val itemSetting10 = CalendarUtil.findViewByIdRecursive(rootView, 2131296469) as CustomItemSetting? ?: return notFound(rootView, 2131296469)
        val itemSetting11 = CalendarUtil.findViewByIdRecursive(rootView, 2131296477) as CustomItemSetting? ?: return notFound(rootView, 2131296477)
        val itemSetting12 = CalendarUtil.findViewByIdRecursive(rootView, 2131296479) as CustomItemSetting? ?: return notFound(rootView, 2131296479)
        val itemSetting13 = CalendarUtil.findViewByIdRecursive(rootView, 2131296482) as CustomItemSetting? ?: return notFound(rootView, 2131296482)
        val itemSetting14 = CalendarUtil.findViewByIdRecursive(rootView, 2131296483) as CustomItemSetting? ?: return notFound(rootView, 2131296483)
        val itemSetting15 = CalendarUtil.findViewByIdRecursive(rootView, 2131296484) as CustomItemSetting? ?: return notFound(rootView, 2131296484)
        val itemSetting16 = CalendarUtil.findViewByIdRecursive(rootView, 2131296485) as CustomItemSetting? ?: return notFound(rootView, 2131296485)
        val itemSetting17 = CalendarUtil.findViewByIdRecursive(rootView, 2131296486) as CustomItemSetting? ?: return notFound(rootView, 2131296486)
        val itemSetting18 = CalendarUtil.findViewByIdRecursive(rootView, 2131296495) as CustomItemSetting? ?: return notFound(rootView, 2131296495)
        val itemSetting19 = CalendarUtil.findViewByIdRecursive(rootView, 2131296496) as CustomItemSetting? ?: return notFound(rootView, 2131296496)
        // The fragment container only has to be present; it is not kept in the binding
        CalendarUtil.findViewByIdRecursive(rootView, 2131296632) as FragmentContainerView? ?: return notFound(rootView, 2131296632)
        // These three lookups run only after the container check passes, so a missing container
        // aborts the call before they are looked up.
        val linearLayout1 = CalendarUtil.findViewByIdRecursive(rootView, 2131296788) as LinearLayout? ?: return notFound(rootView, 2131296788)
        val linearLayout2 = CalendarUtil.findViewByIdRecursive(rootView, 2131296796) as LinearLayout? ?: return notFound(rootView, 2131296796)
        val toolbar = CalendarUtil.findViewByIdRecursive(rootView, 2131297121) as ToolbarCustom? ?: return notFound(rootView, 2131297121)

        // The root is cast only here, after all twenty-three lookups pass, so a missing child is
        // reported before a root of the wrong type would throw ClassCastException. The arguments
        // are positional, so the order of the nineteen rows, two layouts and toolbar must match
        // the constructor's parameter order.
        return FragmentSettingsBinding(
            rootView as ConstraintLayout,
            itemSetting1,
            itemSetting2,
            itemSetting3,
            itemSetting4,
            itemSetting5,
            itemSetting6,
            itemSetting7,
            itemSetting8,
            itemSetting9,
            itemSetting10,
            itemSetting11,
            itemSetting12,
            itemSetting13,
            itemSetting14,
            itemSetting15,
            itemSetting16,
            itemSetting17,
            itemSetting18,
            itemSetting19,
            linearLayout1,
            linearLayout2,
            toolbar,
        )
    }

    /**
     * Turns the numeric ID into its resource name so that the message shows a name rather than an
     * integer. getResourceName itself throws Resources.NotFoundException if the ID is unknown.
     * This function always throws and never returns.
     */
    private fun notFound(rootView: View, id: Int): Nothing {
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
