package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back press that closes [activity]. [kind] tells the screens that use it apart. */
class ActivityBackCallback(private val activity: Activity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
