package repository

import api.ApiService
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import session.UserSession

/** The signed-in user's account data. */
open class UserRepository {
    /** The backend; set by the app component. */
    var api: ApiService? = null

    /** The signed-in user as last fetched (login, startup, update). */
    var userData: UserData = UserData()

    constructor()

    constructor(api: ApiService) {
        this.api = api
    }

    /** The user's settings (store links and the like); without them (a failed call) settings without links. */
    suspend fun fetchUserSettings(): UserSettings =
        checkNotNull(api) { "UserRepository has no ApiService" }.getUserSettings().getOrElse { UserSettings() }

    /** The user's settings; the defaults when they cannot be fetched. */
    suspend fun getUserSettings(): UserSettings = runCatching { fetchUserSettings() }.getOrDefault(UserSettings())

    companion object {
        /**
         * Refreshes the user's loyalty (bonus) status. The backend has no loyalty endpoint, so the
         * card stays as the session holds it.
         */
        suspend fun updateBonusStatus(session: UserSession) {
            session.user().mobileUserLoyaltyCard
        }
    }
}
