/*
 * Observer for StoreSignupFragmentWeb, selected by mode. Mode 0 takes onboarding settings and
 * loads their myEldeViaUrl into the fragment's WebView, skipping a null URL. Any other mode opens
 * the MY_STORE destination with fixed enter and exit animations when the value is non-null,
 * without using the value itself.
 */
package app.eldevia

import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragmentWeb
import com.app.tgtg.customview.WebView
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import core.NavDestination
import core.NavigationBuilder

internal class StoreSignupWebLambda(
    private val fragment: StoreSignupFragmentWeb,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val settings = value as MyStoreOnboardingSettingsResponse
                val url = settings.myEldeViaUrl
                if (url != null) {
                    (fragment.binding!!.content as WebView).loadUrl(url)
                }
            }
            else -> if (value != null) {
                val activity = fragment.activity as StoreLoginActivity
                val navigationBuilder = NavigationBuilder(activity)
                navigationBuilder.destination = NavDestination.MY_STORE
                navigationBuilder.enterAnimation = 2130772020
                navigationBuilder.exitAnimation = 2130772021
                navigationBuilder.navigate()
            }
        }
    }
}
