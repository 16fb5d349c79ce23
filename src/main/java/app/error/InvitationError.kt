package app.error

/** The error shown on the invitation card. */
enum class InvitationError { GENERIC, DISABLE_INVITATION }
