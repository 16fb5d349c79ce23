/*
 * Shows one item's detail screen and hosts the checkout and payment sheets opened from it. The
 * view model supplies the item and its loading, favorite, sold-out and error state through
 * observers, and the activity turns that state into visibility changes and animations. Payment
 * callbacks, Google Pay results and redirect intents are passed to whichever payment fragment is
 * attached. The view model's new-payment-flow switch picks the fragment, which is then found by
 * tag, so the tags used when showing fragments must match those used to look them up. A
 * download-complete receiver is registered in onCreate and unregistered in onDestroy, and a
 * pending checkout is resumed in onResume.
 */
package com.app.tgtg.activities.itemview

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.checkout.CheckoutFragment
import checkout.CheckoutSheet
import app.checkout.PaymentFragment
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import completion.CompletionSignal
import config.CheckoutConfig
import databinding.ItemViewBinding
import formatting.PriceFormatter
import invitation.InvitationSignal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import payment.CheckoutCallbacks
import payment.DonationsCallbacks
import session.PaymentFlowHolder
import androidx.core.app.ActivityOptionsCompat
import ui.ItemTextFormatter
import utils.Analytics
import utils.DateTimeUtils
import utils.DiscountLabelMapper
import utils.ItemViewTransitionListener
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class ItemViewActivity :
    BaseActivity(8), CheckoutCallbacks, DonationsCallbacks, InvitationSignal, CompletionSignal {

    /**
     * Set in onCreate before any other member touches a view, so nothing here may read it earlier.
     */
    private lateinit var binding: ItemViewBinding
    /**
     * Scoped to this activity, so its state, including isInfoPanelOpen and checkoutPending, is
     * kept across configuration changes.
     */
    val viewModel: CheckoutViewModel by viewModels()
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var checkoutConfig: CheckoutConfig
    @Inject
    lateinit var discountLabelMapper: DiscountLabelMapper
    /**
     * Injected before onCreate runs; discountLabelMapper is handed to the info module there.
     */
    @Inject
    lateinit var priceFormatter: PriceFormatter
    /**
     * Lazy, so registerReceiver in onCreate and unregisterReceiver in onDestroy both get the same
     * receiver instance through value.
     */
    private val downloadReceiver: Lazy<DownloadReceiver> =
        lazy {
            DownloadReceiver(
                this@ItemViewActivity,
            )
        }
    /**
     * Back first closes an open info panel and only finishes the activity when the panel is
     * already closed. The back button in the layout goes through this same callback.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isInfoPanelOpen) {
                    animateInfoPanel(false)
                } else {
                    finish()
                }
            }
        }

    /**
     * Posts the change to the root view's queue instead of animating at once. The animation then
     * runs on a later main-thread turn, after the container's height, which animateLoadingView
     * uses for its slide distance, has been measured.
     */
    private fun scheduleLoadingState(show: Boolean) {
        val runnable =
            Runnable {
                if (show) {
                    animateLoadingView(true)
                } else {
                    animateLoadingView(false)
                }
            }
        binding.root.post(runnable)
    }

    /**
     * Turns the action button into a disabled label with the sold-out wording. Clearing the
     * listener means a stale click can't start checkout. Needs viewModel.item to hold an item,
     * because the value is read with !!.
     */
    private fun updateActionButton() {
        val text = ItemTextFormatter.unavailableButtonText(this, viewModel.item.value!!)
        binding.btnPositive.run {
            this.text = text
            isEnabled = false
            setOnClickListener(null)
        }
    }

    /**
     * Showing fades the container in and slides it up by its own height. Hiding fades it out and
     * slides it down by the same amount.
     */
    private fun animateLoadingView(show: Boolean) {
        val duration = 500L
        binding.slidingContainer.run {
            // With duration 500 ms, the fade-in waits 250 ms and lasts 250 ms, while the slide
            // runs the full 500 ms. The view has one animator, so each fade is started before the
            // slide's delay and duration are set.
            val animationTime = duration / 2
            if (show) {
                animate().apply {
                    alpha(1f)
                    setStartDelay(animationTime)
                    setDuration(animationTime)
                    start()
                }
                animate().apply {
                    translationY(-this@run.height.toFloat())
                    setStartDelay(0)
                    setDuration(duration)
                }
            } else {
                animate().apply {
                    alpha(0f)
                    setStartDelay(0)
                    setDuration(animationTime)
                    start()
                }
                // No start delay is set here, so the slide keeps the delay of 0 set by the fade
                // just before it.
                animate().apply {
                    translationY(this@run.height.toFloat())
                    setDuration(duration)
                }
            }
        }
    }

    /**
     * Slides the content right to uncover the info text, or back left to hide it. The distance is
     * the info text's height in pixels.
     */
    private fun animateInfoPanel(show: Boolean) {
        val valueAnimator =
            if (show) {
                ValueAnimator.ofFloat(0f, binding.infoText.height.toFloat())
            } else {
                ValueAnimator.ofFloat(binding.infoText.height.toFloat(), 0f)
            }
        // Example: with infoText.height 300, at value 150 the content and button sit 150 px to the
        // right and the button's alpha is 1 - 150/300 = 0.5. The info text is placed so that its
        // right edge meets the content's left edge.
        valueAnimator.addUpdateListener { updatedAnimation: ValueAnimator ->
            val animatedValue = updatedAnimation.animatedValue as Float
            binding.run {
                motionLayout.x = animatedValue
                infoText.x = animatedValue - infoText.width
                infoText.visibility = View.VISIBLE
                btnPositive.alpha = 1 - animatedValue / infoText.height
                btnPositive.x = animatedValue
                // Only the closing animation ends at 0. It hides the text and restores the exact
                // resting position and opacity, so float drift can't leave them slightly offset.
                if (animatedValue == 0f) {
                    infoText.visibility = View.INVISIBLE
                    motionLayout.x = 0f
                    btnPositive.alpha = 1f
                }
            }
        }
        valueAnimator.duration = 250
        valueAnimator.start()
        // The flag flips as soon as the animation starts, so a second tap or a back press during
        // the 250 ms already acts on the new state.
        viewModel.isInfoPanelOpen = show
    }

    /**
     * Clearing checkoutPending first stops onResume from resuming this checkout a second time. The
     * sheet is only shown when an item is loaded; with a null item nothing happens.
     */
    private fun startCheckout() {
        viewModel.checkoutPending = false
        trackKnowEvent("Pre_Purchase_Popup")
        if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
            viewModel.item.value?.let {
                CheckoutSheet.newInstance(it, viewModel.checkoutType(), RETURN_URL, viewModel.checkoutOrigin()).show(
                    supportFragmentManager,
                    "CHECKOUT",
                )
            }
        } else {
            viewModel.item.value?.let {
                CheckoutSheet.newInstance(
                    it,
                    viewModel.checkoutType(),
                    RETURN_URL,
                    viewModel.checkoutOrigin(),
                ).show(supportFragmentManager, "CHECKOUT")
            }
        }
    }

    /**
     * Finds the fragment by the tag that onCreate uses when it rebuilds the legacy payment flow.
     * Returns null if no fragment with that tag is attached or if it has another type.
     */
    private fun getLegacyPaymentFragment(): CheckoutFragment? =
        supportFragmentManager.findFragmentByTag(
            "LegacyPaymentFragment",
        ) as? CheckoutFragment

    private fun getPaymentFragment(): PaymentFragment? =
        supportFragmentManager.findFragmentByTag(
            "PaymentFragment",
        ) as? PaymentFragment

    /**
     * Builds the list of notices the user has to know about and sends it with the
     * screen-need-to-know event. Donations are not tracked.
     */
    fun trackKnowEvent(source: String) {
        if ("donation" == viewModel.checkoutType()) {
            return
        }
        val item = viewModel.item.value
        val knowArray = ArrayList<String>()
        val weCare = item?.store?.weCare
        if (weCare != null) {
            // A null weCare adds nothing. true adds Allergens and false adds Surprise.
            knowArray.add(if (weCare) "Allergens" else "Surprise")
        }
        // At most one packaging tag is added. Any other option, or a missing item, adds none.
        when (item?.information?.packagingOption) {
            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY ->
                knowArray.add("Bag_Fee")

            PackagingOptions.ADDITIONAL_CHARGES_MANDATED ->
                knowArray.add("Bag_Fee_Mandated")

            PackagingOptions.MUST_BRING_PACKAGING ->
                knowArray.add("Container_Required")
            else -> {}
        }
        // Example: a pickup starting tomorrow at 09:00 gets Future_Item. One starting later today
        // does not, because isToday excludes it. If the date can't be parsed, the ParseException
        // is caught and the tag is skipped while the event is still sent.
        val intervalStart = item?.pickupInterval?.intervalStart
        if (intervalStart != null) {
            try {
                val pickupDate: Date? =
                    DateTimeUtils.parseDate(intervalStart)
                val calendar = Calendar.getInstance()
                calendar.time = pickupDate!!
                // Only pickups starting later than today are tagged as future items
                if (!DateTimeUtils.isToday(intervalStart) &&
                    calendar.time.after(Calendar.getInstance().time)
                ) {
                    knowArray.add("Future_Item")
                }
            } catch (e: ParseException) {
            }
        }
        viewModel.trackEvent(
            AnalyticsEvent.SCREEN_NEED_TO_KNOW,
            mapOf(
                AnalyticsParam.SOURCE to source,
                AnalyticsParam.KNOW_TYPE to knowArray,
                AnalyticsParam.ITEM_TYPE to viewModel.item.value?.itemTypeForTrackingValue(),
            ),
        )
    }

    /**
     * Copies the incoming configuration with fontScale fixed at 1.0, so the system font-size
     * setting doesn't resize this screen's text. With a null context it starts from a default
     * Configuration. The override is applied before super.attachBaseContext because a theme
     * wrapper rejects overrides once its resources exist.
     */
    override fun attachBaseContext(newBase: Context?) {
        val newOverrideConfig: Configuration =
            Configuration(newBase?.resources?.configuration ?: Configuration())
        newOverrideConfig.fontScale = 1.0f
        applyOverrideConfiguration(newOverrideConfig)
        super.attachBaseContext(newBase)
    }

    /**
     * Forwards the payment action to the attached payment fragment of the current flow. If none is
     * attached, the call is dropped silently.
     */
    override fun startPayment(
        paymentProvider: PaymentProvider,
        action: Action?,
        payload: SatispayPayload?,
    ) {
        if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
            val paymentFragment = getPaymentFragment()
            paymentFragment?.onPaymentAction(paymentProvider, action, payload)
        } else {
            getLegacyPaymentFragment()?.onPaymentAction(
                paymentProvider,
                action,
                payload,
            )
        }
    }

    /**
     * Every sheet opened from this activity uses the tag CHECKOUT, while the payment fragments use
     * their own tags.
     */
    override fun showCheckout(
        item: BasicItem,
        cartId: String?,
        disableEdit: Boolean,
    ) {
        if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
            CheckoutSheet
                .newCheckoutInstance(
                    item,
                    cartId,
                    RETURN_URL,
                    disableEdit,
                ).show(supportFragmentManager, "CHECKOUT")
        } else {
            CheckoutSheet.newCheckoutInstance(item, cartId, RETURN_URL, disableEdit)
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    override fun showPaymentOptions(
        item: BasicItem,
        cartId: String?,
    ) {
        // Only the legacy branch passes RETURN_URL to the payment-options sheet.
        if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
            CheckoutSheet.newPaymentOptionsInstance(item, cartId).show(supportFragmentManager, "CHECKOUT")
        } else {
            CheckoutSheet.newPaymentOptionsInstance(item, cartId, RETURN_URL)
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    override fun showAdyenCheckout(
        item: BasicItem,
        cartId: String?,
    ) {
        if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
            CheckoutSheet
                .newAdyenCheckoutInstance(
                    item,
                    cartId,
                    RETURN_URL,
                ).show(supportFragmentManager, "CHECKOUT")
        } else {
            CheckoutSheet.newAdyenCheckoutInstance(item, cartId, RETURN_URL).show(supportFragmentManager, "CHECKOUT")
        }
    }

    /**
     * Skipped while the activity is finishing or destroyed, and the fragment is only dismissed
     * while it is added. Together these keep a late callback from dismissing a fragment whose host
     * is going away.
     */
    override fun dismissPaymentSheets() {
        if (!isFinishing && !isDestroyed) {
            if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
                getPaymentFragment()?.run {
                    if (isAdded) {
                        dismiss()
                    }
                }
            } else {
                getLegacyPaymentFragment()?.run {
                    if (isAdded) {
                        dismiss()
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only request code 1245 is handled. Results for any other code get only the base
        // handling.
        super.onActivityResult(requestCode, resultCode, data)
        // 1245 is the request code of the Google Pay flow run by the payment fragments. A result
        // code of RESULT_CANCELED is reported as a cancel; any other result goes to the Google Pay
        // component.
        when (requestCode) {
            1245 ->
                if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
                    getPaymentFragment()?.run {
                        if (resultCode == RESULT_CANCELED) {
                            // Only the new flow's cancel handler takes an argument. Both flows do
                            // nothing if their fragment is not attached.
                            onGooglePayCancelled(false)
                        } else {
                            googlePayComponent?.handleActivityResult(resultCode, data)
                        }
                    }
                } else {
                    getLegacyPaymentFragment()?.run {
                        if (resultCode == RESULT_CANCELED) {
                            onGooglePayCancelled()
                        } else {
                            googlePayComponent?.handleActivityResult(resultCode, data)
                        }
                    }
                }
        }
    }

    /**
     * Order matters: the content view and back callback are set first, then the observers and
     * listeners, and only then does loadItem start the data load, so the first item update reaches
     * an already wired screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hardware acceleration is forced on for API levels above 25 only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
        }
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.run {
            addCallback(backPressedCallback)
        }
        // Read before the payment sheets are rebuilt below. It defaults to false, so a normal
        // launch never restores a payment flow.
        val resumePaymentFlow =
            intent.getBooleanExtra("resumePaymentFlow", false)
        // From API 33 the export flag must be passed. RECEIVER_EXPORTED, because the completion
        // broadcast comes from the system's download manager, another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                downloadReceiver.value,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED,
            )
        } else {
            registerReceiver(
                downloadReceiver.value,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            )
        }
        viewModel.run {
            // A null item leaves the favorite icon, scroll view and info button as they were.
            item.observe(this@ItemViewActivity) { item ->
                if (item != null) {
                    binding.run {
                        favoriteIcon.visibility = View.VISIBLE
                        scrollView.isVisible = true
                        btnInfo.isVisible = true
                    }
                }
            }
            // The emitted state value itself is ignored. Each change just re-checks the checkout
            // type and hides the info and favorite buttons for donations.
            itemState.observe(this@ItemViewActivity) { _ ->
                binding.run {
                    val donationItem = checkoutType() == "donation"
                    btnInfo.isVisible = !donationItem
                    favoriteIcon.isVisible = !donationItem
                }
            }
            isLoading.observe(this@ItemViewActivity) { isRefreshing ->
                scheduleLoadingState(isRefreshing)
            }
            isFavorite.observe(this@ItemViewActivity) { isFavorite ->
                binding.favoriteIcon.isFavourite = isFavorite
            }
            showActionButton.observe(this@ItemViewActivity) { showActionButton ->
                binding.btnPositive.isVisible = showActionButton
            }
            // Only a change to sold-out is acted on. Going back to false does not restore the
            // button's text or click listener.
            isSoldOut.observe(this@ItemViewActivity) { isSoldOut ->
                if (isSoldOut) {
                    updateActionButton()
                }
            }
            messageBarError.observe(this@ItemViewActivity) { error ->
                binding.messageBar.isVisible = error != null
            }
        }
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.favoriteIcon.setOnClickListener {
            viewModel.toggleFavorite()
        }
        binding.btnInfo.setOnClickListener {
            animateInfoPanel(!viewModel.isInfoPanelOpen)
        }
        // The action button uses the formatter's safe-click listener to start checkout, while the
        // other buttons use plain click listeners.
        ItemTextFormatter.setOnSafeClickListener(binding.btnPositive) {
            startCheckout()
        }
        binding.itemInfoModule.binding.moreInfoButton.setOnClickListener {
            animateInfoPanel(true)
        }
        binding.itemInfoModule.binding.itemPrice.setOnClickListener {
            app.checkout.ActionRunnable(true, 2, this).run()
        }
        viewModel.loadItem()
        // Rebuilds the payment fragment from the state kept in PaymentFlowHolder. Each flow uses
        // the tag its lookup method searches for, so later callbacks, results and redirects reach
        // this fragment.
        if (resumePaymentFlow) {
            PaymentFlowHolder.getPaymentState().run {
                if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
                    PaymentFragment.newInstance(
                        selectedPaymentMethod,
                        returnUrl,
                        isDonation,
                        itemId,
                        hasBeenRedirected,
                    ).show(
                        supportFragmentManager,
                        "PaymentFragment",
                    )
                } else {
                    CheckoutFragment.newInstance(
                        selectedPaymentMethod,
                        returnUrl,
                        isDonation,
                        itemId,
                        hasBeenRedirected,
                    ).show(
                        supportFragmentManager,
                        "LegacyPaymentFragment",
                    )
                }
            }
        }
        binding.itemInfoModule.setDiscountLabelMapper(discountLabelMapper)

        // collectLatest drops a bind still in progress when a newer info module state arrives. The
        // collection ends with the activity's lifecycle scope.
        lifecycleScope.launch {
            viewModel
                .infoModuleState
                .collectLatest {
                    binding.itemInfoModule.bind(it)
                }
        }
        // The address module stays visible only in the end state. It is shown for the whole of a
        // start-to-end or end-to-start transition and hidden again when the start state is
        // reached.
        binding.motionLayout.setTransitionListener(
            ItemViewTransitionListener(
                stateChange = { _, stateId ->
                    val isEndState = stateId == R.id.end
                    binding.addressModule.isVisible = isEndState
                },
                transitionChange = { _, startId, endId, _ ->
                    if (startId == R.id.start && endId == R.id.end ||
                        startId == R.id.end && endId == R.id.start
                    ) {
                        binding.addressModule.isVisible = true
                    }
                },
            ),
        )

        // Lets the window draw its own status bar background, makes it transparent and switches to
        // dark status bar icons so they stay readable over light content.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.transparent_toolbar, null)

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Undoes both registrations from onCreate.
     */
    override fun onDestroy() {
        backPressedCallback.remove()
        unregisterReceiver(downloadReceiver.value)
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the loading view outright once the window is gone, whatever state its animation
        // had reached.
        binding.loadingView.visibility = View.GONE
    }

    /**
     * A new intent carrying item_id replaces this screen: the activity finishes and restarts with
     * that intent and a fade animation. Any other intent is treated as a payment redirect. Its
     * data string is logged and it is passed to the attached payment fragment of the current flow.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("item_id")) {
            finish()
            startActivity(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    this@ItemViewActivity,
                    R.anim.activity_fade_in,
                    R.anim.activity_fade_out,
                ).toBundle(),
            )
        } else {
            viewModel.trackEvent(
                AnalyticsEvent.DEBUG_ADYEN_REDIRECT_HANDLE_INTENT,
                mapOf(
                    AnalyticsParam.TYPE to
                        intent.dataString,
                ),
            )
            if (viewModel.paymentConfig.isNewPaymentFlowEnabled()) {
                getPaymentFragment()?.run {
                    handleRedirectIntent(intent)
                }
            } else {
                getLegacyPaymentFragment()?.run {
                    handleRedirectIntent(intent)
                }
            }
        }
    }

    /**
     * Resumes checkout with the current item and selected quantity only while checkoutPending is
     * set. startCheckout clears that flag.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.checkoutPending) {
            viewModel.resumeCheckout(viewModel.item.value, viewModel.selectedQuantity())
        }
    }

    companion object {
        /**
         * Passed as the return URL to every checkout sheet that takes one.
         */
        private const val RETURN_URL = "adyencheckout://com.app.tgtg.itemview"
    }

}
