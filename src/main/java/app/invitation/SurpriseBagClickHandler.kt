/*
 * Handles three kinds of callback from the surprise-bag order screen, chosen by the kind given at
 * construction: a rating value, an allergens link, or a navigation event. The rating and
 * navigation cases run their work in the activity's lifecycle scope, so that work stops with the
 * activity. Every call returns Unit.
 */
package app.invitation

import android.content.Intent
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import components.NavigationEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.isOnline
import rating.RatingSource
import androidx.core.app.ActivityOptionsCompat
import webview.showWebDialog

class SurpriseBagClickHandler(
    private val activity: SurpriseBagOrderActivity,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // Opens the rating screen for the current order after a short delay
                val rating = (value as Number).toInt()
                activity.lifecycleScope.launch {
                    // The order is read only after the delay, so the latest loaded order is used.
                    // If none is loaded yet, nothing opens and notifications are not cleared.
                    delay(350L)
                    val order = activity.viewModel().orderFlow.value ?: return@launch
                    activity.localNotificationManager.clearNotifications()
                    val intent = Intent(activity, RatingActivity::class.java)
                    intent.putExtra("order", order)
                    intent.putExtra("rating", rating)
                    intent.putExtra("source", RatingSource.ORDER)
                    // The result of this launch returns under request code 128. The two numbers
                    // are resource ids passed as the enter and exit animations.
                    activity.startActivityForResult(intent, 128, ActivityOptionsCompat.makeCustomAnimation(activity, 2130772024, 2130772036).toBundle())
                }
            }
            1 -> {
                // Opens the allergens link in-app, or shows an error toast when that is not possible
                val link = value as String
                // Both checks must pass, so being offline or having a malformed link falls through
                // to the toast. A value that is not a String throws at the cast above.
                if (activity.isOnline() && URLUtil.isValidUrl(link)) {
                    activity.showWebDialog("allergensCustomUrl", link, 2132018077, applyToolbar = true)
                } else {
                    Toast.makeText(activity, activity.getString(2132017911), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val navigationEvent = value as NavigationEvent
                // Every other kind expects a NavigationEvent. Only code 11 starts a refresh, and
                // all other codes are ignored.
                if (navigationEvent.code == 11) {
                    activity.lifecycleScope.launch {
                        activity.viewModel().refreshOrder(activity)
                    }
                }
            }
        }
        return Unit
    }
}
