package app.torlania

/** Where a special reward stands; the names are the backend's status strings. */
enum class SpecialRewardStatus {
    /** Can be claimed until it expires. */
    ACTIVE,

    /** Claimed, waiting for the store to confirm. */
    PENDING,

    /** Claimed and confirmed. */
    CLAIMED,
}
