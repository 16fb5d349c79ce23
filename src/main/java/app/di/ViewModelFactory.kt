package app.di

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/** Implemented by the Application, which holds the app-wide component. */
interface AppComponentOwner {
    val appComponent: AppComponent
}

/**
 * The view-model factory of the screens (`by viewModels()`, `activityViewModels()`,
 * `navGraphViewModels`): each view model gets its own [SavedStateViewModelComponent] over the
 * handle of its entry, and is built by the provider that [providerIds] names for its class. Other
 * view models are built by the creators [register]ed for their class.
 */
class ViewModelFactory(
    private val appComponent: AppComponent,
    val retainedComponent: ActivityRetainedComponent,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val component = SavedStateViewModelComponent(appComponent, retainedComponent, extras.createSavedStateHandle())
        val providerId = providerIds[modelClass]
        val viewModel: Any = if (providerId != null) {
            LazyProvider(appComponent, component, providerId).get()
        } else {
            // A library's own view model (such as the biometric prompt's) is built as the default factory would.
            val creator = creators[modelClass] ?: return ViewModelProvider.NewInstanceFactory().create(modelClass)
            creator(component)
        }
        return modelClass.cast(viewModel)!!
    }

    companion object {
        /** The provider id (ScreenViewModelProvider) of each view model class it builds. */
        @JvmField
        val providerIds: Map<Class<*>, Int> = mapOf(
            roadblock.SDR2explosionroadblockViewModel::class.java to 0,
            adcountdown.AdCountdownService::class.java to 1,
            feedback.o7feedbackNotificatioViewModel::class.java to 2,
            productlist.ProductListViewModelOwner::class.java to 3,
            map.MapViewModel::class.java to 4,
            viewerfocus.B8guessharderforviewerfocusViewModel::class.java to 5,
            countryregion.CountryRegionViewModel::class.java to 6,
            app.checkout2.CheckoutViewModel::class.java to 7,
            faq.FaqDeletionDataVsPersonalViewModel::class.java to 8,
            ordersupport.OrderSupportViewModel::class.java to 9,
            listing.V4ListViewModelOwner::class.java to 10,
            browse.ProductBrowseViewModel::class.java to 11,
            detail.DataDetailViewModel::class.java to 12,
            productdetail.ProductDetailViewModel::class.java to 13,
            product.ProductService::class.java to 14,
            checkoutsheet.CheckoutSheet::class.java to 15,
            servicerequest.ServiceRequestViewModel::class.java to 16,
            app.checkout2.CheckoutViewModelOwner::class.java to 17,
            search.SearchViewModel::class.java to 18,
            app.seltaria.favorites.SeltaRiaFavoritesViewModel::class.java to 19,
            offer.ProductOfferViewModel::class.java to 20,
            vouchers.VoucherListViewModel::class.java to 21,
            stamps.StampCardViewModel::class.java to 22,
            usersession.AccountSessionViewModel::class.java to 23,
            gallery.GalleryViewModel::class.java to 24,
            overview.DataOverviewViewModel::class.java to 25,
            home.BannerViewModel::class.java to 26,
            profile.ProfileDetailViewModel::class.java to 27,
            purchase.PurchaseViewModel::class.java to 28,
            app.checkout2.PaymentViewModel::class.java to 29,
            invitation.wffinvitationmainViewModel::class.java to 30,
            cart.CartViewModel::class.java to 31,
            promotions.PromotionsViewModel::class.java to 32,
            home.HomeViewModel::class.java to 33,
            promotionoverview.PromotionOverviewViewModel::class.java to 34,
            menu.MenuViewModel::class.java to 35,
            stamps.UpdateStampsCoroutine::class.java to 36,
            app.order.viewmodel.OrderViewModel::class.java to 37,
            help.HelpViewModel::class.java to 38,
            userprofile.UserProfileViewModel::class.java to 39,
            viewerfocus.ViewerFocusResultViewModel::class.java to 40,
            preferences.UserPreferencesViewModel::class.java to 41,
            verification.VerificationViewModel::class.java to 42,
            notifications.NotificationPermissionViewModel::class.java to 43,
            orderhistory.OrderHistoryViewModel::class.java to 44,
            orderdetail.OrderDetailViewModel::class.java to 45,
            appinfo.AppInfoViewModel::class.java to 46,
            app.checkout2.PaymentFragmentViewModel::class.java to 47,
            rating.RatingViewModel::class.java to 48,
            app.postpurchase.consent.ConsentFlowViewModel::class.java to 49,
            survey.SurveyViewModel::class.java to 50,
            app.account.AccountOverviewViewModel::class.java to 51,
            language.LanguageViewModel::class.java to 52,
            editprofile.EditProfileViewModel::class.java to 53,
            receipt.ReceiptViewModel::class.java to 54,
            app.eldevia.RecommendStoreViewModel::class.java to 55,
            ordertracking.OrderTrackingViewModel::class.java to 56,
            webcontent.WebContentViewModel::class.java to 57,
            coupons.CouponViewModel::class.java to 58,
            orderstatus.OrderStatusViewModel::class.java to 59,
            app.torlania.TorlaNiaViewModel::class.java to 60,
            promotions.PromotionDetailViewModel::class.java to 61,
            app.eldevia.MyStoreViewModel::class.java to 62,
            storelocator.StoreLocatorViewModel::class.java to 63,
            storelocator.StoreSearchViewModel::class.java to 64,
            orderstatus.OrderConfirmationViewModel::class.java to 65,
            consentscreen.ConsentScreenViewModel::class.java to 66,
            contactpreferences.ContactPreferencesViewModel::class.java to 67,
            notificationsettings.NotificationSettingsViewModel::class.java to 68,
            userdetails.UserDetailsViewModel::class.java to 69,
        )

        private val creators = java.util.concurrent.ConcurrentHashMap<Class<*>, (SavedStateViewModelComponent) -> ViewModel>()

        /** Lets view models that no provider builds be created from the component of their entry. */
        @JvmStatic
        fun register(modelClass: Class<out ViewModel>, creator: (SavedStateViewModelComponent) -> ViewModel) {
            creators[modelClass] = creator
        }

        /**
         * The factory of an activity's screens: the app component with the activity's retained
         * component, which outlives configuration changes (it is kept in the activity's view-model
         * store) and is cleared with the activity.
         */
        @JvmStatic
        fun forActivity(activity: ComponentActivity): ViewModelFactory {
            val app = appComponent(activity)
            val holder = ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    modelClass.cast(RetainedComponentHolder(ActivityRetainedComponent(app)))!!
            })[RetainedComponentHolder::class.java]
            return ViewModelFactory(app, holder.component)
        }

        /** The factory of a fragment's view models: that of its activity. */
        @JvmStatic
        fun forFragment(fragment: Fragment): ViewModelFactory = forActivity(fragment.requireActivity())

        /** The app-wide component of the running app. */
        @JvmStatic
        fun appComponent(context: Context): AppComponent =
            (context.applicationContext as AppComponentOwner).appComponent
    }
}

/** Keeps an activity's retained component across configuration changes. */
internal class RetainedComponentHolder(
    val component: ActivityRetainedComponent,
) : ViewModel() {
    override fun onCleared() {
        (component.factoryProvider.get() as RetainedLifecycleImpl).dispatchOnCleared()
    }
}
