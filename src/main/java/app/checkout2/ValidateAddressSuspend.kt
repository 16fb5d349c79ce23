package app.checkout2

import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import event.AddressValidatedEvent

internal suspend fun validateAddressSuspend(
    viewModel: CheckoutViewModel,
    address: UserAddress
) {
    // loadingState is set to false either way. A failure is posted to errors, the checkout's
    // error channel, which the sheet shows.
    viewModel.paymentRepository.validateAddress(address).onSuccess {
        viewModel.eventLiveData.postValue(AddressValidatedEvent(it))
        viewModel.loadingState.emit(false)
    }.onFailure {
        viewModel.loadingState.emit(false)
        viewModel.errors.postValue(it)
    }
}
