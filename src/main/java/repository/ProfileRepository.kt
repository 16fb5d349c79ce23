package repository

import api.ApiService
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/** The user's profile page. */
class ProfileRepository(
    val api: ApiService,
) {
    /** The profile details (stats, loyalty, rewards entry). */
    suspend fun getProfileDetails(): Result<ProfilePageResponse> = api.getProfileDetails()
}
