/*
 * Holds the voucher list for one tab. load records which tab was asked for. It then fills vouchers
 * from the repository's active or used list on the view-model scope. selected holds a voucher the
 * screen sets.
 */
package vouchers

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.DataRepository
import repository.ProductRepository
import repository.UserRepository
import repository.VouchersRepository
import session.SessionStore

/**
 * The view model that ScreenViewModelProvider builds under id 21: the vouchers of the active or the
 * used tab, and the voucher the user picked.
 */
class VoucherListViewModel(
    val dataRepository: DataRepository,
    val vouchersRepository: VouchersRepository,
    val productRepository: ProductRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val sessionStore: SessionStore,
) : ViewModel() {
    /**
     * Starts empty. Only a successful result replaces it, so a failed load keeps the last list.
     */
    val vouchers = MutableStateFlow<List<CurrencyBasedVoucher>>(emptyList())
    val selected = MutableStateFlow<CurrencyBasedVoucher?>(null)
    var usedTab = false

    fun load(used: Boolean) {
        // Set before the launch, so it names the latest tab asked for even while its fetch is
        // still running.
        usedTab = used
        viewModelScope.launch {
            (if (used) vouchersRepository.getUsedVouchers() else vouchersRepository.getActiveVouchers()).onSuccess { vouchers.value = it.vouchers }
        }
    }
}
