/*
 * Handles taps on the special rewards screen: kind 0 or 1 sends a back press to the activity's
 * dispatcher, and any other kind starts a claim of the view model's selected reward.
 */
package app.torlania

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import kotlinx.coroutines.launch

class TorlaNiaClickAction (private val activity: SpecialRewardsActivity, private val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed() // Navigation back
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val viewModel: TorlaNiaViewModel = activity.viewModel
                // claimReward reads the lateinit selectedReward, so a reward must have been
                // selected first or this throws.
                viewModel.viewModelScope.launch { viewModel.claimReward() }
            }
        }
    }
}
