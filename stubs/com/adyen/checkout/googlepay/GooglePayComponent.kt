// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:googlepay): GooglePayComponent and its
// PROVIDER, backed by Google Pay (Play Services Wallet), which is not available here.
// Billing: Google Pay answers "unavailable" by default and its sheet never pays; only a test's own
// call (GooglePayComponent.setAvailableForTests / setNextResultForTests) may change that.
package com.adyen.checkout.googlepay

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.PaymentComponent

class GooglePayComponent private constructor(
    paymentMethod: PaymentMethod,
    val configuration: GooglePayConfiguration,
    private val callback: ComponentCallback<PaymentComponentState>?,
) : PaymentComponent(paymentMethod, callback) {

    /** The request code of the last started Google Pay sheet, or null. */
    var startedRequestCode: Int? = null
        private set

    fun startGooglePayScreen(activity: Activity, requestCode: Int) {
        startedRequestCode = requestCode
        @Suppress("DEPRECATION")
        activity.startActivityForResult(Intent("com.google.android.gms.wallet.PAY"), requestCode)
    }

    /** A paid result needs RESULT_OK and a token a test supplied; anything else is an error. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        val token = nextResultToken
        nextResultToken = null
        if (resultCode == Activity.RESULT_OK && token != null) {
            callback?.onSubmit(PaymentComponentState(paymentMethod.type, token, true))
        } else {
            callback?.onError(ComponentError(IllegalStateException("Google Pay did not return a payment")))
        }
    }

    class Provider internal constructor() {
        fun isAvailable(
            application: Application,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentAvailableCallback,
        ) {
            callback.onAvailabilityResult(availableForTests, paymentMethod)
        }

        @Suppress("UNCHECKED_CAST")
        fun get(
            owner: Any,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentCallback<*>?,
        ): GooglePayComponent = GooglePayComponent(
            paymentMethod,
            configuration,
            callback as ComponentCallback<PaymentComponentState>?,
        )
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()

        @Volatile
        private var availableForTests = false

        @Volatile
        private var nextResultToken: String? = null

        /** Test hook: lets Google Pay report itself available. */
        @JvmStatic
        fun setAvailableForTests(available: Boolean) {
            availableForTests = available
        }

        /** Test hook: the token the next RESULT_OK from the Google Pay sheet carries. */
        @JvmStatic
        fun setNextResultForTests(token: String?) {
            nextResultToken = token
        }
    }
}
