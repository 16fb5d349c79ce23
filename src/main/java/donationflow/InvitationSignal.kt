package donationflow

import androidx.fragment.app.Fragment

/** Base of the donation success step. */
abstract class InvitationSignal : Fragment()
