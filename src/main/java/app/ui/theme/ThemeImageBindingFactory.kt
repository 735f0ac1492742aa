/*
 * Binds FragmentThemeImageBinding to a LinearLayout root and its one ImageView child; a missing
 * child throws NullPointerException naming the resource, and a wrong type throws
 * ClassCastException.
 */
package app.ui.theme

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.memo.binding.FragmentThemeImageBinding

object ThemeImageBindingFactory : (View) -> FragmentThemeImageBinding {
    override fun invoke(view: View): FragmentThemeImageBinding {
        val id = 2131296737
        val imageView = ViewBindings.findChildViewById<View>(view, id
        ) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return FragmentThemeImageBinding(view as LinearLayout, imageView)
    }
}
