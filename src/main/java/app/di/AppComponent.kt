/*
 * Holds the app-wide objects as providers, each of which builds its object on the first get() and
 * hands back that same object afterwards. The backend client comes from the factory passed to the
 * constructor. Every repository that takes it reaches it through the private api getter, so
 * getting any of them also builds the client if it is not built yet. Objects that need Android
 * state read appModule.context when they are first got. The companion's static accessors give
 * callers the DAO, storage and system objects that are not on the provider list.
 */
package app.di

import analytics.AnalyticsTracker
import api.ApiService
import androidx.core.app.NotificationManagerCompat
import async.AppCoroutineScope
import core.ApplicationConfig
import dao.BriefOrderDao
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import datastore.SeenDataStore
import repository.BannerRepository
import repository.CacheManager
import repository.CartRepository
import repository.ConfigRepository
import repository.ContactUsRepository
import repository.InvitationRepository
import repository.ItemRepository
import repository.NotificationSettingsRepository
import repository.OrderRepository
import repository.ProductRepository
import repository.ProfileRepository
import repository.PromotionRepository
import repository.SpecialRewardsRepository
import repository.StoreRepository
import repository.UserRepository
import repository.UserSettingsRepository
import repository.VouchersRepository
import resources.ResourceProvider
import security.DeviceInfo
import security.Encryptor
import security.SecureStorage
import security.TokenStore
import session.SessionStore
import storage.LibFile
import storage.LocalStorage
import storage.PreferencesStore
import storage.Settings
import tracking.Tracker
import java.time.Clock
import java.util.UUID

/**
 * The app-wide component: one instance of each app-wide object, each made on first use. The
 * Application builds it once, with its context and the backend client.
 */
class AppComponent(
    @JvmField val appModule: ApplicationContextModule,
    createApiService: () -> ApiService,
) : GeneratedComponent {

    /**
     * Throws NullPointerException if the module was built with a null context, so nothing below
     * that takes the context may be got before that point.
     */
    private val context get() = appModule.context!!

    /**
     * The constructor's factory runs only on the first get(); every later get(), direct or through
     * api, returns the same client.
     */
    @JvmField val apiService = singleton { createApiService() }
    /**
     * The client is set on the tracker after construction, so getting the tracker builds the
     * client too.
     */
    @JvmField val analyticsTracker = singleton { AnalyticsTracker().also { it.api = api } }
    @JvmField val tracker = singleton { Tracker() }
    /**
     * From here to notificationSettings, each repository is built with the one shared client.
     */
    @JvmField val userRepository = singleton { UserRepository(api) }
    @JvmField val orderRepository = singleton { OrderRepository(api) }
    @JvmField val invitationRepository = singleton { InvitationRepository(api) }
    @JvmField val contactUsRepository = singleton { ContactUsRepository(api) }
    @JvmField val dataRepository = singleton { ItemRepository(api) }
    @JvmField val productRepository = singleton { ProductRepository(api) }
    @JvmField val cartRepository = singleton { CartRepository(api) }
    @JvmField val vouchersRepository = singleton { VouchersRepository(api) }
    @JvmField val bannerRepository = singleton { BannerRepository(api) }
    @JvmField val promotionRepository = singleton { PromotionRepository(api) }
    @JvmField val rewardRepository = singleton { SpecialRewardsRepository(api) }
    @JvmField val storeRepository = singleton { StoreRepository(api) }
    @JvmField val userSettingsRepository = singleton { UserSettingsRepository(api) }
    @JvmField val profileRepository = singleton { ProfileRepository(api) }
    @JvmField val notificationSettings = singleton { NotificationSettingsRepository(api) }
    /**
     * These take no dependencies but are still built once per component.
     */
    @JvmField val config = singleton { ConfigRepository() }
    @JvmField val cacheManager = singleton { CacheManager() }
    @JvmField val sessionStore = singleton { SessionStore() }
    @JvmField val userSession = singleton { session.UserSession() }
    @JvmField val coroutineScope = singleton { AppCoroutineScope() }
    @JvmField val encryptor = singleton { Encryptor() }
    @JvmField val applicationConfig = singleton { ApplicationConfig() }
    /**
     * From here on the objects take the application context, so getting one first reads context
     * and throws if it is null.
     */
    @JvmField val settings = singleton { Settings(context) }
    @JvmField val preferencesStore = singleton { PreferencesStore(context) }
    @JvmField val localStorage = singleton { LocalStorage(context) }
    @JvmField val tokenStore = singleton { TokenStore(context) }
    @JvmField val deviceInfo = singleton { DeviceInfo(context) }
    @JvmField val resourceProvider = singleton { ResourceProvider(context) }
    @JvmField val seenDataStore = singleton { SeenDataStore(context.getSharedPreferences("seen", android.content.Context.MODE_PRIVATE)) }
    @JvmField val appSettings = singleton { LibFile(context) }

    /** A stable id of this installation, made on first use. */
    @JvmField val deviceId = singleton {
        // Reads the id from the private "device" preferences and keeps it across restarts; on
        // first run it stores a new random UUID with apply(), and the provider returns the cached
        // value after that.
        val preferences = context.getSharedPreferences("device", android.content.Context.MODE_PRIVATE)
        preferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
    }

    /** The payment repository's local store of cards saved for biometric payment. */
    @JvmField val paymentDependencyProvider = singleton { q7.BiometricCardStore() }

    /**
     * These are held with lazy rather than as providers and are reached only through the
     * companion's briefOrderDao and secureStorage.
     */
    private val briefOrderDaoInstance by lazy { BriefOrderDao() }
    private val secureStorageInstance by lazy { SecureStorage() }

    /**
     * The cast is needed because every provider is typed Any; a factory that returns anything
     * other than an ApiService fails here with ClassCastException.
     */
    private val api: ApiService
        get() = apiService.get() as ApiService

    /**
     * Wraps create in Dagger's DoubleCheck, which runs it at most once, on the first get() and
     * under a lock, then returns the cached result; the erased Any type is why callers cast.
     */
    private fun singleton(create: () -> Any): Provider<Any> {
        return DoubleCheck.provider<Any>(Provider<Any> { create() })
    }

    companion object {
        @JvmStatic
        fun briefOrderDao(app: AppComponent): BriefOrderDao = app.briefOrderDaoInstance

        @JvmStatic
        fun secureStorage(app: AppComponent): SecureStorage = app.secureStorageInstance

        /**
         * Unlike the other accessors, this builds a new system-default-zone clock on every call.
         */
        @JvmStatic
        fun timeSource(app: AppComponent): Clock = Clock.systemDefaultZone()

        /**
         * Builds a new NotificationManagerCompat on every call and needs a non-null context.
         */
        @JvmStatic
        fun notificationManager(app: AppComponent): NotificationManagerCompat = NotificationManagerCompat.from(app.context)

        /** The app settings file, the same one the appSettings provider opens. */
        @JvmStatic
        fun appSettingsSource(app: AppComponent): LibFile = app.appSettings.get() as LibFile

        /** The remote configuration, the same one the config provider gives. */
        @JvmStatic
        fun remoteConfig(app: AppComponent): ConfigRepository = app.config.get() as ConfigRepository

        /** The backend client the payment repository calls. */
        @JvmStatic
        fun createPaymentDependency(app: AppComponent): ApiService = app.api

        /** The backend client of the activity-scoped user helper (j5.c_2). */
        @JvmStatic
        fun createRepositoryDependency(app: AppComponent): ApiService = app.api
    }
}
