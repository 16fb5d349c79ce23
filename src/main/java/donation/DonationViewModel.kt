package donation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.SatispayPayload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paymentstore.DonationPaymentStore
import repository.ItemRepository
import java.math.BigDecimal

/** The donation screen: the donation bag shown and the checkout it opens. */
class DonationViewModel(
    val savedStateHandle: SavedStateHandle,
    val itemRepository: ItemRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /** What the screen is asked to do; collected by observeDonation. */
    sealed class Event {
        data class ShowAdyenCheckout(val item: BasicItem, val price: String?, val isSplitPaymentAllowed: Boolean) : Event()
        data class ShowRedirectCheckout(val item: BasicItem, val price: String?) : Event()
        data class ShowSatispayCheckout(val item: BasicItem, val price: String?) : Event()
        data class HandleAction(val provider: PaymentProvider, val action: Action?, val payload: SatispayPayload?) : Event()
        object DismissCheckout : Event()
    }

    internal val mutableDonation = MutableStateFlow<BasicItem?>(null)

    /** The donation once known: from the intent at once, or when fetchDonation has loaded it. */
    val donationState: StateFlow<BasicItem?> = mutableDonation

    /** The donation shown; set from the intent or by fetchDonation, and read only once set. */
    var donation: BasicItem
        get() = mutableDonation.value ?: throw IllegalStateException("The donation is not loaded yet")
        set(value) {
            mutableDonation.value = value
        }

    internal val mutableLoadFailed = MutableStateFlow(false)

    /** True once fetchDonation failed; kept as state, as it may fail before the screen collects. */
    val loadFailed: StateFlow<Boolean> = mutableLoadFailed

    internal val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    val events: SharedFlow<Event> = mutableEvents

    /** Opens the checkout of the donation; nothing happens before the donation is loaded. */
    fun onDonateClicked() {
        val item = mutableDonation.value ?: return
        DonationPaymentStore.item = item
        trackEvent(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, mapOf(AnalyticsParam.ITEM_ID to item.information.itemId))
        viewModelScope.launch {
            mutableEvents.emit(Event.ShowAdyenCheckout(item, formatPrice(item.information.displayPrice), false))
        }
    }

    /** A payment action for the open payment dialog. */
    fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        mutableEvents.tryEmit(Event.HandleAction(provider, action, payload))
    }

    /** Closes the open payment dialog. */
    fun onPaymentFinished() {
        mutableEvents.tryEmit(Event.DismissCheckout)
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = null) {
        analyticsTracker.trackEvent(event, params)
    }

    private fun formatPrice(price: Price?): String? =
        price?.let { BigDecimal.valueOf(it.minorUnits, it.decimals).toPlainString() + (it.currency?.let { code -> " $code" } ?: "") }
}
