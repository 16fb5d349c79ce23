/*
 * Acts as a restart block for the activity's Content composable. It holds every argument of one
 * Content call and, when invoked with a Composer, calls Content again with those values. The
 * suppressions turn off visibility errors, letting this file use members that Kotlin would
 * otherwise hide from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.invitation

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import presentation.SurpriseBagPresenter

// Recomposes the activity's content with the captured arguments.
class SurpriseBagScreenContent(
    private val activity: SurpriseBagOrderActivity,
    private val presenter: SurpriseBagPresenter,
    private val order: Order,
    private val bagId: Long,
    private val scope: CoroutineScope,
    private val priceState: MutableState<*>,
    private val quantityState: MutableState<*>,
    private val pickupState: MutableState<*>,
    private val addressState: MutableState<*>,
    private val favouriteState: MutableState<*>,
    private val ratingState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val visibilityState: MutableState<*>,
    private val dialogConfig: AnalyticsEvent,
    private val flags: Int,
    private val extraFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed flags are ignored, and Content is called again with exactly the
     * captured arguments and flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The expression flags or 1 sets the lowest bit before updateChangedFlags, so 6 becomes 7
        // and 7 stays 7. The extraFlags value goes through updateChangedFlags without that bit.
        // The arguments are matched by position, so their order must follow Content's parameter
        // list exactly.
        activity.Content(presenter, order, bagId, scope, priceState, quantityState, pickupState, addressState, favouriteState, ratingState, loadingState, errorState, visibilityState, dialogConfig, composer, updateChangedFlags(flags or 1), updateChangedFlags(extraFlags))
    }
}
