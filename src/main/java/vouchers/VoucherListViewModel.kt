package vouchers

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.ProductRepository
import repository.UserRepository
import repository.VouchersRepository
import session.SessionStore

/**
 * The view model that ScreenViewModelProvider builds under id 21, with the dependencies it
 * passes; no screen in the app reads more of it yet.
 */
class VoucherListViewModel(
    val dataRepository: DataRepository,
    val vouchersRepository: VouchersRepository,
    val productRepository: ProductRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val sessionStore: SessionStore,
) : ViewModel()
