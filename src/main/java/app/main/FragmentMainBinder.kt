/*
 * Binds an inflated fragment view to FragmentMainBinding by looking up R.id.tabLayout, R.id.view
 * and R.id.viewpager2 in that order. It throws NullPointerException naming the first id not found.
 */
package app.main

import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.widget.SwipeLockableViewPager
import app.memo.binding.FragmentMainBinding

object FragmentMainBinder : (View) -> FragmentMainBinding {
    override fun invoke(view: View): FragmentMainBinding {
        // missingId is advanced before each lookup, so when tabLayout exists but view does not,
        // the message names view.
        var missingId = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.view
            val b = ViewBindings.findChildViewById<View>(view, R.id.view) as View?
            if (b != null) {
                missingId = R.id.viewpager2
                val c = ViewBindings.findChildViewById<View>(view, R.id.viewpager2) as SwipeLockableViewPager?
                if (c != null) {
                    // The root itself must be a ConstraintLayout, otherwise the cast throws
                    // ClassCastException.
                    return FragmentMainBinding(view as ConstraintLayout, tabLayout, b, c)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
