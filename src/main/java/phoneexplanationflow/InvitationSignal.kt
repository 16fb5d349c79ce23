package phoneexplanationflow

import androidx.fragment.app.Fragment

/** Base of the phone explanation step. */
abstract class InvitationSignal : Fragment()
