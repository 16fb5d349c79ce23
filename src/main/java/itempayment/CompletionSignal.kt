package itempayment

import androidx.activity.OnBackPressedCallback
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity

/** Back press on the SeltaRia item screen: closes it. */
class CompletionSignal(private val activity: SeltaRiaItemActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
