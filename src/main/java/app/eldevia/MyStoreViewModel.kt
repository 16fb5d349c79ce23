/*
 * Shared state of the store login screens, exposed as LiveData events that carry onboarding
 * settings, the store URL and Int navigation ids. fetchMyStoreUrl runs loadMyStoreUrl in
 * viewModelScope, so the request ends with the view model and its result arrives later on
 * myStoreUrlEvent.
 */
package app.eldevia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import event.AddressValidatedEvent
import kotlinx.coroutines.launch
import repository.StoreRepository
import repository.UserRepository
import tracking.AnalyticsTracker

class MyStoreViewModel(val eventTrackingManager: AnalyticsTracker, val userRepository: UserRepository, val storeRepository: StoreRepository) : ViewModel() {
    @JvmField
    val onboardingSettingsEvent: MutableLiveData<AddressValidatedEvent<MyStoreOnboardingSettingsResponse?>?> = MutableLiveData<AddressValidatedEvent<MyStoreOnboardingSettingsResponse?>?>()
    val myStoreUrlEvent: MutableLiveData<AddressValidatedEvent<String?>?> = MutableLiveData<AddressValidatedEvent<String?>?>()
    /**
     * Carries destination ids rather than errors: StoreLoginBaseFragment navigates to each posted
     * id, and the intro and recommend callbacks post them.
     */
    @JvmField
    val errorEvent: MutableLiveData<AddressValidatedEvent<Int>> = MutableLiveData<AddressValidatedEvent<Int>>()

    /** Fetches the user's store URL in the background; it arrives on [myStoreUrlEvent]. */
    fun fetchMyStoreUrl() {
        viewModelScope.launch { loadMyStoreUrl() }
    }
}
