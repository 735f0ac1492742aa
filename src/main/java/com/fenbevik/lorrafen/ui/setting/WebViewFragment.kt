/*
 * Shows one of a fixed set of web pages, chosen by a name string passed in the arguments. The name
 * sets the title, which toolbar and bottom-bar controls are shown, and the URL to load. The
 * WebView's client is then replaced by a TintedWebViewClient whose page-finished callback runs
 * updateNavigationButtons to enable or grey out the back and forward arrows. Done and the toolbar
 * back button pop the navigation back stack, and the contact button opens ContactUsActivity.
 */
package com.fenbevik.lorrafen.ui.setting

import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentWebViewBinding
import app.ui.base.ThemedFragment
import app.ui2.viewBinding
import views.applyConstraints
import views.applyLayoutParams
import app.ui2.setDebouncedClickListener
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import webclient.TintedWebViewClient
import app.collections.CollectionsIndexUtils

/**
 * A bare-bones WebView fragment for displaying web content.
 */
class WebViewFragment : ThemedFragment(R.layout.fragment_web_view){

    val binding by viewBinding(FragmentWebViewBinding::bind)
    private var webViewName: String? = null

    /**
     * Returns early when the fragment has no context. If the history is empty, both arrows keep
     * their state from onViewCreated; otherwise each arrow is enabled and tinted with the main
     * color, or disabled and tinted with the hint color.
     */
    fun updateNavigationButtons() = with(binding){
        val context = context ?: return@with

        // The back-forward list stays empty until the WebView has recorded a page.
        if (webView.copyBackForwardList().size > 0) {
            if (webView.canGoBack()) {
                ivBack.isEnabled = true
                ivBack.setColorFilter(CollectionsIndexUtils.resolveColor(context, R.attr.ic_main_color))
            } else {
                ivBack.isEnabled = false
                ivBack.setColorFilter(CollectionsIndexUtils.resolveColor(context, R.attr.app_text_color_hint))
            }

            if(webView.canGoForward()) {
                ivForward.isEnabled = true
                ivForward.setColorFilter(CollectionsIndexUtils.resolveColor(context, R.attr.ic_main_color))
            } else {
                ivForward.isEnabled = false
                ivForward.setColorFilter(CollectionsIndexUtils.resolveColor(context, R.attr.app_text_color_hint))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key gives the "" default. If arguments is null, the safe call gives null and
        // toString turns it into "null", which matches no name below.
        webViewName = arguments?.getString(EXTRA_KEY_WEB_VIEW_NAME,"").toString()

        binding.webView.run {
            webViewClient = WebViewClient()
            // 100 keeps page text at its unscaled size.
            settings.textZoom = 100
            settings.javaScriptEnabled = true
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        }

        //Web view name is set for the purpose of doing some action and setting some views visibility by webview name later
        webViewName.let {
            // Names not listed here keep the layout's default visibility and title.
            when(it){
                "Term"->{
                    binding.tvTitle.text = getString(R.string.term_of_service)
                }
                "PrivacyPolicy"->{
                    binding.tvTitle.text = getString(R.string.label_app_policy)
                }
                "HelpFAQ"->{
                    // The toolbar back button is made INVISIBLE, so it keeps its space while the
                    // bottom bar offers done and contact.
                    binding.clWebViewBottom.visibility = View.VISIBLE
                    binding.ivBackToolBar.visibility = View.INVISIBLE
                    binding.tvDone.visibility = View.VISIBLE
                    binding.tvContactUs.visibility = View.VISIBLE
                    binding.tvTitle.text = getString(R.string.help_and_faq)
                }
                "HowToImport"->{
                    binding.tvTitle.text = getString(R.string.support)
                    binding.clWebViewBottom.visibility = View.VISIBLE
                    binding.ivBackToolBar.visibility = View.INVISIBLE
                }
                "AboutTaxReturn"->{
                    // The bottom bar is shown but without done or contact, so the toolbar back
                    // button is the way out.
                    binding.clWebViewBottom.visibility = View.VISIBLE
                    binding.ivBackToolBar.visibility = View.VISIBLE
                    binding.tvContactUs.visibility = View.GONE
                    binding.tvDone.visibility = View.GONE
                    binding.tvTitle.text = getString(R.string.about_the_tax_return)
                }
            }
        }

        // Uses the same names as above; any other name loads the else value and leaves the title
        // unset.
        val url = when (webViewName) {
            "Term"->"https://docs.example/android/tos.html"
            "PrivacyPolicy"->"https://docs.example/android/policy.html"
            "HelpFAQ"->"https://support.example/hc/ja"
            "HowToImport" ->"https://docs.example/howtoimport.html"
            "AboutTaxReturn"->"https://docs.example/android/kakutei.html"
            else->""
        }
        binding.webView.loadUrl(url)

        // Both arrows stay disabled until a page finishes loading and updateNavigationButtons
        // runs.
        binding.ivBack.run {
            isEnabled = false
        }

        binding.ivForward.run {
            isEnabled = false
        }

        // The theme color is null if the fragment is detached, because context is then null.
        binding.webView.webViewClient = TintedWebViewClient(context?.resolveColor(R.attr.app_webview_theme),
            afterPageFinishLoading = {
                updateNavigationButtons()
            })

        // Inside run, this is the view's Context, and it is passed to
        // ContactUsActivity.startActivity. Context has no finish(), so the calls below resolve to
        // this fragment's finish.
        view.context.run {

            binding.tvDone.setThrottledClickListener {
                finish()
            }

            binding.ivBackToolBar.setThrottledClickListener {
                finish()
            }

            binding.ivRefresh.setThrottledClickListener {
                binding.webView.reload()
            }

            binding.ivBack.setThrottledClickListener {
                binding.webView.goBack()
            }

            binding.ivForward.setThrottledClickListener {
                binding.webView.goForward()
            }

            binding.tvContactUs.setThrottledClickListener {
                ContactUsActivity.startActivity(this)
            }
        }

    }

    /**
     * Adjusts for system insets: the root gets status bar height, the web view area gets bottom
     * padding, and the bottom bar gets status bar height in its layout params.
     */
    override fun onViewReady() {
        binding.root.applyConstraints(statusBarHeight = true)
        binding.clWebView.applyConstraints(bottomPaddingInsets = true)
        binding.clWebViewBottom.applyLayoutParams(statusBarHeight = true)
    }

    /**
     * Nothing is recolored here; the arrow tints change only when updateNavigationButtons runs
     * after a page load.
     */
    override fun onThemeApplied() { }

    companion object{
        /**
         * The key the caller uses to pass the page name read in onViewCreated.
         */
        const val EXTRA_KEY_WEB_VIEW_NAME = "EXTRA_KEY_WEB_VIEW_NAME"
    }

    /** The page's view while it exists; ActionLambda 9 updates the buttons only then. */
    val container: View? get() = view

    /** Done / back on the toolbar: leaves the web page for the screen it was opened from. */
    fun finish() {
        // Pops the back stack of the NavController that hosts this fragment; the returned result
        // is ignored.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }
}
