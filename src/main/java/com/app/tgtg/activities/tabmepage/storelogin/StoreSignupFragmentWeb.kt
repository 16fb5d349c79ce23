/*
 * Shows the sign-up page in a web view and exposes a bridge named StoreSignup to its JavaScript.
 * It observes onboarding-settings and my-store-URL events and starts fetching onboarding settings.
 * Bridge calls arrive off the main thread, so they are posted to the main looper before any UI
 * work.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.eldevia.StoreLoginBaseFragment
import app.eldevia.StoreSignupWebLambda
import app.eldevia.fetchOnboardingSettings
import app.items.discover.ActionDispatcher
import com.app.tgtg.R
import databinding.StoreSignupWebBinding
import kotlinx.coroutines.launch
import livedata.LiveDataExtensions

/**
 * The store sign-up web page. The page calls StoreSignup.onSignupCompleted() when the store is
 * signed up; then the user's store opens.
 */
class StoreSignupFragmentWeb : StoreLoginBaseFragment(R.layout.fragment_store_signup_web) {
    var binding: StoreSignupWebBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = StoreSignupWebBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        binding!!.content.addJavascriptInterface(SignupBridge(), "StoreSignup")
        LiveDataExtensions.observeEvent(viewModel.onboardingSettingsEvent, viewLifecycleOwner, StoreSignupWebLambda(this, 0))
        // getContentIfNotHandled hands each event's content over once, so a repeated delivery of
        // the same event is skipped; a null event is ignored.
        viewModel.myStoreUrlEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let(StoreSignupWebLambda(this, 1))
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.fetchOnboardingSettings() }
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view tree while the
        // fragment itself lives on.
        binding = null
        super.onDestroyView()
    }

    private inner class SignupBridge {
        @JavascriptInterface
        fun onSignupCompleted() {
            Handler(Looper.getMainLooper()).post {
                // The fragment may have been removed before the posted block runs; isAdded skips
                // the action in that case.
                if (isAdded) ActionDispatcher(this@StoreSignupFragmentWeb, 19).invoke()
            }
        }
    }
}
