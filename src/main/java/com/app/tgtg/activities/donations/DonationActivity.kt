/*
 * Shows one donation item and hosts the payment dialogs for donating to it. onCreate takes the
 * donation from an intent extra or fetches it by itemId, wires the buttons, can reopen a pending
 * legacy payment from stored payment params, and starts observeDonation, which later calls
 * showDonation. The payment callbacks open checkout dialogs with a fixed return URL. Google Pay
 * results, redirect intents and payment actions are forwarded to the fragment tagged
 * "LegacyPaymentFragment", and are dropped when no such fragment is attached.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import base.BaseActivity
import model.ItemIdParcelable
import analytics.AnalyticsEvent
import ui.loadImage
import ui.setClickListener
import signals.InvitationSignal
import dialogs.PaymentDialogs
import app.checkout.CheckoutFragment
import extensions.parcelable
import donation.BottomNavListener
import donation.DonationViewModel
import donation.fetchDonation
import donation.observeDonation
import callbacks.DonationsCallbacks
import callbacks.PaymentCallbacks
import databinding.ActivityDonationBinding
import kotlinx.coroutines.launch
import paymentstore.getPaymentParams

class DonationActivity :
    BaseActivity(3), PaymentCallbacks, DonationsCallbacks, InvitationSignal {
    private lateinit var binding: ActivityDonationBinding
    private val viewModel: DonationViewModel by viewModels()
    /**
     * The callback is enabled from creation, so back always leaves through finishAfterTransition.
     * It is removed again in onDestroy.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAfterTransition()
        }
    }
    /**
     * The fragment is looked up by tag on every access, so this is null until the dialog shown
     * with that tag is attached, or if the fragment is not a CheckoutFragment.
     */
    private val legacyPaymentFragment: CheckoutFragment?
        get() = supportFragmentManager.findFragmentByTag("LegacyPaymentFragment") as? CheckoutFragment

    /**
     * When no legacy payment fragment is attached, the action is ignored.
     */
    override fun handleAction(provider: PaymentProvider, action: Action?, satispayPayload: SatispayPayload?) {
        legacyPaymentFragment?.onPaymentAction(provider, action, satispayPayload)
    }

    override fun showAdyenCheckout(item: BasicItem, price: String?, isSplitPaymentAllowed: Boolean) {
        // All three checkout dialogs share the tag "CHECKOUT" and the same return URL.
        PaymentDialogs.adyenCheckout(item, price, "adyencheckout://com.app.tgtg.donation", isSplitPaymentAllowed).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showRedirectCheckout(item: BasicItem, price: String?) {
        PaymentDialogs.redirectCheckout(item, price, "adyencheckout://com.app.tgtg.donation").show(supportFragmentManager, "CHECKOUT")
    }

    override fun showSatispayCheckout(item: BasicItem, price: String?) {
        PaymentDialogs.satispayCheckout(item, price, "adyencheckout://com.app.tgtg.donation").show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * This dismisses only the fragment found under "LegacyPaymentFragment", not the dialogs shown
     * under "CHECKOUT".
     */
    override fun dismissCheckout() {
        legacyPaymentFragment?.dismiss()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google Pay sheet
        if (requestCode == 1245) {
            // If no legacy payment fragment is attached, the Google Pay result is ignored.
            legacyPaymentFragment?.let {
                // Any result other than RESULT_CANCELED goes to the Google Pay component. A cancel
                // instead ends the payment through onGooglePayCancelled.
                if (resultCode != RESULT_CANCELED) it.googlePayComponent?.handleActivityResult(resultCode, data)
                else it.onGooglePayCancelled()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // A donation passed in the intent is used directly, while an itemId triggers fetchDonation.
        // With neither extra the screen shows an error and returns early, before any later step
        // reads viewModel.donation.
        if (intent.hasExtra("donation")) viewModel.donation = intent.parcelable("donation", BasicItem::class.java)!!
        else if (intent.hasExtra("itemId")) {
            // The extra is first read as an ItemIdParcelable. If that yields null, it is read as a
            // String, and a missing String throws.
            val itemId = intent.parcelable("itemId", ItemIdParcelable::class.java)?.itemId ?: intent.getStringExtra("itemId")!!
            viewModel.fetchDonation(itemId)
        } else {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
            finishAfterTransition()
            return
        }

        // This is read only after the early return, and it defaults to false when the extra is
        // absent.
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        binding.ibBack.setClickListener { finishAfterTransition() }
        binding.btnPositive.setClickListener { viewModel.onDonateClicked() }

        // Reopens a pending legacy payment
        if (resumePaymentFlow) {
            // The stored params supply the item, return URL, payment method, payment id and
            // whether a redirect already happened. The dialog is tagged so that
            // legacyPaymentFragment can find it.
            val deps = getPaymentParams()
            PaymentDialogs.legacyPayment(deps.item, deps.returnUrl, deps.paymentMethod, deps.paymentId, deps.hasBeenRedirected).show(this.supportFragmentManager, "LegacyPaymentFragment")
        }

        binding.bottomNav.viewTreeObserver.addOnGlobalLayoutListener(BottomNavListener(binding.bottomNav, this))
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { viewModel.observeDonation(this@DonationActivity) }
        viewModel.trackEvent(AnalyticsEvent.SCREEN_DONATION)
    }

    /** Shows the donation; called by observeDonation once it is known (at once, or after fetchDonation). */
    fun showDonation() {
        // This requires viewModel.donation to be set. A null storeNameAndBranch or description
        // throws at the !! below.
        loadImage(viewModel.donation.information.logoPicture.currentUrl, binding.content.donationLogo)
        binding.content.storeName.text = viewModel.donation.store.storeNameAndBranch!!
        binding.content.description.text = viewModel.donation.information.description!!
    }

    override fun onDestroy() {
        // The back callback is detached before super.onDestroy, so it cannot outlive this
        // activity.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the running activity go to the legacy payment fragment for redirect
        // handling. They are ignored when that fragment is absent.
        legacyPaymentFragment?.handleRedirectIntent(intent)
    }

    companion object { const val DEFAULT_VALUE = 0 }

}
