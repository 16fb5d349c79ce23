/*
 * Holds the special rewards screen state and calls the repository. fetchRewards loads the list
 * into rewards. A selection goes into selectedReward, and emitSelectedReward copies it into
 * selectedRewardFlow. claimReward sends the selected reward's id and reports success on
 * claimSuccess. Both repository calls raise isLoading while they run.
 */
package app.torlania

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import dates.DateConversions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.SpecialRewardsRepository

class TorlaNiaViewModel(private val torlaNiaRepository: SpecialRewardsRepository) : ViewModel() {
    private val _rewards = MutableStateFlow<SpecialRewardsResponse?>(value = null)
    val rewards: StateFlow<SpecialRewardsResponse?> = _rewards

    lateinit var selectedReward: SpecialReward

    private val _claimSuccess = MutableSharedFlow<Boolean>()
    val claimSuccess = _claimSuccess.asSharedFlow()

    private val _isLoading = MutableStateFlow<Boolean>(value = false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun fetchRewards() {
        viewModelScope.launch { loadRewards() }
    }

    private suspend fun loadRewards() {
        _isLoading.value = true

        val result = torlaNiaRepository.fetchTorlaNia()
        if (result.isSuccess) {
            // A failed fetch keeps the previous list, and isLoading is reset either way.
            _rewards.value = result.getOrNull()
        }
        _isLoading.value = false
    }

    private val _selectedRewardFlow = MutableStateFlow<SpecialReward?>(value = null)
    val selectedRewardFlow: StateFlow<SpecialReward?> = _selectedRewardFlow

    suspend fun emitSelectedReward() {
        // StateFlow drops a value equal to the current one, so selecting the same reward again
        // does not notify collectors anew.
        _selectedRewardFlow.value = selectedReward
    }

    suspend fun claimReward() {
        _isLoading.value = true
        val response = torlaNiaRepository.claimReward(selectedReward.id)

        if (response.isSuccess) {
            // The shared flow has no replay or buffer, so the event is lost if nothing is
            // collecting. Failure emits nothing.
            _claimSuccess.emit(value = true)
        }
        _isLoading.value = false
    }

    /** Whether the reward expiring on [expirationDate] expires within the coming week. */
    fun isExpired(expirationDate: String?): Boolean = expiresWithinWeek(expirationDate)

    companion object {
        // True when today is one to seven days before the expiration date.
        fun expiresWithinWeek(expirationDate: String?): Boolean {
            // Example: the expiry is Friday and today is Tuesday, so i = 3 lands on today and the
            // method returns true. An expiry today never matches, because i starts at 1.
            for (i in 1..7) {
                val checkDateInMillis = DateConversions.toMillis(expirationDate) - i * DateUtils.DAY_IN_MILLIS

                if (DateUtils.isToday(checkDateInMillis)) {
                    return true
                }
            }
            return false
        }
    }

}
