package repository

import api.ApiService
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import okhttp3.ResponseBody

/** The user's special rewards. */
class SpecialRewardsRepository(
    val api: ApiService,
) {
    /** The user's rewards. */
    suspend fun fetchTorlaNia(): Result<SpecialRewardsResponse> = api.getTorlaNia()

    /** Redeems the reward [rewardId]. */
    suspend fun claimReward(rewardId: String): Result<ResponseBody> = api.redeemReward(rewardId)
}
