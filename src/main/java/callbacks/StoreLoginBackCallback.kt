package callbacks

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.eldevia.StoreLoginBaseFragment

/** Back press inside the store login flow: goes back a step, or closes the flow at its start. [kind] tells the uses apart. */
class StoreLoginBackCallback(private val fragment: StoreLoginBaseFragment, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        StoreLoginBaseFragment.finishIfDone(fragment.findNavController(), fragment.requireActivity())
    }
}
