/*
 * Opens the order activity for a paid order, passing its id as the intent's order id extra.
 */
package app.checkout

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import app.invitation.NavigationKeys

/** Opens the screen of a paid order. */
internal fun openOrderScreen(activity: Activity, orderId: String) {
    // PaymentFragment.completeOrder calls this before dismissing itself, so the activity is still
    // attached here.
    activity.startActivity(Intent(activity, SurpriseBagOrderActivity::class.java).putExtra(NavigationKeys.Args.ORDER_ID, orderId))
}
