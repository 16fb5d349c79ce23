package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The delivery address being edited. */
class EditAddressViewModel(private val apiService: ApiService) : ViewModel() {
    /** Null while nothing is sent; then whether the address was removed. */
    val addressDeleted = MutableStateFlow<Boolean?>(null)

    /** Removes the user's delivery address by sending an empty one. */
    fun deleteAddress() {
        viewModelScope.launch {
            addressDeleted.value = apiService.updateDeliveryAddress(UpdateUserAddressRequest()).isSuccess
        }
    }
}
