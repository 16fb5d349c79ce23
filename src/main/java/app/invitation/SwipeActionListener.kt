/*
 * Turns a swipe into viewModel.redeem("Swipe") on the order activity, then clears its
 * isSwipeActive flag.
 */
package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import swipe.SwipeListener

class SwipeActionListener(
    private val activity: SurpriseBagOrderActivity,
) : SwipeListener {
    override fun onSwipe() {
        activity.apply {
            viewModel.redeem("Swipe")
            isSwipeActive = false
        }
    }
}
