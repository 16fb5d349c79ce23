package donation

import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Loads the donation [itemId]; the screen shows it once it arrives (observeDonation). */
fun DonationViewModel.fetchDonation(itemId: String) {
    viewModelScope.launch {
        itemRepository.fetchItem(itemId)
            .onSuccess { donation = it }
            .onFailure { mutableLoadFailed.value = true }
    }
}

/**
 * Drives [activity] from the view model until cancelled: shows the donation when it is known and
 * opens the checkout and payment dialogs the view model asks for.
 */
suspend fun DonationViewModel.observeDonation(activity: DonationActivity) {
    coroutineScope {
        launch {
            donationState.filterNotNull().collect { activity.showDonation() }
        }
        launch {
            loadFailed.filter { it }.collect {
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
                activity.finishAfterTransition()
            }
        }
        events.collect { event ->
            when (event) {
                is DonationViewModel.Event.ShowAdyenCheckout ->
                    activity.showAdyenCheckout(event.item, event.price, event.isSplitPaymentAllowed)
                is DonationViewModel.Event.ShowRedirectCheckout -> activity.showRedirectCheckout(event.item, event.price)
                is DonationViewModel.Event.ShowSatispayCheckout -> activity.showSatispayCheckout(event.item, event.price)
                is DonationViewModel.Event.HandleAction -> activity.handleAction(event.provider, event.action, event.payload)
                DonationViewModel.Event.DismissCheckout -> activity.dismissCheckout()
            }
        }
    }
}

/**
 * Once the bottom bar is laid out, pads the screen's scrolling content by its height so that the
 * bar never covers the end of the text; then stops listening.
 */
class BottomNavListener(private val bottomNav: View, private val activity: DonationActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (bottomNav.height == 0) return
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.findViewById<View>(R.id.donationScroll)?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomNav.height)
        }
    }
}
