/*
 * Runs the phone-number step, where the user enters a country code and a number and then submits
 * or skips. Typing, submit and skip go to PhonePromptViewModel. Its loading, error and finished
 * values are observed to enable controls, show the error state and, once finished is true, have
 * the shared ConsentFlowViewModel emit the next step. While loading, the back-press callback is
 * enabled and swallows back presses. On each new view the header, icon, footer and buttons fade in
 * one after another, and the number field becomes focusable only when that sequence reaches its
 * last step.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import bindings.PhonePromptBinding
import observers.observeValue
import phoneflow.PhonePromptInvitationSignal
import phoneflow.PhonePromptViewModel
import app.postpurchase.consent.ConsentFlowViewModel
import widgets.AnimatorEndListener
import widgets.SimpleTextWatcher

class PhonePromptFragment : PhonePromptInvitationSignal() {
    private val viewModel: ConsentFlowViewModel by activityViewModels()
    private val promptViewModel: PhonePromptViewModel by viewModels()
    private var binding: PhonePromptBinding? = null
    /**
     * Stays true while the view lives, so at most one text watcher is added per view.
     */
    private var textWatcherAttached = false
    /**
     * Added with this fragment as lifecycle owner in onAttach, so the dispatcher drops it when the
     * fragment is destroyed; it starts enabled until the loading observer first sets it.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Consumes the back press while this callback is enabled
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            PhonePromptBinding.inflate(
                layoutInflater,
            )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reset with the view, so the next view's new phoneInput gets its own watcher.
        textWatcherAttached = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Loading true disables submit, skip, number and country code together, and loading false
        // enables all four again.
        promptViewModel.loading.observeValue(viewLifecycleOwner) { isLoading ->
            binding?.submitButton?.isEnabled = !isLoading
            binding?.skipButton?.isEnabled = !isLoading
            binding?.phoneInput?.isEnabled = !isLoading
            binding?.countryCode?.isEnabled = !isLoading

            // Back is blocked only during loading; once loading ends the callback is disabled and
            // back presses pass on to other handlers.
            backPressedCallback.isEnabled = isLoading
        }
        // hasError shows the error text and puts the number field's error view and the divider
        // into their activated state.
        promptViewModel.error.observeValue(viewLifecycleOwner) { hasError ->
            binding?.tvError?.isVisible = hasError
            binding?.phoneError?.isActivated = hasError
            binding?.divider?.isActivated = hasError
        }
        // A saved number or a skip ends this step.
        promptViewModel.finished.observeValue(viewLifecycleOwner) { if (it) viewModel.emitNextStep(true) }
        // set country code
        val countryCodeSuggestion = promptViewModel.getCountryCode()!!
        binding!!.countryCode.setText(countryCodeSuggestion)

        binding!!.run {
            submitButton.setOnClickListener {
                promptViewModel.onSubmit()
            }
            skipButton.setOnClickListener {
                promptViewModel.onSkip()
            }

            // Done on the keyboard acts like tapping submit, and returning true marks the action
            // as handled.
            phoneInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitButton.performClick()
                    true
                } else {
                    false
                }
            }

            if (!textWatcherAttached) {
                textWatcherAttached = true
                phoneInput.addTextChangedListener(
                    SimpleTextWatcher {
                        promptViewModel.onPhoneNumberTyped(it.toString())
                    },
                )
            }

            // Done in the country code field moves focus to the number field instead of
            // submitting.
            countryCode.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    phoneInput.requestFocus()
                    true
                } else {
                    false
                }
            }
            // Both fields start unfocusable; only phoneInput becomes focusable again when the
            // intro ends, and nothing in this file does the same for countryCode.
            countryCode.isFocusable = false
            phoneInput.isFocusable = false
        }

        binding!!.run {
            // The intro starts with everything transparent and the icon squeezed to 20% of its
            // width.
            header.alpha = 0f
            submitButton.alpha = 0f
            skipButton.alpha = 0f
            icon.scaleX = 0.2f
            icon.alpha = 0f
            footer.alpha = 0f

            // The header fades in over 1000 ms with this listener attached, and the listener holds
            // the icon step as next; the icon then takes 650 ms and the last fades take 750 ms,
            // about 2400 ms in all.
            val listener = AnimatorEndListener()
            val animator =
                header
                    .animate()
                    .alpha(1f)
                    .setDuration(1000)
            listener.next = {
                icon.animate()
                    .withEndAction(null)
                    .alpha(1f)
                    .scaleX(1f)
                    .setDuration(650)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        footer.animate()
                            .alpha(1f)
                            .setDuration(750)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                        skipButton.animate()
                            .alpha(1f)
                            .setDuration(750)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                        submitButton.animate()
                            .alpha(1f)
                            .setDuration(750)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                        // Focus is allowed only once the footer and buttons have started fading
                        // in.
                        phoneInput.isFocusable = true
                    }
                    .start()
            }
            animator.setListener(listener).start()
        }
    }
}
