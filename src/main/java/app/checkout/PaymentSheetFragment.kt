package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.databinding.FragmentPaymentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The legacy payment-options sheet; [isEnabled] turns its pay button on and off. */
open class PaymentSheetFragment : BottomSheetDialogFragment() {
    var isEnabled: Boolean = true

    private var binding: FragmentPaymentBinding? = null

    /** Shows whether the sheet can be used right now. */
    val presenter = PaymentPresenter {
        binding?.root?.isEnabled = isEnabled
        binding?.progress?.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPaymentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
