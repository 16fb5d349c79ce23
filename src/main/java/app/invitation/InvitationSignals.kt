package app.invitation

/** Sent on OrderViewModel.signal when accepting an invitation starts. */
enum class InvitationSignal { START }

/** Sent when the invitation flow is over; also a navigation value. */
object CompletionSignal {
    val COMPLETE: CompletionSignal
        get() = this
}

/** Navigation value: show the order an accepted invitation handed over. */
object ItemIdArgument
