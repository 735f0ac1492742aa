/*
 * Shows four settings rows, each handing this fragment to an AppInformationActions call: terms,
 * privacy policy, review and sharing the app. Clicks are debounced, with a 1000 ms window for
 * sharing and 400 ms for the rest. Once the view is ready, the root gets inset padding and the
 * toolbar animates.
 */
package com.fenbevik.lorrafen.ui.setting.information

import android.os.Bundle
import android.view.View
import app.ui.information.AppInformationActions
import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentAppInformationBinding
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import app.ui2.viewBinding

class AppInformationFragment : ThemedFragment(R.layout.fragment_app_information) {

    private val binding by viewBinding(FragmentAppInformationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cisLayoutTerms.setDebouncedClickListener(400L) { AppInformationActions.openTermsScreen(this) }
        binding.cisLayoutPolicy.setDebouncedClickListener(400L) { AppInformationActions.openPrivacyPolicyScreen(this) }
        binding.cisLayoutReview.setDebouncedClickListener(400L) { AppInformationActions.openReviewScreen(this) }
        binding.cisLayoutShareApp.setDebouncedClickListener(1000L) { AppInformationActions.shareApp(this) }
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(top = 0, bottom = 0)
        binding.toolbar.animateLayout()
    }

    override fun onThemeApplied() {
    }

}
