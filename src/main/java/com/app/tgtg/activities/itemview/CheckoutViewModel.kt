package com.app.tgtg.activities.itemview

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.DonationItem
import com.app.tgtg.model.remote.item.response.ItemType
import config.CheckoutConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.ItemRepository

/**
 * The item screen: loads the item named by the "item_id" extra, keeps its favourite state and
 * what the screen shows of it, and tells the checkout which item and type to open.
 */
class CheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val itemRepository: ItemRepository,
    val analyticsTracker: AnalyticsTracker,
    val paymentConfig: CheckoutConfig,
) : ViewModel() {

    /** What the screen shows of the item; ItemViewActivity only reacts to its changes. */
    enum class ItemState { LOADING, LOADED, SOLD_OUT, ERROR }

    private val mutableItem = MutableLiveData<BasicItem?>(null)
    val item: LiveData<BasicItem?> = mutableItem
    private val mutableItemState = MutableLiveData(ItemState.LOADING)
    val itemState: LiveData<ItemState> = mutableItemState
    private val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading
    private val mutableIsFavorite = MutableLiveData(false)
    val isFavorite: LiveData<Boolean> = mutableIsFavorite
    private val mutableShowActionButton = MutableLiveData(false)
    val showActionButton: LiveData<Boolean> = mutableShowActionButton
    private val mutableIsSoldOut = MutableLiveData(false)
    val isSoldOut: LiveData<Boolean> = mutableIsSoldOut
    private val mutableMessageBarError = MutableLiveData<String?>(null)

    /** The last load or favourite error, or null when there is none to show. */
    val messageBarError: LiveData<String?> = mutableMessageBarError
    private val mutableInfoModuleState = MutableStateFlow(InfoModuleState())
    val infoModuleState: StateFlow<InfoModuleState> = mutableInfoModuleState

    /** Whether the info panel is open (set by the screen as it animates it). */
    var isInfoPanelOpen = false

    /** Whether a checkout waits to be resumed when the screen comes back to the front. */
    var checkoutPending = false

    private var quantity = 1

    private val itemId: String?
        get() = savedStateHandle.get<String>("item_id") ?: mutableItem.value?.information?.itemId

    /** "donation" for a charity item, else "normal". */
    fun checkoutType(): String {
        val current = mutableItem.value
        return if (current is DonationItem || current?.itemType == ItemType.CHARITY) "donation" else "normal"
    }

    /** Where the screen was opened from (the "origin" extra), for the checkout's tracking. */
    fun checkoutOrigin(): String? = savedStateHandle.get<String>("origin")

    fun selectedQuantity(): Int = quantity

    /** Loads the item again; while loading the loading view shows. */
    fun loadItem() {
        val id = itemId ?: run {
            mutableItemState.value = ItemState.ERROR
            mutableMessageBarError.value = "missing item id"
            return
        }
        mutableIsLoading.value = true
        viewModelScope.launch {
            itemRepository.fetchItem(id)
                .onSuccess { show(it) }
                .onFailure {
                    mutableItemState.value = ItemState.ERROR
                    mutableMessageBarError.value = it.message ?: it.toString()
                }
            mutableIsLoading.value = false
        }
    }

    private fun show(loaded: BasicItem) {
        mutableItem.value = loaded
        mutableIsFavorite.value = loaded.favorite
        mutableMessageBarError.value = null
        val soldOut = loaded.itemsAvailable <= 0
        mutableShowActionButton.value = true
        mutableIsSoldOut.value = soldOut
        mutableItemState.value = if (soldOut) ItemState.SOLD_OUT else ItemState.LOADED
        mutableInfoModuleState.value = InfoModuleState.of(loaded)
    }

    /** Flips the favourite state at once and tells the backend; a failure flips it back. */
    fun toggleFavorite() {
        val id = itemId ?: return
        val favorite = !(mutableIsFavorite.value ?: false)
        mutableIsFavorite.value = favorite
        viewModelScope.launch {
            itemRepository.updateFavorite(id, favorite).onFailure {
                mutableIsFavorite.value = !favorite
                mutableMessageBarError.value = it.message ?: it.toString()
            }
        }
    }

    /** A pending checkout comes back: the item is loaded again, as stock and price may have changed. */
    fun resumeCheckout(item: BasicItem?, quantity: Int) {
        checkoutPending = false
        this.quantity = quantity
        if (item != null) loadItem()
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = null) {
        analyticsTracker.trackEvent(event, params)
    }
}
