/*
 * Keeps the recommend-store form's text fields as mutable strings that start empty. It also keeps
 * three LiveData event channels that submitRecommendation fills: a loading flag, a success flag
 * and the failure Throwable.
 */
package app.eldevia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.AddressValidatedEvent
import repository.ContactUsRepository
import repository.UserRepository
import tracking.AnalyticsTracker

/**
 * Holds the user input of the [RecommendStoreFragment] form.
 */
class RecommendStoreViewModel(
    val eventTrackingManager: AnalyticsTracker,
    val userRepository: UserRepository,
    val contactUsRepository: ContactUsRepository
) : ViewModel() {
    val errorEvent: MutableLiveData<AddressValidatedEvent<Throwable>?> = MutableLiveData()

    val isLoading: MutableLiveData<AddressValidatedEvent<Boolean>?> = MutableLiveData()
    val submitSuccess: MutableLiveData<AddressValidatedEvent<Boolean>?> = MutableLiveData()
    @JvmField
    var firstName: String = ""
    @JvmField
    var email: String = ""
    @JvmField
    var subject: String = ""
    @JvmField
    var phoneNumber: String = ""
    @JvmField
    var messageText: String = ""

}
