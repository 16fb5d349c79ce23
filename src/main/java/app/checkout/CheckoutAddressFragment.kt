/*
 * Builds the checkout sheet's address form in code from the view model's current address, sends
 * the edited address for validation on save, and reacts to the answer on the view model's event
 * stream. A valid answer becomes the address state, and the sheet then moves on through
 * SheetAction 0. An invalid one lists its errors under the fields. The fragment must sit inside a
 * CheckoutSheet as its parent fragment, or the cast at the start fails.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlinx.coroutines.launch

/**
 * The delivery address form of the checkout sheet ("parcelAddress", in checkout_address_container):
 * the address is validated and saved, then the checkout shows it.
 */
class CheckoutAddressFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = parentFragment as CheckoutSheet
        val viewModel = sheet.checkoutViewModel()
        // With no address yet, the fields start from a default UserAddress.
        val current = viewModel.addressState.value ?: UserAddress()
        val context = requireContext()
        val form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val fields = listOf(
            R.string.checkout_address_name to current.name,
            R.string.checkout_address_line to current.addressLine1,
            R.string.checkout_address_postal_code to current.postalCode,
            R.string.checkout_address_city to current.city,
            R.string.checkout_address_country to current.countryIsoCode,
        ).map { (hint, value) -> EditText(context).apply { setHint(hint); setText(value) }.also(form::addView) }
        val errors = TextView(context).also(form::addView)
        Button(context).apply {
            setText(R.string.checkout_address_save)
            setOnClickListener {
                // The destructuring relies on the five fields keeping the order set above: name,
                // line, postal code, city, country.
                val (name, line, postalCode, city, country) = fields.map { it.text.toString().trim() }
                val address = current.copy(name = name, addressLine1 = line, postalCode = postalCode, city = city, countryIsoCode = country)
                viewModel.viewModelScope.launch { viewModel.validateAddress(address) }
            }
        }.also(form::addView)
        // Peeking first leaves events of other kinds unhandled for their own observers, so only a
        // validation answer is consumed here.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            if (event.peekContent() !is UserAddressValidationResponse) return@observe
            val result = event.getContentIfNotHandled() as? UserAddressValidationResponse ?: return@observe
            if (result.valid) {
                viewModel.addressState.value = result.address
                // The address state is set before the sheet moves on, so the checkout reads the
                // validated address.
                SheetAction(sheet, 0).invoke()
            } else {
                errors.text = result.validationErrors.joinToString("\n")
            }
        }
        return form
    }
}
