/*
 * Shows the notification-consent explanation screen and turns its button presses into analytics, a
 * system permission request or a move to the next step. Clicks go to
 * NotificationExplanationViewModel, which answers through its event flow; the fragment collects
 * that flow while its view lives and handles each event. Turn-on tracks a click and asks the view
 * model to attempt the system permission, which may come back as RequestSystemPermission and
 * launch the registered contract. The contract's boolean result is tracked as allow or deny and
 * handed back to the view model. Skip and NavigateNext both track a click and call navigateNext,
 * and events are collected only when the activity is a NavigationHost.
 */
package com.app.tgtg.activities.postpurchase.notification

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import bindings.ExplanationBinding
import clicks.ClickListenerWrapper
import com.app.tgtg.R
import contracts.ResultContract
import kotlinx.coroutines.launch
import navigation.NavigationHost
import notificationflow.NotificationExplanationViewModel
import notificationflow.NotificationInvitationSignal
import app.postpurchase.consent.ConsentFlowViewModel

class NotificationExplanationFragment : NotificationInvitationSignal() {
    /**
     * Scoped to the activity, so each fragment of the same activity that asks for
     * ConsentFlowViewModel gets this instance; only its eventTrackingManager is used here.
     */
    private val viewModel: ConsentFlowViewModel by activityViewModels()
    /**
     * Scoped to this fragment; it decides what each button press leads to and reports that through
     * event.
     */
    private val notificationViewModel: NotificationExplanationViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads depend on running between
     * those two calls.
     */
    private var binding: ExplanationBinding? = null
    /**
     * Null until onViewCreated registers it, which the safe call at launch tolerates.
     */
    private var permissionLauncher: ActivityResultLauncher<Unit>? = null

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

        // A true result is tracked as ALLOW and false as DENY, then the same value goes to the
        // view model, which decides what follows.
        permissionLauncher =
            registerForActivityResult(ResultContract(0)) { result ->
                viewModel.eventTrackingManager.trackEvent(
                    AnalyticsEvent.NOTIFICATION_PERMISSION_SYSTEM_DIALOG,
                    if (result) {
                        AnalyticsParam.ALLOW
                    } else {
                        AnalyticsParam.DENY
                    },
                )
                notificationViewModel.onPermissionResult(result)
            }

        binding!!.run {
            title.text = getString(R.string.consent_notification_title)
            body.text = getString(R.string.consent_notification_body)
            primaryButton.text = getString(R.string.consent_notification_btn_turn_on)
            secondaryButton.text = getString(R.string.consent_notification_btn_skip)
            // The composition loads asynchronously, and the listener uses safe calls because the
            // view may already be gone when loading finishes, leaving binding null.
            LottieCompositionFactory.fromAsset(requireContext(), "notifications.json").addListener { composition ->
                binding?.animation?.setComposition(composition)
            }
            // Starts playback on the view, while the composition is set later through the listener
            // above.
            binding!!.animation.playAnimation()
            // Clicks only reach the view model; analytics and the permission request run when its
            // events come back through the collector below.
            primaryButton.setOnClickListener(
                ClickListenerWrapper {
                    notificationViewModel.onTurnOnNotification()
                },
            )
            secondaryButton.setOnClickListener(
                ClickListenerWrapper {
                    notificationViewModel.onSkip()
                },
            )
        }

        (requireActivity() as? NavigationHost)?.run {
            // Uses the view's lifecycle scope, so collection is cancelled when the view is
            // destroyed and starts again with the next view.
            this@NotificationExplanationFragment.viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    // The NavigationHost receiver supplies navigateNext to every branch here.
                    notificationViewModel.event.collect { event ->
                        when (event) {
                            NotificationExplanationViewModel.Event.NavigateNext -> {
                                viewModel.eventTrackingManager.trackEvent(
                                    AnalyticsEvent.IC_NOTIFICATIONS_EXPLANATIONS_CONTINUE_CLICK,
                                    createProperties(AnalyticsParam.CONTINUE),
                                )
                                navigateNext()
                            }

                            NotificationExplanationViewModel.Event.OnTurnOnNotificationPressed -> {
                                viewModel.eventTrackingManager.trackEvent(
                                    AnalyticsEvent.IC_NOTIFICATIONS_EXPLANATIONS_TURN_ON_CLICK,
                                    createProperties(AnalyticsParam.NOTIFICATIONS_TURN_ON),
                                )
                                // The click is tracked before the view model decides whether the
                                // system dialog is needed; a RequestSystemPermission event may
                                // follow.
                                notificationViewModel.attemptSystemPermission()
                            }

                            NotificationExplanationViewModel.Event.RequestSystemPermission -> {
                                // Opens the system dialog through the contract registered above,
                                // and its answer arrives in that result callback.
                                permissionLauncher?.launch(Unit)
                            }

                            NotificationExplanationViewModel.Event.OnSkipPressed -> {
                                viewModel.eventTrackingManager.trackEvent(
                                    AnalyticsEvent.IC_NOTIFICATIONS_EXPLANATIONS_SKIP_CLICK,
                                    createProperties(AnalyticsParam.NOTIFICATIONS_SKIP),
                                )
                                // Skip tracks its own click event, then leaves the step the same
                                // way NavigateNext does.
                                navigateNext()
                            }
                        }
                    }
                }
            }
        }
    }
}
