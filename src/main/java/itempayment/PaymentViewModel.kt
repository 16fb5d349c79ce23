package itempayment

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import config.CheckoutConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import repository.ItemRepository
import session.UserSession

/**
 * The SeltaRia item screen. Its input is the item id sent as Intent.EXTRA_TEXT; the item and the
 * user's loyalty stamps are loaded by [observeLoyaltyState].
 */
class PaymentViewModel(
    val savedStateHandle: SavedStateHandle,
    val itemRepository: ItemRepository,
    val checkoutConfig: CheckoutConfig,
    val userSession: UserSession? = null,
) : ViewModel() {

    /** Whether checkouts open the new checkout sheet or the legacy one. */
    class CheckoutFlag(private val config: CheckoutConfig) {
        fun isEnabled(): Boolean = config.isNewPaymentFlowEnabled()
    }

    val newCheckoutFlag = CheckoutFlag(checkoutConfig)

    /** The item id the screen was opened with. */
    var input: String? = savedStateHandle.get<String>(Intent.EXTRA_TEXT)

    /** True when the screen was opened without an item id. */
    val noInput = MutableStateFlow(false)

    /** True once the screen has read its input. */
    val isReady = MutableStateFlow(false)

    private val mutableItem = MutableStateFlow<BasicItem?>(null)
    val item: StateFlow<BasicItem?> = mutableItem

    private val mutableStamps = MutableStateFlow(-1)

    /** The user's loyalty stamps, or -1 while unknown. */
    val stamps: StateFlow<Int> = mutableStamps

    private val mutableError = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = mutableError

    /** Loads the item and the user's stamps. */
    suspend fun observeLoyaltyState() {
        userSession?.let { mutableStamps.value = it.stamps() }
        val id = input?.takeIf { it.isNotEmpty() } ?: return
        itemRepository.fetchItem(id)
            .onSuccess { mutableItem.value = it }
            .onFailure { mutableError.value = it.message ?: it.toString() }
    }
}
