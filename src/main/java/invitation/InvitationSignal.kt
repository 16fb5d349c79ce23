package invitation

/** Marks a screen that can host the payment flow of an item. */
interface InvitationSignal
