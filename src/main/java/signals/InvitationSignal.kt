package signals

/** Marks a screen that can host the payment flow of an item or a donation. */
interface InvitationSignal
