package map

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.ProductRepository
import repository.VouchersRepository
import security.DeviceInfo
import security.SecureStorage
import session.SessionStore
import storage.PreferencesStore
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 4, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class MapViewModel(
    val dataRepository: DataRepository,
    val analyticsTracker: AnalyticsTracker,
    val settings: Settings,
    val productRepository: ProductRepository,
    val preferencesStore: PreferencesStore,
    val secureStorage: SecureStorage,
    val vouchersRepository: VouchersRepository,
    val sessionStore: SessionStore,
    val deviceInfo: DeviceInfo,
) : ViewModel()
