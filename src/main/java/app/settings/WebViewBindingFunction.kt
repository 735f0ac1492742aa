/*
 * Turns an inflated web-view screen layout into a FragmentWebViewBinding: each required child is
 * looked up by id and typed, and the root itself becomes the binding's first argument. Any missing
 * id throws a NullPointerException that names that resource, so a partially filled binding is
 * never built.
 */
package app.settings

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentWebViewBinding

/**
 * As a function object it can be passed anywhere a (View) -> binding is expected, in the same way
 * FragmentSettingsBinding::bind is used in SettingsFragment.
 */
object WebViewBindingFunction : (View) -> FragmentWebViewBinding {
    override fun invoke(view: View): FragmentWebViewBinding {
        // Required views are checked in layout order; the first missing one is reported by name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val littleShop = requireChild<ConstraintLayout>(R.id.little_app_shop)
        val shopParent = requireChild<ConstraintLayout>(R.id.shop_perpectic)
        val back = requireChild<ImageView>(R.id.back_action)
        val forward = requireChild<ImageView>(R.id.forward_action)
        val reload = requireChild<ImageView>(R.id.reload_action)
        val close = requireChild<ImageView>(R.id.close_action)
        val title = requireChild<TextView>(R.id.app_account)
        val url = requireChild<TextView>(R.id.app_url)
        val urlMini = requireChild<TextView>(R.id.mini_app)
        val webView = requireChild<WebView>(R.id.web_view)
        // Arguments must follow the binding's constructor order, and the root cast throws if the
        // layout's root is not a ConstraintLayout.
        return FragmentWebViewBinding(
            view as ConstraintLayout,
            littleShop,
            shopParent,
            back,
            forward,
            reload,
            close,
            title,
            url,
            urlMini,
            webView
        )
    }
}
