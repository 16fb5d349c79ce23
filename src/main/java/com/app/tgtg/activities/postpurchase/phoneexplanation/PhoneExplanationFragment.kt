/*
 * Shows the phone-number explanation screen with two buttons and moves on when the activity says
 * so. Creating the view tracks a screen event, and turn-on and skip presses go straight to the
 * activity-scoped ConsentFlowViewModel. Results come back through the NavigationHost's uiState
 * flow, which is collected while the view lives: Cancel disables both buttons, Explanation changes
 * nothing and Next calls navigateNext. If the activity is not a NavigationHost, nothing is
 * collected, but the buttons still reach the view model.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import bindings.ExplanationBinding
import clicks.ClickListenerWrapper
import com.app.tgtg.R
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import navigation.ExplanationUiState
import navigation.NavigationHost
import phoneexplanationflow.InvitationSignal
import app.postpurchase.consent.ConsentFlowViewModel

class PhoneExplanationFragment : InvitationSignal() {
    private val viewModel: ConsentFlowViewModel by activityViewModels()
    private var binding: ExplanationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ExplanationBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null local copy used by the collector below; it keeps pointing at this view's
        // binding after the field is cleared.
        val binding = binding!!
        binding.run {
            title.text = getString(R.string.consent_phone_title)
            body.text = getString(R.string.consent_phone_body)
            primaryButton.text = getString(R.string.consent_phone_btn_turn_on)
            secondaryButton.text = getString(R.string.consent_phone_btn_skip)
            icon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.img_phone_bubbles,
                ),
            )
            // Tracked each time a view is created, so coming back to this screen with a new view
            // counts again.
            viewModel.eventTrackingManager.trackEvent(
                AnalyticsEvent.SCREEN_PHONE_NUMBER,
                null,
            )
            // Presses only reach the view model; the screen changes only when uiState follows.
            primaryButton.setOnClickListener(
                ClickListenerWrapper {
                    viewModel.onTurnOnPressed()
                },
            )
            secondaryButton.setOnClickListener(
                ClickListenerWrapper {
                    viewModel.onSkipPressed()
                },
            )
        }
        val activity = requireActivity() as? NavigationHost
        activity?.run {
            this@PhoneExplanationFragment.viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    uiState
                        .collect { state ->
                            when (state) {
                                ExplanationUiState.Cancel -> {
                                    // Both buttons stay disabled for the rest of this view's life,
                                    // since no branch here enables them again.
                                    binding.primaryButton.isEnabled = false
                                    binding.secondaryButton.isEnabled = false
                                }

                                ExplanationUiState.Explanation -> {
                                    Unit
                                }

                                is ExplanationUiState.Next -> {
                                    navigateNext()
                                }
                            }
                        }
                }
            }
        }
    }
}
