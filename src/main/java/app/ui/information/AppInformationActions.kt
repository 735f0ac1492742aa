/*
 * Handles the rows of the app information screen as a function of a View, picking what to do from
 * the action code given at construction. Codes 0 and 1 navigate to the web view screen with the
 * page name in a bundle, code 2 opens the app's store page, and any other code shares a store link
 * through a chooser. The companion methods build an instance for one code and call it at once with
 * the fragment's view.
 */
package app.ui.information

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.information.AppInformationFragment
import timber.log.Timber
import app.util.AppUtils.Companion.sendThrottledMessage

/**
 * アプリ情報画面の各項目のクリック処理クラス
 */
class AppInformationActions(
    private val fragment: AppInformationFragment, private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Anything outside 0 to 2, such as 3 or 7, shares the app.
        when (action) {
            0 -> {
                // Both web view rows go to the same destination, and only the
                // EXTRA_KEY_WEB_VIEW_NAME value tells it which page to show.
                fragment.findNavController().sendThrottledMessage(R.id.web_view_fragment, Bundle().apply {
                    putString("EXTRA_KEY_WEB_VIEW_NAME", "Term")
                })
            }
            1 -> {
                fragment.findNavController().sendThrottledMessage(R.id.web_view_fragment, Bundle().apply {
                    putString("EXTRA_KEY_WEB_VIEW_NAME", "PrivacyPolicy")
                })
            }
            2 -> {
                // The safe call skips the launch when the fragment has no context.
                fragment.context?.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.ledgerlite"))
                )
            }
            else -> {
                // Any exception from building or launching the share intent is logged, and the
                // click then has no other effect.
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.get_free_lorrafen))
                    // trimIndent later drops the blank first line, so the shared text is the
                    // subject string, a blank line, then the link.
                    val body = "\n${fragment.getString(R.string.get_free_lorrafen)}\n\n"
                    intent.putExtra(
                        Intent.EXTRA_TEXT, "${body}https://play.google.com/store/apps/details?id=com.example.ledgerlite".trimIndent()
                    )
                    // The chooser is given an empty title.
                    fragment.startActivity(Intent.createChooser(intent, ""))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    // The rows of AppInformationFragment, each running its action above
    companion object {
        /** Terms of service in the web view (action 0). */
        fun openTermsScreen(fragment: AppInformationFragment) = AppInformationActions(fragment, 0)(fragment.requireView())

        /** Privacy policy in the web view (action 1). */
        fun openPrivacyPolicyScreen(fragment: AppInformationFragment) = AppInformationActions(fragment, 1)(fragment.requireView())

        /** The store page, to write a review (action 2). */
        fun openReviewScreen(fragment: AppInformationFragment) = AppInformationActions(fragment, 2)(fragment.requireView())

        /** Shares the app's store link (action 3). */
        fun shareApp(fragment: AppInformationFragment) = AppInformationActions(fragment, 3)(fragment.requireView())
    }
}
