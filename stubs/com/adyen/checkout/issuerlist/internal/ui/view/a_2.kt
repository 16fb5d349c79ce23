// Stand-in for the click listener the code calls in Adyen's issuer-list package
// (com.adyen.checkout.issuerlist.internal.ui.view.a_2): case 4 is the "learn more" link of the
// dynamic-price popup, which closes the popup. Other cases are not used by the app.
package com.adyen.checkout.issuerlist.internal.ui.view

import android.view.View
import android.widget.PopupWindow

class a_2(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> (first as PopupWindow).dismiss()
            else -> {}
        }
    }
}
