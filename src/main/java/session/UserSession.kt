package session

/** The loyalty (stamp) card of the signed-in user. */
class MobileUserLoyaltyCard(stamps: Int = 0) {
    var stamps: Int = stamps
        private set

    fun setLoyaltyStamps(stamps: Int) {
        this.stamps = stamps
    }
}

/** The signed-in user as the session holds it. */
class SessionUser(
    val userId: String,
    var mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
)

/** Who is signed in on this device. */
class UserSession(
    private var sessionUser: SessionUser = SessionUser(userId = ""),
) {
    fun user(): SessionUser = sessionUser

    fun signIn(user: SessionUser) {
        sessionUser = user
    }

    /** The stamps on the user's loyalty card, 0 without a card. */
    fun stamps(): Int = sessionUser.mobileUserLoyaltyCard?.stamps ?: 0
}
