/*
 * Hosts the Compose item screen and routes checkout and payment events to the right fragment.
 * onCreate registers the back callback, sets view model flags, starts watching loyalty state, sets
 * the Compose content and colours the status bar with dark icons. attachBaseContext pins the font
 * scale. Every checkout method picks a new or legacy bottom sheet from newCheckoutFlag at call
 * time and shows it under the tag "CHECKOUT". Payment actions and dismissals go to a fragment
 * found by tag, and the back callback is removed in onDestroy.
 */
package com.app.tgtg.activities.seltaria.item

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope

import base.BaseActivity

import checkout.CheckoutFragments

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

import common.DonationsCallbacks
import common.PaymentCallbacks

import androidx.core.content.res.ResourcesCompat

import androidx.core.view.SoftwareKeyboardControllerCompat

import insets.InsetsControllerBase

import itempayment.CompletionSignal
import itempayment.PaymentViewModel

import kotlinx.coroutines.launch

import app.checkout.CheckoutFragment
import app.checkout.PaymentFragment

import signals.InvitationSignal

import viewcompat.InsetsApi23
import viewcompat.InsetsApi26
import viewcompat.InsetsApi30
import viewcompat.LegacyInsetsController

class SeltaRiaItemActivity : BaseActivity(5),
    InvitationSignal,
    PaymentCallbacks,
    DonationsCallbacks {

    private val viewModel: PaymentViewModel by viewModels()
    /**
     * Looked up by tag on every access, so it is null whenever no such fragment is added, and
     * callers using ?. then do nothing.
     */
    private val legacyPaymentFragment: CheckoutFragment?
        get() = supportFragmentManager.findFragmentByTag("LegacyPaymentFragment") as? CheckoutFragment
    private val paymentFragment: PaymentFragment?
        get() = supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment

    private val backCallback = CompletionSignal(this)

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backCallback)
        with(viewModel) {
            // noInput is set for both null and empty input, while isReady is set in every case.
            if (input == null || input!!.isEmpty()) {
                noInput.value = true
            }
            isReady.value = true
            // Launched in the view model's scope, so observation outlives activity recreation and
            // stops only when the view model is cleared.
            viewModelScope.launch {
                observeLoyaltyState()
            }
        }
        val view = ComposeView(this)
        view.setContent {
            SetUiContent {
                ItemListScreen()
            }
        }
        setContentView(view)
        // The status bar colour only takes effect with system bar backgrounds drawn and
        // translucent status cleared, so both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.orange_background, null)
        val currentWindow = window
        val decorView = window.decorView
        val decorHelper = SoftwareKeyboardControllerCompat(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Picks the insets controller for the running API level to get dark status bar icons.
        val controller: InsetsControllerBase
        // For example, an API 28 device gets InsetsApi26, API 24 gets InsetsApi23 and API 21 gets
        // the legacy controller. Only the API 30 controller is also handed the window after it is
        // built.
        if (sdkInt >= Build.VERSION_CODES.R) {
            val api30Controller = InsetsApi30(currentWindow.insetsController, decorHelper)
            controller = api30Controller
            api30Controller.window = currentWindow
        } else {
            controller = if (sdkInt >= Build.VERSION_CODES.O) {
                InsetsApi26(currentWindow, decorHelper)
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                InsetsApi23(currentWindow, decorHelper)
            } else {
                LegacyInsetsController(currentWindow, decorHelper)
            }
        }
        controller.setLightStatusBars(true)
    }

    override fun attachBaseContext(base: Context?) {
        // The configuration is copied, or a default is used when base is null, and fontScale 1.0
        // makes text ignore the system font size setting. The override is applied before
        // super.attachBaseContext, because ContextThemeWrapper rejects an override once its
        // resources exist.
        with(
            Configuration(base?.resources?.configuration ?: Configuration())
        ) {
            fontScale = 1.0F
            applyOverrideConfiguration(this)
        }
        super.attachBaseContext(base)
    }

    override fun onPaymentAction(
        provider: PaymentProvider,
        action: Action?,
        payload: SatispayPayload?
    ) {
        // The flag is read again here rather than remembered from when the sheet was shown, so the
        // target fragment follows its current value.
        if (viewModel.newCheckoutFlag.isEnabled()) {
            paymentFragment?.onPaymentAction(
                provider,
                action,
                payload
            )
        } else {
            legacyPaymentFragment?.onPaymentAction(
                provider,
                action,
                payload
            )
        }
    }

    /**
     * Both variants get the same item, store name, string constant and adyenFlag, and differ only
     * in the factory used.
     */
    override fun showCheckout(
        item: BasicItem,
        storeName: String?,
        adyenFlag: Boolean
    ) {
        if (viewModel.newCheckoutFlag.isEnabled()) {
            CheckoutFragments.newCheckoutSheet(
                item,
                storeName,
                "adyencheckout://itemview.example",
                adyenFlag
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        } else {
            CheckoutFragments.newLegacyCheckoutSheet(
                item,
                storeName,
                "adyencheckout://itemview.example",
                adyenFlag
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        }
    }

    /**
     * Only the legacy variant takes the extra string constant, and the new sheet is built from the
     * item and store name alone.
     */
    override fun showItemCheckout(
        item: BasicItem,
        storeName: String?
    ) {
        if (viewModel.newCheckoutFlag.isEnabled()) {
            CheckoutFragments.newItemCheckoutSheet(
                item,
                storeName
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        } else {
            CheckoutFragments.newLegacyItemCheckoutSheet(
                item,
                storeName,
                "adyencheckout://itemview.example"
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        }
    }

    /**
     * Unlike showItemCheckout, both variants here receive the string constant.
     */
    override fun showPaymentCheckout(
        item: BasicItem,
        storeName: String?
    ) {
        if (viewModel.newCheckoutFlag.isEnabled()) {
            CheckoutFragments.newPaymentCheckoutSheet(
                item,
                storeName,
                "adyencheckout://itemview.example"
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        } else {
            CheckoutFragments.newLegacyPaymentCheckoutSheet(
                item,
                storeName,
                "adyencheckout://itemview.example"
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        }
    }

    override fun dismissPaymentFragment() {
        // Returns early on a finishing or destroyed activity so no fragment transaction is
        // attempted. The isAdded checks below skip fragments that are found but no longer
        // attached.
        if (isFinishing || isDestroyed) {
            return
        }
        if (viewModel.newCheckoutFlag.isEnabled()) {
            paymentFragment?.takeIf { it.isAdded }?.dismiss()
        } else {
            legacyPaymentFragment?.takeIf { it.isAdded }?.dismiss()
        }
    }

    override fun onDestroy() {
        // The back callback is detached before the superclass tears the activity down.
        backCallback.remove()
        super.onDestroy()
    }
}
