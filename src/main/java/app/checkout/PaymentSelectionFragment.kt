package app.checkout

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.checkout2.PaymentViewModel2

/**
 * The payment-method selection screen: the method it selects is the one the payment then uses
 * (Google Pay only once it is known to be available).
 */
open class PaymentSelectionFragment : Fragment() {
    private val viewModel: PaymentViewModel2 by viewModels { screenViewModelFactory() }

    fun paymentViewModel(): PaymentViewModel2 = viewModel
}
