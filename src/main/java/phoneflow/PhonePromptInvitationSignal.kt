package phoneflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Base of the phone number step. */
abstract class PhonePromptInvitationSignal : Fragment() {
    /**
     * The activity's factory: it builds the app's view models with their dependencies (the phone
     * step's view model needs the user repository).
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
