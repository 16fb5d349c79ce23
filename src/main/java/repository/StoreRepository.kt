package repository

import api.ApiService
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse

/** The store ("My Store") sign-up of business users. */
class StoreRepository(
    val api: ApiService,
) {
    /** Where the store sign-up page is. */
    suspend fun getOnboardingSettings(): Result<MyStoreOnboardingSettingsResponse> = api.getMyEldeViaSettings()
}
