package com.app.tgtg.databinding

import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.checkout_address_container: the container that hosts the delivery
 * address form of the checkout sheet (the root is the container itself).
 */
class CheckoutAddressContainerBinding(
    private val rootView: FragmentContainerView,
    val checkoutAddress: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FragmentContainerView = rootView
}
