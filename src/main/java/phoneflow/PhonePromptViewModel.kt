package phoneflow

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.UserRepository
import java.util.Locale

/**
 * The phone number step: suggests a country code, checks the typed number and saves it on the
 * user (updateUser). [finished] turns true once the number is saved or the step is skipped.
 */
class PhonePromptViewModel(
    application: Application,
    val userRepository: UserRepository,
) : AndroidViewModel(application) {

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableError = MutableLiveData(false)
    val error: LiveData<Boolean> = mutableError
    private val mutableFinished = MutableLiveData(false)
    val finished: LiveData<Boolean> = mutableFinished

    private var phoneNumber = ""
    private var countryCode: String? = null

    /** The user's code if known, else the one of the SIM's or the device's country, as "+45". */
    fun getCountryCode(): String? {
        countryCode?.let { return it }
        userRepository.userData.phoneCountryCode?.takeIf { it.isNotBlank() }?.let {
            countryCode = if (it.startsWith("+")) it else "+$it"
            return countryCode
        }
        val telephony = getApplication<Application>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = telephony?.simCountryIso?.takeIf { it.isNotBlank() } ?: Locale.getDefault().country
        countryCode = CALLING_CODES[country.uppercase(Locale.ROOT)]?.let { "+$it" } ?: "+"
        return countryCode
    }

    fun onPhoneNumberTyped(text: String) {
        phoneNumber = text
        if (mutableError.value == true) mutableError.value = false
    }

    /** Saves the number when it looks like one; otherwise shows the error. */
    fun onSubmit() {
        val digits = phoneNumber.filter { it.isDigit() }
        if (digits.length !in 6..15 || phoneNumber.any { !it.isDigit() && it != ' ' && it != '-' }) {
            mutableError.value = true
            return
        }
        val api = userRepository.api
        if (api == null) {
            mutableError.value = true
            return
        }
        mutableLoading.value = true
        mutableError.value = false
        viewModelScope.launch {
            val update = userRepository.userData.copy(
                phoneCountryCode = getCountryCode()?.removePrefix("+"),
                phoneNumber = digits,
            )
            api.updateUser(update)
                .onSuccess {
                    userRepository.userData = it
                    mutableFinished.value = true
                }
                .onFailure { mutableError.value = true }
            mutableLoading.value = false
        }
    }

    fun onSkip() {
        mutableFinished.value = true
    }

    companion object {
        /** Calling codes of the countries the app serves. */
        private val CALLING_CODES = mapOf(
            "AT" to "43", "AU" to "61", "BE" to "32", "CA" to "1", "CH" to "41", "DE" to "49", "DK" to "45",
            "ES" to "34", "FR" to "33", "GB" to "44", "IE" to "353", "IT" to "39", "NL" to "31", "NO" to "47",
            "PL" to "48", "PT" to "351", "SE" to "46", "US" to "1",
        )
    }
}
