/*
 * Builds one screen-level object on each call to get(), choosing its type by the integer
 * providerId fixed at construction. App-wide dependencies come from appComponent. Each of its
 * provider fields is fetched with get() and cast to the exact type the constructor expects, and a
 * few come from static AppComponent helpers. Per-screen state comes from viewModelHolder, mainly
 * its savedStateHandle and the payment repositories it creates. Some helpers, such as
 * CountryRegionFinder, GalleryLoader, RemoteCartRepository and BiometricCipher, are built inside a
 * branch, so each result gets its own instance. Callers get back Any and must cast it to the type
 * their id selects.
 */
package app.di

import app.account.AccountOverviewViewModel
import adcountdown.AdCountdownService
import analytics.AnalyticsTracker
import api.ApiService
import appinfo.AppInfoViewModel
import async.AppCoroutineScope
import browse.ProductBrowseViewModel
import cart.CartViewModel
import app.checkout2.CheckoutViewModel as CheckoutViewModel2
import app.checkout2.CheckoutViewModelOwner
import app.checkout2.PaymentViewModel
import app.checkout2.PaymentFragmentViewModel
import checkoutsheet.CheckoutSheet
import app.postpurchase.consent.ConsentFlowViewModel
import consentscreen.ConsentScreenViewModel
import contactpreferences.ContactPreferencesViewModel
import contexts.ContextUtils
import countryregion.CountryRegionViewModel
import countryregion.CountryRegionFinder
import coupons.CouponViewModel
import detail.DataDetailViewModel
import editprofile.EditProfileViewModel
import faq.FaqDeletionDataVsPersonalViewModel
import feedback.o7feedbackNotificatioViewModel
import app.seltaria.favorites.SeltaRiaFavoritesViewModel
import gallery.GalleryViewModel
import galleryloader.GalleryLoader
import help.HelpViewModel
import home.BannerViewModel
import home.HomeViewModel
import inject.Provider
import invitation.wffinvitationmainViewModel
import language.LanguageViewModel
import listing.V4ListViewModelOwner
import map.MapViewModel
import menu.MenuViewModel
import notifications.NotificationPermissionViewModel
import notificationsettings.NotificationSettingsViewModel
import offer.ProductOfferViewModel
import app.order.viewmodel.OrderViewModel
import orderdetail.OrderDetailViewModel
import orderhistory.OrderHistoryViewModel
import orders.OrderRepository
import orderstatus.OrderConfirmationViewModel
import orderstatus.OrderStatusViewModel
import ordersupport.OrderSupportViewModel
import ordertracking.OrderTrackingViewModel
import overview.DataOverviewViewModel
import preferences.UserPreferencesViewModel
import product.ProductService
import productdetail.ProductDetailViewModel
import productlist.ProductListViewModelOwner
import profile.ProfileDetailViewModel
import promotionoverview.PromotionOverviewViewModel
import promotions.PromotionDetailViewModel
import promotions.PromotionsViewModel
import purchase.PurchaseViewModel
import rating.RatingViewModel
import receipt.ReceiptViewModel
import repository.BannerRepository
import repository.CacheManager
import repository.CartRepository
import repository.ConfigRepository
import repository.ContactUsRepository
import repository.DataRepository
import repository.InvitationRepository
import repository.NotificationSettingsRepository
import repository.ProductRepository
import repository.PromotionRepository
import repository.RemoteCartRepository
import repository.RewardRepository
import repository.StoreRepository
import repository.UserRepository
import repository.UserSettingsRepository
import repository.ProfileRepository
import core.ApplicationConfig
import datastore.SeenDataStore
import repository.VouchersRepository
import resources.ResourceProvider
import app.torlania.TorlaNiaViewModel
import roadblock.SDR2explosionroadblockViewModel
import search.SearchViewModel
import security.BiometricCipher
import security.DeviceInfo
import security.Encryptor
import security.TokenStore
import servicerequest.ServiceRequestViewModel
import session.SessionStore
import stamps.StampCardViewModel
import stamps.UpdateStampsCoroutine
import storage.LibFile
import storage.LocalStorage
import storage.PreferencesStore
import storage.Settings
import app.eldevia.MyStoreViewModel
import app.eldevia.RecommendStoreViewModel
import storelocator.StoreLocatorViewModel
import storelocator.StoreSearchViewModel
import survey.SurveyViewModel
import tracking.Tracker
import userdetails.UserDetailsViewModel
import usersession.AccountSessionViewModel
import userprofile.UserProfileViewModel
import verification.VerificationViewModel
import viewerfocus.B8guessharderforviewerfocusViewModel
import viewerfocus.ViewerFocusResultViewModel
import vouchers.VoucherListViewModel
import webcontent.WebContentViewModel
import java.util.UUID

