// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:ui-core): AdyenComponentView, the view
// a payment form is attached to. The stand-in shows the method's name only.
package com.adyen.checkout.ui.core

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.internal.PaymentComponent

class AdyenComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    var component: PaymentComponent? = null
        private set

    fun attach(component: PaymentComponent, lifecycleOwner: LifecycleOwner) {
        this.component = component
        removeAllViews()
        orientation = VERTICAL
        addView(TextView(context).apply { text = component.paymentMethod.name ?: component.paymentMethod.type ?: "" })
    }
}
