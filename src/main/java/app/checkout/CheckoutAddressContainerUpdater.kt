/*
 * Looks up the fragment hosted by the binding's checkoutAddress container view and discards the
 * result.
 */
package app.checkout

import androidx.fragment.app.Fragment
import com.app.tgtg.databinding.CheckoutAddressContainerBinding

object CheckoutAddressContainerUpdater : (CheckoutAddressContainerBinding) -> Unit {

    override fun invoke(binding: CheckoutAddressContainerBinding) {
        binding.checkoutAddress.getFragment<Fragment>()
    }
}
