// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): ActionComponent,
// the component that takes over a pending payment action (3DS2 challenge, redirect, QR code,
// await). The stand-in only records the action; the payment's outcome still comes from the
// backend's payment status, so nothing is paid here.
package com.adyen.checkout.components.core.internal

import android.app.Activity
import com.adyen.checkout.components.core.action.Action

abstract class ActionComponent {
    /** The last action handed to this component (null until one is handled). */
    var handledAction: Action? = null
        private set

    open fun handleAction(action: Action, activity: Activity) {
        handledAction = action
    }
}
