/*
 * Click handler for StoreLoginIntroFragment, selected by mode. Mode 1 flips the stored
 * isBusinessMode flag and closes the activity with RESULT_OK. Every other mode posts a fixed
 * destination id to the shared errorEvent, which the base fragment turns into navigation.
 */
package app.eldevia

import android.app.Activity
import android.view.View
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginIntroFragment
import event.AddressValidatedEvent
import settings.AppSettings

internal class StoreLoginIntroClickLambda(
    private val fragment: StoreLoginIntroFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> fragment.viewModel.errorEvent.value = AddressValidatedEvent(2131361884)
            1 -> {
                // A missing key reads as false, so the first click stores true.
                val newBusinessModeValue = !AppSettings.settings.getBoolean("isBusinessMode", false)
                AppSettings.settings.edit().putBoolean("isBusinessMode", newBusinessModeValue).apply()
                // Set before finishing so the caller receives it.
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            }
            else -> fragment.viewModel.errorEvent.value = AddressValidatedEvent(2131361883)
        }
    }
}
