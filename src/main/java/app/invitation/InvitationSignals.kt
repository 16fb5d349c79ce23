package app.invitation

/** Sent on OrderViewModel.signal when accepting an invitation starts. */
enum class InvitationSignal { START }

/** Sent when the invitation flow is over; also a navigation value. */
enum class CompletionSignal { COMPLETE }

/** Navigation value: show the order an accepted invitation handed over. */
object ShowDelegatedOrder
