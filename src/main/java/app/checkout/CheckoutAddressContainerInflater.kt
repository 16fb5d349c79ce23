/*
 * Inflates a layout whose root must be a FragmentContainerView and wraps it in a
 * CheckoutAddressContainerBinding, using that view as both the root and the container.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.app.tgtg.databinding.CheckoutAddressContainerBinding

object CheckoutAddressContainerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> CheckoutAddressContainerBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): CheckoutAddressContainerBinding {
        // The view is inflated unattached and added by hand below, so a true attachToParent with a
        // null parent fails at the !! call.
        val view: View? = inflater.inflate(2131558490, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // A root of any other view type throws ClassCastException here.
        val containerView = view as FragmentContainerView
        return CheckoutAddressContainerBinding(containerView, containerView)
    }
}