/**
 * Creates the view model selected by [providerId] from the application and view model scoped dependencies.
 */
open class ScreenViewModelProvider(
    val appComponent: AppComponent,
    val viewModelHolder: SavedStateViewModelComponent,
    val providerId: Int,
) : Provider<Any> {

    /**
     * Every call runs the lookups again and calls the constructor again, so two calls with the
     * same providerId give two distinct objects, although the provider fields they read may hand
     * back shared instances. Kotlin evaluates named arguments in the order they are written, so
     * the get() calls run top to bottom. A failing cast throws ClassCastException, and a null
     * reached through !! throws NullPointerException. Either one stops construction, and nothing
     * is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // providerId never changes for this provider, so every call takes the same branch. The
        // numbers are the only link between a caller and the type it receives, so renumbering a
        // branch changes what every caller using that id gets. Any id outside 0 to 69 reaches the
        // else branch and throws an AssertionError carrying that id.
        return when (providerId) {
            // The brief-order DAO comes from the static AppComponent.briefOrderDao helper rather
            // than from a provider field. Branches 9, 37 and 65 use the same lookup, and this
            // branch also shares the contact-us repository with branches 9 and 55.
            0 -> SDR2explosionroadblockViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                contactUsRepository = appComponent.contactUsRepository.get() as ContactUsRepository,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                briefOrderDao = AppComponent.briefOrderDao(appComponent),
            )

            // Built from the holder's saved state plus six provider fields. Its cartRepository is
            // the app-wide cartRepository provider, unlike branch 31, which constructs its own
            // RemoteCartRepository.
            1 -> AdCountdownService(
                savedStateHandle = viewModelHolder.savedStateHandle,
                cartRepository = appComponent.cartRepository.get() as CartRepository,
                settings = appComponent.settings.get() as Settings,
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Needs only the config provider cast to ConfigRepository and reads nothing from
            // viewModelHolder, so it does not depend on any saved state.
            2 -> o7feedbackNotificatioViewModel(
                config = appComponent.config.get() as ConfigRepository,
            )

            // All four inputs are app-level provider fields and none comes from viewModelHolder.
            // Like branches 10 and 15, the type built here is not named as a view model, which
            // get() allows because it returns Any.
            3 -> ProductListViewModelOwner(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
            )

            // secureStorage comes from the static AppComponent.secureStorage helper, not from a
            // get() on a field. deviceInfo is the deviceInfo provider cast to DeviceInfo, whereas
            // branch 28 fills its deviceInfo argument with a new CountryRegionFinder.
            4 -> MapViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                settings = appComponent.settings.get() as Settings,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                preferencesStore = appComponent.preferencesStore.get() as PreferencesStore,
                secureStorage = AppComponent.secureStorage(appComponent),
                vouchersRepository = appComponent.vouchersRepository.get() as VouchersRepository,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
                deviceInfo = appComponent.deviceInfo.get() as DeviceInfo,
            )

            // Takes only the user repository and reads nothing from the holder.
            5 -> B8guessharderforviewerfocusViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // The context is read through viewModelHolder.appComponent, not the constructor's
            // appComponent, so the two refer to one component only if the caller built them that
            // way. The !! throws NullPointerException when appModule.context is null, before the
            // view model exists. A new CountryRegionFinder is made on every call.
            6 -> CountryRegionViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                countryRegionFinder = CountryRegionFinder(
                    viewModelHolder.appComponent.appModule.context!!,
                ),
            )

            // userRepository is fetched twice, once as userRepo and once as userRepository,
            // and each fetch is a separate get() call. paymentRepository is built from
            // viewModelHolder, so it belongs to this holder's scope.
            7 -> CheckoutViewModel2(
                state = viewModelHolder.savedStateHandle,
                userRepo = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.analyticsTracker.get() as AnalyticsTracker,
                paymentRepository = SavedStateViewModelComponent.createPaymentRepository(viewModelHolder),
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Needs no saved state, only the user repository and the tracker, both cast from
            // provider fields.
            8 -> FaqDeletionDataVsPersonalViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // The context goes to ContextUtils.getApplication as it is, possibly null, and the !!
            // applies to the returned application, so a null result throws here. remoteConfig is
            // the config provider cast to ConfigRepository, the same source branches 15, 32, 33
            // and 57 use.
            9 -> OrderSupportViewModel(
                application = ContextUtils.getApplication(appComponent.appModule.context)!!,
                savedStateHandle = viewModelHolder.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                briefOrderDao = AppComponent.briefOrderDao(appComponent),
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                contactUsRepository = appComponent.contactUsRepository.get() as ContactUsRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                remoteConfig = appComponent.config.get() as ConfigRepository,
            )

            // Two app-level inputs, the user repository and the tracker; no holder state is
            // passed.
            10 -> V4ListViewModelOwner(
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Six provider fields and no saved state. The preferences store and session store are
            // cast the same way as in the other branches that take them.
            11 -> ProductBrowseViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                preferencesStore = appComponent.preferencesStore.get() as PreferencesStore,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
            )

            // Takes the holder's saved state in the middle of its argument list. Because the
            // arguments are named, their position never changes which parameter receives which
            // value.
            12 -> DataDetailViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                savedStateHandle = viewModelHolder.savedStateHandle,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Takes the same inputs as branch 20 except settings and secureStorage; tokenStore is
            // cast from its own provider field.
            13 -> ProductDetailViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                savedStateHandle = viewModelHolder.savedStateHandle,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                tokenStore = appComponent.tokenStore.get() as TokenStore,
            )

            // Built from apiService and the tracker alone. Like branches 1 and 36, its type is not
            // named as a view model, which get() accepts because its result is Any.
            14 -> ProductService(
                apiService = appComponent.apiService.get() as ApiService,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // remoteConfig takes the same config provider as branch 9. dataRepository is written
            // last but is still bound by name, and saved state comes from the holder.
            15 -> CheckoutSheet(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                remoteConfig = appComponent.config.get() as ConfigRepository,
                dataRepository = appComponent.dataRepository.get() as DataRepository,
            )

            // Takes the same two inputs as branch 14, written in the opposite order, and reads no
            // holder state.
            16 -> ServiceRequestViewModel(
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                apiService = appComponent.apiService.get() as ApiService,
            )

            // paymentRepository is a fresh PaymentRepository created from viewModelHolder, as in
            // branches 7, 29 and 47. It is never shared with the app component.
            17 -> CheckoutViewModelOwner(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                paymentRepository = SavedStateViewModelComponent.createPaymentRepository(viewModelHolder),
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // Only the preferences store and the tracker are needed; nothing is read from the
            // holder.
            18 -> SearchViewModel(
                preferencesStore = appComponent.preferencesStore.get() as PreferencesStore,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // The constructor calls its parameter itemRepository, but the value is the
            // dataRepository provider cast to DataRepository. Any change to that provider
            // therefore reaches this branch too.
            19 -> SeltaRiaFavoritesViewModel(
                itemRepository = appComponent.dataRepository.get() as DataRepository,
            )

            // Seven inputs, exactly the set branch 36 takes. settings and tokenStore come from
            // provider fields, while secureStorage comes from the static AppComponent helper.
            20 -> ProductOfferViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                savedStateHandle = viewModelHolder.savedStateHandle,
                settings = appComponent.settings.get() as Settings,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                tokenStore = appComponent.tokenStore.get() as TokenStore,
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // Needs both vouchersRepository and productRepository along with the session store.
            // All six values come from app-level providers, so none is tied to the holder.
            21 -> VoucherListViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                vouchersRepository = appComponent.vouchersRepository.get() as VouchersRepository,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
            )

            // apiService is passed directly beside the repositories, and secureStorage again goes
            // through AppComponent.secureStorage rather than a provider field.
            22 -> StampCardViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                apiService = appComponent.apiService.get() as ApiService,
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // Three app-level inputs: the user repository, the tracker and the session store.
            23 -> AccountSessionViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
            )

            // The GalleryLoader is built from viewModelHolder.appComponent, while the view model's
            // own userRepository comes from the constructor's appComponent. That is two separate
            // userRepository get() calls, and they yield one instance only if that provider
            // returns the same object each time. Every call builds a new loader.
            24 -> GalleryViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                galleryLoader = GalleryLoader(
                    userRepository = viewModelHolder.appComponent.userRepository.get() as UserRepository,
                    secureStorage = AppComponent.secureStorage(viewModelHolder.appComponent),
                ),
            )

            // A single input, the data repository; no saved state or tracker is passed.
            25 -> DataOverviewViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
            )

            // The only branch that reads the bannerRepository provider, so that provider's cast to
            // BannerRepository is checked only here.
            26 -> BannerViewModel(
                bannerRepository = appComponent.bannerRepository.get() as BannerRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Takes the holder's saved state plus the user repository and the tracker.
            27 -> ProfileDetailViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // deviceInfo is filled with a CountryRegionFinder built from the context. It
            // therefore shares branch 6's rule that appModule.context must not be null.
            28 -> PurchaseViewModel(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                savedStateHandle = viewModelHolder.savedStateHandle,
                settings = appComponent.settings.get() as Settings,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
                deviceInfo = CountryRegionFinder(
                    viewModelHolder.appComponent.appModule.context!!,
                ),
                secureStorage = AppComponent.secureStorage(appComponent),
                productRepository = appComponent.productRepository.get() as ProductRepository,
                tokenStore = appComponent.tokenStore.get() as TokenStore,
            )

            // Like branch 9, it needs a non-null application, so a null result from
            // ContextUtils.getApplication throws NullPointerException. BiometricCipher() is
            // constructed here with no arguments, so every PaymentViewModel gets its own cipher.
            // The payment repository is created from the holder, as in branch 17.
            29 -> PaymentViewModel(
                application = ContextUtils.getApplication(appComponent.appModule.context)!!,
                savedStateHandle = viewModelHolder.savedStateHandle,
                paymentRepository = SavedStateViewModelComponent.createPaymentRepository(viewModelHolder),
                biometricCipher = BiometricCipher(),
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // The tracker is passed under the name eventTrackingManager, but it is the same
            // analyticsTracker provider the other branches use.
            30 -> wffinvitationmainViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // cartRepository is a new RemoteCartRepository wrapping the ApiService fetched through
            // viewModelHolder.appComponent. It is therefore a different object from whatever the
            // cartRepository provider read in branch 1 returns.
            31 -> CartViewModel(
                cartRepository = RemoteCartRepository(
                    apiService = viewModelHolder.appComponent.apiService.get() as ApiService,
                ),
                userRepository = appComponent.userRepository.get() as UserRepository,
                settings = appComponent.settings.get() as Settings,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Ten inputs: timeSource and secureStorage come from static AppComponent helpers and
            // the other eight from provider fields. This is the only branch that asks for
            // timeSource, and the cacheManager and promotionRepository pair appears again in
            // branch 61.
            32 -> PromotionsViewModel(
                settings = appComponent.settings.get() as Settings,
                promotionRepository = appComponent.promotionRepository.get() as PromotionRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                remoteConfig = appComponent.config.get() as ConfigRepository,
                cacheManager = appComponent.cacheManager.get() as CacheManager,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                timeSource = AppComponent.timeSource(appComponent),
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                localStorage = appComponent.localStorage.get() as LocalStorage,
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // With eleven inputs this is the widest constructor in the switch. notificationManager
            // and secureStorage come from static helpers, and invitationRepository is shared only
            // with branch 65.
            33 -> HomeViewModel(
                remoteConfig = appComponent.config.get() as ConfigRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                invitationRepository = appComponent.invitationRepository.get() as InvitationRepository,
                settings = appComponent.settings.get() as Settings,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                notificationManager = AppComponent.notificationManager(appComponent),
                secureStorage = AppComponent.secureStorage(appComponent),
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                preferencesStore = appComponent.preferencesStore.get() as PreferencesStore,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
                resourceProvider = appComponent.resourceProvider.get() as ResourceProvider,
            )

            // Combines the holder's saved state with the promotion, user, session and data sources
            // and the tracker.
            34 -> PromotionOverviewViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                promotionRepository = appComponent.promotionRepository.get() as PromotionRepository,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
                dataRepository = appComponent.dataRepository.get() as DataRepository,
            )

            // Takes only the tracker and the user repository.
            35 -> MenuViewModel(
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Reads the same seven dependencies as branch 20 in the same order, including the
            // holder's saved state and the static secureStorage helper.
            36 -> UpdateStampsCoroutine(
                dataRepository = appComponent.dataRepository.get() as DataRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                savedStateHandle = viewModelHolder.savedStateHandle,
                settings = appComponent.settings.get() as Settings,
                productRepository = appComponent.productRepository.get() as ProductRepository,
                tokenStore = appComponent.tokenStore.get() as TokenStore,
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // Combines the order repository, the brief-order DAO and apiService with the holder's
            // saved state. The tracker goes in as eventTrackingManager.
            37 -> OrderViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                eventTrackingManager = appComponent.analyticsTracker.get() as AnalyticsTracker,
                briefOrderDao = AppComponent.briefOrderDao(appComponent),
                apiService = appComponent.apiService.get() as ApiService,
            )

            // Takes only the user repository and the tracker.
            38 -> HelpViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Branches 39, 40 and 41 each take only the user repository, so they differ in the
            // type they construct, not in their inputs.
            39 -> UserProfileViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Same single input as branch 39: the user repository cast from its provider field.
            40 -> ViewerFocusResultViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Same single input again; a wrong type from the userRepository provider would throw
            // here as in every other branch that reads it.
            41 -> UserPreferencesViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Passes secureStorage from the static helper and the holder's saved state last; named
            // arguments bind both regardless of position.
            42 -> VerificationViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                secureStorage = AppComponent.secureStorage(appComponent),
                savedStateHandle = viewModelHolder.savedStateHandle,
            )

            // notificationManager comes from the static AppComponent.notificationManager helper,
            // as in branch 33, alongside settings, the user repository and the tracker.
            43 -> NotificationPermissionViewModel(
                settings = appComponent.settings.get() as Settings,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                notificationManager = AppComponent.notificationManager(appComponent),
            )

            // Reads the order and user repositories and the tracker, and nothing from the holder.
            44 -> OrderHistoryViewModel(
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Builds a new CountryRegionFinder through viewModelHolder.appComponent, so, as in
            // branch 6, a null appModule.context throws NullPointerException before construction.
            // Both orderRepository and apiService are passed.
            45 -> OrderDetailViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                apiService = appComponent.apiService.get() as ApiService,
                countryRegionFinder = CountryRegionFinder(
                    viewModelHolder.appComponent.appModule.context!!,
                ),
            )

            // appSettings is produced by the static AppComponent.appSettingsSource helper, not by
            // the appSettings provider field that branch 66 reads.
            46 -> AppInfoViewModel(
                apiService = appComponent.apiService.get() as ApiService,
                appSettings = AppComponent.appSettingsSource(appComponent),
            )

            // This has the same construction as branch 29: it needs a non-null application and
            // gets its own BiometricCipher and payment repository.
            47 -> PaymentFragmentViewModel(
                application = ContextUtils.getApplication(appComponent.appModule.context)!!,
                savedStateHandle = viewModelHolder.savedStateHandle,
                paymentRepository = SavedStateViewModelComponent.createPaymentRepository(viewModelHolder),
                biometricCipher = BiometricCipher(),
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // Takes only the tracker and the user repository.
            48 -> RatingViewModel(
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Takes the holder's saved state, the tracker under the name eventTrackingManager, and
            // the user repository.
            49 -> ConsentFlowViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                eventTrackingManager = appComponent.analyticsTracker.get() as AnalyticsTracker,
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Takes saved state plus the user repository, session store and data repository; no
            // tracker is passed.
            50 -> SurveyViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
                dataRepository = appComponent.dataRepository.get() as DataRepository,
            )

            // The profile repository, the application config and the seen-data store are provider
            // fields of their own; the account overview takes them under these names.
            51 -> AccountOverviewViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                profileRepository = appComponent.profileRepository.get() as ProfileRepository,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                eventTrackingManager = appComponent.analyticsTracker.get() as AnalyticsTracker,
                applicationConfig = appComponent.applicationConfig.get() as ApplicationConfig,
                hasBeenSeenDataStore = appComponent.seenDataStore.get() as SeenDataStore,
            )

            // Takes only the user repository and the tracker.
            52 -> LanguageViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Takes the holder's saved state and the user repository; no tracker is passed.
            53 -> EditProfileViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            // Takes saved state, the order repository, secureStorage from the static helper, and
            // the tracker.
            54 -> ReceiptViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                secureStorage = AppComponent.secureStorage(appComponent),
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // The contact-us repository is shared only with branches 0 and 9; the tracker goes in
            // as eventTrackingManager.
            55 -> RecommendStoreViewModel(
                eventTrackingManager = appComponent.analyticsTracker.get() as AnalyticsTracker,
                userRepository = appComponent.userRepository.get() as UserRepository,
                contactUsRepository = appComponent.contactUsRepository.get() as ContactUsRepository,
            )

            // Takes the order repository and the tracker only; no saved state.
            56 -> OrderTrackingViewModel(
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Pairs the config provider with the encryptor provider; branch 58 is the only other
            // branch that takes the encryptor.
            57 -> WebContentViewModel(
                remoteConfig = appComponent.config.get() as ConfigRepository,
                encryptor = appComponent.encryptor.get() as Encryptor,
            )

            // Six provider fields, including the encryptor and the promotion repository; nothing
            // comes from the holder.
            58 -> CouponViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                promotionRepository = appComponent.promotionRepository.get() as PromotionRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                sessionStore = appComponent.sessionStore.get() as SessionStore,
                encryptor = appComponent.encryptor.get() as Encryptor,
                dataRepository = appComponent.dataRepository.get() as DataRepository,
            )

            // Takes the order repository and the holder's saved state.
            59 -> OrderStatusViewModel(
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                savedStateHandle = viewModelHolder.savedStateHandle,
            )

            // The constructor calls its parameter torlaNiaRepository, and the value comes from the
            // rewardRepository provider cast to RewardRepository. This is the only branch that
            // reads that provider.
            60 -> TorlaNiaViewModel(
                torlaNiaRepository = appComponent.rewardRepository.get() as RewardRepository,
            )

            // The only branch given the app coroutineScope provider, cast to AppCoroutineScope. It
            // also takes the cacheManager and promotionRepository pair seen in branch 32.
            61 -> PromotionDetailViewModel(
                coroutineScope = appComponent.coroutineScope.get() as AppCoroutineScope,
                cacheManager = appComponent.cacheManager.get() as CacheManager,
                promotionRepository = appComponent.promotionRepository.get() as PromotionRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                savedStateHandle = viewModelHolder.savedStateHandle,
                secureStorage = AppComponent.secureStorage(appComponent),
            )

            // Takes the store repository, the tracker as eventTrackingManager, and the user
            // repository.
            62 -> MyStoreViewModel(
                eventTrackingManager = appComponent.analyticsTracker.get() as AnalyticsTracker,
                userRepository = appComponent.userRepository.get() as UserRepository,
                storeRepository = appComponent.storeRepository.get() as StoreRepository,
            )

            // Shares storeRepository, settings, the tracker and saved state with branch 64, and
            // adds the user repository.
            63 -> StoreLocatorViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                storeRepository = appComponent.storeRepository.get() as StoreRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                settings = appComponent.settings.get() as Settings,
                savedStateHandle = viewModelHolder.savedStateHandle,
            )

            // Builds with the same inputs as branch 63 without the user repository.
            64 -> StoreSearchViewModel(
                storeRepository = appComponent.storeRepository.get() as StoreRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                settings = appComponent.settings.get() as Settings,
                savedStateHandle = viewModelHolder.savedStateHandle,
            )

            // remoteConfig here comes from the static AppComponent.remoteConfig helper, not from
            // the config provider that fills the remoteConfig argument in branches 9, 15, 32 and
            // 33. tracker is the separate Tracker provider, passed beside analyticsTracker, and no
            // other branch reads it.
            65 -> OrderConfirmationViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                invitationRepository = appComponent.invitationRepository.get() as InvitationRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                secureStorage = AppComponent.secureStorage(appComponent),
                tracker = appComponent.tracker.get() as Tracker,
                remoteConfig = AppComponent.remoteConfig(appComponent),
                briefOrderDao = AppComponent.briefOrderDao(appComponent),
                resourceProvider = appComponent.resourceProvider.get() as ResourceProvider,
            )

            // deviceId must be a String from its provider, or the cast throws ClassCastException.
            // The consent id is worked out inside run before deviceId is fetched. So if that later
            // cast fails, a newly generated id has already been written, and no view model is
            // returned.
            66 -> ConsentScreenViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
                localStorage = appComponent.localStorage.get() as LocalStorage,
                consentScreenUuid = run {
                    // The provider's value is discarded. The line only runs that provider and
                    // checks that its result is a LibFile before the static LibFile.appsettings is
                    // read below.
                    appComponent.appSettings.get() as LibFile
                    // Reuses the stored consent screen id, or creates and stores a new one.
                    LibFile.appsettings.getString("consentScreenUUID", null)
                        ?: UUID.randomUUID().toString().also {
                            // Trace: on the first call getString returns null, so a random id is
                            // generated, stored under consentScreenUUID and passed on. On later
                            // calls the stored value is non-null, and the elvis branch, including
                            // this write, is skipped.
                            LibFile.appsettings.edit().putString("consentScreenUUID", it).apply()
                        }
                },
                deviceId = appComponent.deviceId.get() as String,
            )

            // Takes the holder's saved state, the user repository and the tracker.
            67 -> ContactPreferencesViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                analyticsTracker = appComponent.analyticsTracker.get() as AnalyticsTracker,
            )

            // Reads the notificationSettings provider cast to NotificationSettingsRepository; no
            // other branch uses that provider.
            68 -> NotificationSettingsViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                notificationSettings = appComponent.notificationSettings.get() as NotificationSettingsRepository,
            )

            // Takes only the saved state and the user repository, the same inputs as branch 53.
            69 -> UserDetailsViewModel(
                savedStateHandle = viewModelHolder.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
            )

            else -> throw AssertionError(providerId)
        }
    }
}
