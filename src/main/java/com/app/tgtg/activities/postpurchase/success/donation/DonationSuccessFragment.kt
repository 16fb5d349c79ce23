/*
 * Shows the donation success screen and reports completion when the user presses continue.
 * onCreateView sets the status and navigation bar colours, inflates the layout, looks up the four
 * required children one by one and builds the binding from them. If a child is missing, it throws
 * with the name of the first missing id. onViewCreated plays the animation and sends continue
 * presses to the activity-scoped ConsentFlowViewModel.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import bindings.CheckoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import donationflow.InvitationSignal
import app.postpurchase.consent.ConsentFlowViewModel
import ui.setStatusBarAndNavigationBarColor
import ui.setThrottledClickListener
import androidx.viewbinding.ViewBindings

class DonationSuccessFragment : InvitationSignal() {
    private val viewModel: ConsentFlowViewModel by activityViewModels()
    private var binding: CheckoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val window = requireActivity().window
        setStatusBarAndNavigationBarColor(
            window,
            requireActivity(),
            R.color.white_to_discover_surface,
            true,
        )
        // Inflated with no parent, so the view is not attached to the container and the layout_
        // attributes on its root element are not applied.
        val view = layoutInflater.inflate(R.layout.fragment_donation, null, false)

        // Id reported when a required child view is missing
        var missingId = R.id.animation
        val animation = ViewBindings.findChildViewById(view, R.id.animation) as LottieAnimationView?
        if (animation != null) {
            missingId = R.id.btnContinue
            val continueButton = ViewBindings.findChildViewById(view, R.id.btnContinue) as Button?
            if (continueButton != null) {
                missingId = R.id.descTv
                val descriptionTv = ViewBindings.findChildViewById(view, R.id.descTv) as TextView?
                if (descriptionTv != null) {
                    // The cast requires the layout root to be a ConstraintLayout; that same root
                    // is passed twice to the binding below.
                    val rootView = view as ConstraintLayout
                    missingId = R.id.titleTv
                    val titleTv = ViewBindings.findChildViewById(view, R.id.titleTv) as TextView?
                    if (titleTv != null) {
                        binding =
                            CheckoutBinding(
                                rootView,
                                animation,
                                continueButton,
                                descriptionTv,
                                rootView,
                                titleTv,
                                4,
                            )
                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the numeric id into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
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
        val binding = binding!!
        // Continue only calls onCompletionPressed, and what happens next is up to the shared view
        // model.
        setThrottledClickListener(binding.btnContinue) {
            viewModel.onCompletionPressed()
        }
        binding.animation.playAnimation()
    }
}
