/*
 * Makes a link span open inside the app: a click navigates, through the throttled send, to the web
 * view destination, with the span's URL stored under EXTRA_KEY_WEB_VIEW_NAME.
 */
package app.ui.plan

import android.os.Bundle
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage


class WebLinkSpan(val fragment: PlanDetailsFragment, val span: URLSpan) : ClickableSpan() {
    override fun onClick(v: View) {
        val navController = NavHostFragment.findNavController(fragment)
        val bundle = Bundle()
        bundle.putString("EXTRA_KEY_WEB_VIEW_NAME", span.getURL())
        navController.sendThrottledMessage(R.id.action_plan_details_to_web_view, bundle)
    }
}
