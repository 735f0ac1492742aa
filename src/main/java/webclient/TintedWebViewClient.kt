package webclient

import android.graphics.Color
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client of the in-app web pages: the page area takes the theme's colour [tintColor]
 * (while it loads and behind the page), and [afterPageFinishLoading] runs when a page has loaded,
 * so the screen can update its back and forward buttons.
 */
class TintedWebViewClient(
    private val tintColor: Int?,
    private val afterPageFinishLoading: () -> Unit
) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view.setBackgroundColor(tintColor ?: Color.TRANSPARENT)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        afterPageFinishLoading()
    }
}
