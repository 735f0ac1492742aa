/*
 * Builds a FragmentThemeColorSettingBinding from an inflated root by looking up twelve child views
 * by resource ID in a fixed order and casting each to its widget type. The first lookup that finds
 * nothing ends the build with a NullPointerException naming that resource, and a wrong type throws
 * ClassCastException. Ten of the views go into the binding beside the root cast to
 * ConstraintLayout; two are only checked.
 */
package app.ui.theme

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.fenbevik.lorrafen.databinding.FragmentThemeColorSettingBinding

object ThemeColorSettingBindingFactory : (View) -> FragmentThemeColorSettingBinding {
    override fun invoke(view: View): FragmentThemeColorSettingBinding {
        // id is reassigned before each lookup so missingView names the one that failed.
        var id = 2131296516
        val statsJar = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: missingView(view, id)
        id = 2131296548
        val myCase = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: missingView(view, id)
        id = 2131296676
        val close = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: missingView(view, id)
        id = 2131296722
        val changeTheme = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: missingView(view, id)
        id = 2131296725
        val separatorDiffImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: missingView(view, id)
        id = 2131296775
        val divideTextInfo = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: missingView(view, id)
        // 바인딩에 넘기지 않지만 존재 여부는 확인
        id = 2131296973
        ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: missingView(view, id)
        id = 2131297141
        val textViewTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: missingView(view, id)
        id = 2131297163
        ViewBindings.findChildViewById<View>(view, id) as TextView? ?: missingView(view, id)
        id = 2131297285
        val settingFragTitleTextView = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: missingView(view, id)
        id = 2131297318
        // This is the only lookup without a cast, so any View type passes.
        val dividerView = ViewBindings.findChildViewById<View>(view, id)
                    ?: missingView(view, id)
        id = 2131297342
        val themePageChanger = ViewBindings.findChildViewById<View>(view, id) as ViewPager? ?: missingView(view, id)

        // The root cast runs only after all twelve children were found.
        return FragmentThemeColorSettingBinding(view as ConstraintLayout, statsJar, myCase, close, changeTheme,
            separatorDiffImage, divideTextInfo, textViewTitle, settingFragTitleTextView, dividerView, themePageChanger)
    }

    /**
     * Returning Nothing lets each elvis yield a non-null value; getResourceName throws
     * Resources.NotFoundException for an ID it does not know.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
