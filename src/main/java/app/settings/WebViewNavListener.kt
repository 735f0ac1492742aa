/*
 * Maps a case index to one web-view toolbar action: 0 and 1 dismiss, 2 reloads, 3 goes back, and
 * any other index goes forward.
 */
package app.settings

import android.view.View
import com.fenbevik.lorrafen.ui.setting.WebViewFragment

class WebViewNavListener(private val fragment: WebViewFragment, private val caseIndex: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (caseIndex) {
            0, 1 -> fragment.dismiss()
            2 -> fragment.binding.webView.reload()
            // History moves refresh the navigation buttons after navigating.
            3 -> {
                fragment.binding.webView.goBack()
                fragment.updateNavigationButtons()
            }
            else -> {
                fragment.binding.webView.goForward()
                fragment.updateNavigationButtons()
            }
        }
    }
}
