/*
 * Handles a reward being picked on the special rewards screen. It stores the reward on the
 * activity's view model and publishes it through that model's selected-reward flow in a coroutine.
 * It then sets the shared Compose state to true so the UI knows a selection exists.
 */
package app.torlania

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.coroutines.launch

class RewardSelectAction (private val activity: SpecialRewardsActivity, private val rewardSelectedState: MutableState<Boolean>, private val kind: Int) : (SpecialReward) -> Unit {
    override operator fun invoke(reward: SpecialReward) {
        when (kind) {
            0 -> {
                // This is set synchronously, before the launch, so a claim started right after
                // this call finds selectedReward already set.
                activity.viewModel.selectedReward = reward
                activity.viewModel.viewModelScope.launch { activity.viewModel.emitSelectedReward() }
                rewardSelectedState.value = true
            }
            else -> {
                activity.viewModel.selectedReward = reward
                activity.viewModel.viewModelScope.launch { activity.viewModel.emitSelectedReward() }
                rewardSelectedState.value = true
            }
        }
    }
}
