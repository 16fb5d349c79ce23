package notificationflow

import androidx.fragment.app.Fragment

/** Base of the notification explanation step. */
abstract class NotificationInvitationSignal : Fragment()
