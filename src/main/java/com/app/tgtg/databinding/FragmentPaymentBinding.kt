/*
 * Binds the payment layout's title, error text, component view and progress bar; inflate creates
 * the layout and then hands it to bind.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** View binding of R.layout.fragment_payment (both payment screens). */
class FragmentPaymentBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val error: TextView,
    val componentView: View,
    val progress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentBinding {
            // Inflated unattached so that the returned view is the layout root; attaching is done
            // by hand below.
            val view = inflater.inflate(R.layout.fragment_payment, parent, false)
            // Passing attachToParent with a null parent throws here.
            if (attachToParent) parent!!.addView(view)
            return bind(view)
        }

        /**
         * Throws if the root is not a LinearLayout or if any of the four ids is missing.
         */
        @JvmStatic
        fun bind(view: View): FragmentPaymentBinding = FragmentPaymentBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.paymentTitle)!!,
            view.findViewById<TextView>(R.id.paymentError)!!,
            view.findViewById<View>(R.id.componentView)!!,
            view.findViewById<ProgressBar>(R.id.paymentProgress)!!,
        )
    }
}
