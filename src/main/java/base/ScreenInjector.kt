/*
 * Fills an activity's injected fields by matching its runtime type. BaseActivity calls it before
 * super.onCreate. Only ItemViewActivity has a branch, so other screens pass through unchanged.
 */
package base

import analytics.AnalyticsTracker
import app.di.AppComponent
import com.app.tgtg.activities.itemview.ItemViewActivity
import config.CheckoutConfig
import formatting.PriceFormatter
import repository.ConfigRepository
import utils.DiscountLabelMapper

/** Sets the @Inject fields of the screens in com.app.tgtg.activities from the app component. */
internal object ScreenInjector {
    fun inject(activity: BaseActivity, appComponent: AppComponent) {
        when (activity) {
            is ItemViewActivity -> {
                activity.analytics = appComponent.analyticsTracker.get() as AnalyticsTracker
                // A new CheckoutConfig wraps the component's config repository on each injection.
                activity.checkoutConfig = CheckoutConfig(appComponent.config.get() as ConfigRepository)
                activity.discountLabelMapper = DiscountLabelMapper()
                activity.priceFormatter = PriceFormatter
            }
        }
    }
}
