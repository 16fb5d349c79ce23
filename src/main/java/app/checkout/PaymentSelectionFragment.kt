package app.checkout

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.checkout2.PaymentFragmentViewModel

/**
 * The payment-method selection screen: the method it selects is the one the payment then uses
 * (Google Pay only once it is known to be available).
 */
open class PaymentSelectionFragment : Fragment() {
    private val viewModel: PaymentFragmentViewModel by viewModels { screenViewModelFactory() }

    fun paymentViewModel(): PaymentFragmentViewModel = viewModel
}
