/*
 * Drives the surprise bag order screen on a fixed layout. onCreate wires every button to its
 * action and sets up the Compose bag sheet, and observeViewModel then turns the flows of the order
 * view model and of orderActions into texts, visibility and messages. The order comes either from
 * load or, when an invitation id arrives and no order id is known, from the invitation lookup.
 * renderOrder picks the visible actions from the order state, and the sheet shares the invitation
 * loading, error and visibility states with the view handlers.
 */
package com.app.tgtg.activities.orderview.surprisebag

import app.items.discover.ActionDispatcher
import databinding.OrderStepBinding
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.viewModels
import app.invitation.OrderViewModels
import base.BaseActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import app.invitation.AnimatedVisibilityContent
import app.invitation.IntIdentityFunction
import app.invitation.surpriseBagFlagCoroutine
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import api.ApiException
import app.error.InvitationError
import app.invitation.ActivityAction
import app.invitation.ClearInvitationLambda
import app.invitation.InvitationClickAction
import app.invitation.InvitationFlowLambda
import app.invitation.InvitationToggleAction
import app.invitation.NavigationKeys
import app.invitation.OrderNavigationAction
import app.invitation.OrderViewModel
import app.invitation.SurpriseBagClickHandler
import app.invitation.SurpriseBagScreenContent
import app.invitation.SwipeActionListener
import app.invitation.acceptInvitationCoroutine
import app.invitation.invitationFromDeeplinkAction
import com.app.tgtg.R
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import notifications.LocalNotificationManager
import presentation.SurpriseBagPresenter

/**
 * The order screen of a surprise bag: its state, collecting it by swipe, rating it, and handing it
 * to a friend through an invitation (owner) or taking over a friend's order (collector).
 *
 * Opened with the order id under [NavigationKeys.Args.ORDER_ID], or with an invitation link whose
 * last path segment (or the extra [EXTRA_INVITATION_ID]) is the invitation's external id.
 */
class SurpriseBagOrderActivity : BaseActivity() {
    /**
     * Runs at construction, before any of the lazy view model lookups below can be made.
     */
    init {
        OrderViewModels.ensureRegistered()
    }

    /**
     * Created on first access; the click handlers, the sheet and observeViewModel all share this
     * one instance.
     */
    val viewModel: OrderViewModel by viewModels()

    /** Cancels the order and shows it as the backend has it then (provider 37). */
    val orderActions: app.order.viewmodel.OrderViewModel by viewModels()

    /** The screen's order view model, as the click handlers ask for it. */
    fun viewModel(): OrderViewModel = viewModel

    /**
     * Created on first use, with this activity as its context.
     */
    val localNotificationManager: LocalNotificationManager by lazy { LocalNotificationManager(this) }

    /** Emits each time the screen asks its content to show the bag sheet. */
    val surpriseBagFlag = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** True while the swipe-to-collect button may be swiped. */
    var isSwipeActive: Boolean = true

    /** The invitation received through a link, for the invitation card. */
    val invitationResponse: MutableState<InvitationFromDeeplinkResponse?> = mutableStateOf(null)
    /**
     * Set by the invitation toggle actions and read by the sheet as its loading and error state;
     * renderInvitationError shows an error once and then clears it.
     */
    val invitationError: MutableState<InvitationError?> = mutableStateOf(null)
    val invitationLoading: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the bag sheet shows; [surpriseBagFlag] opens it, its close button hides it. */
    val sheetVisible: MutableState<Boolean> = mutableStateOf(false)

    /** The rest of the content's state, which this screen's views show themselves. */
    private val viewStates = List(6) { mutableStateOf<Any?>(null) }

    /**
     * The handlers are wired first, then the sheet and the observers, and only then does the order
     * or invitation load start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.surprise_bag_order)

        // The click is ignored while isSwipeActive is false.
        requireViewById<Button>(R.id.sbo_redeem).setOnClickListener {
            if (isSwipeActive) SwipeActionListener(this).onSwipe()
        }
        requireViewById<Button>(R.id.sbo_ask_a_friend).setOnClickListener {
            // The action runs first and may set invitationError; only when it leaves none do the
            // two follow-up actions run, in this order, before any error is shown and cleared.
            InvitationToggleAction(this, invitationError, invitationLoading, 0).invoke()
            if (invitationError.value == null) {
                ActivityAction(this, 1).invoke()
                ActivityAction(this, 0).invoke()
            }
            renderInvitationError()
        }
        requireViewById<Button>(R.id.sbo_take_back).setOnClickListener {
            InvitationToggleAction(this, invitationError, invitationLoading, 1).invoke()
            if (invitationError.value == null) {
                // The invitation flow and the clearing run one after the other in the same
                // coroutine, so the clearing waits for the flow to return.
                lifecycleScope.launch { InvitationFlowLambda(viewModel)(); ClearInvitationLambda(viewModel)() }
            }
            renderInvitationError()
        }
        requireViewById<Button>(R.id.sbo_return_invitation).setOnClickListener {
            // Unlike the two handlers above, nothing follows this action except the error message.
            InvitationToggleAction(this, invitationError, invitationLoading, 2).invoke()
            renderInvitationError()
        }
        requireViewById<Button>(R.id.sbo_not_collected).setOnClickListener { ActivityAction(this, 5).invoke() }
        requireViewById<Button>(R.id.sbo_cancel).setOnClickListener {
            // Ignored before an order is loaded; the outcome comes back through the state and
            // error flows of orderActions observed below.
            viewModel.orderFlow.value?.let { orderActions.cancelOrder(it) }
        }
        // Only user changes are sent, not ratings set from code; the rating is truncated, so 3.5
        // stars sends 3.
        requireViewById<RatingBar>(R.id.sbo_rating).setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) SurpriseBagClickHandler(this, 0).invoke(rating.toInt())
        }
        requireViewById<Button>(R.id.sbo_open_store).setOnClickListener {
            // Ignored before an order is loaded; renderOrder also hides this button for charity
            // orders.
            viewModel.orderFlow.value?.let { OrderNavigationAction(it, this, 1).invoke() }
        }
        requireViewById<Button>(R.id.sbo_allergens).setOnClickListener {
            // Nothing happens for an order without allergen info, and renderOrder hides the button
            // for such an order too.
            viewModel.orderFlow.value?.allergensInfo?.let { SurpriseBagClickHandler(this, 1).invoke(it) }
        }
        requireViewById<Button>(R.id.sbo_back).setOnClickListener { ActivityAction(this, 3).invoke() }
        requireViewById<Button>(R.id.sbo_invitation_accept).setOnClickListener {
            // A tap with no received invitation does nothing.
            val invitation = invitationResponse.value?.invitation ?: return@setOnClickListener
            lifecycleScope.launch { acceptInvitationCoroutine(viewModel, invitation) }
        }
        requireViewById<Button>(R.id.sbo_invitation_decline).setOnClickListener {
            InvitationClickAction(this, invitationResponse, 0).invoke()
        }
        requireViewById<Button>(R.id.sbo_invitation_view_order).setOnClickListener {
            InvitationClickAction(this, invitationResponse, 1).invoke()
        }

        requireViewById<Button>(R.id.sbo_bag_info).setOnClickListener {
            lifecycleScope.launch { surpriseBagFlagCoroutine(this@SurpriseBagOrderActivity) }
        }
        requireViewById<ComposeView>(R.id.sbo_sheet).setContent {
            // Collected as Compose state, so the sheet redraws with each order; until the first
            // order arrives it draws nothing.
            val order = viewModel.orderFlow.collectAsState().value
            val scope = rememberCoroutineScope()
            if (order != null) {
                // The six viewStates fill the price, quantity, pickup, address, favourite and
                // rating slots in that order, and the order's quantity doubles as the bag id.
                Content(
                    SurpriseBagPresenter(order), order, order.quantity.toLong(), scope, viewStates[0], viewStates[1],
                    viewStates[2], viewStates[3], viewStates[4], viewStates[5], invitationLoading, invitationError,
                    sheetVisible, AnalyticsEvent.SCREEN_NEED_TO_KNOW, currentComposer, 0, 0,
                )
            }
        }

        observeViewModel()

        // The extra wins over the link; without the extra, a link ending in /abc gives abc.
        val invitationId = intent.getStringExtra(EXTRA_INVITATION_ID) ?: intent.data?.lastPathSegment
        // The invitation is looked up only when no order id is known yet; otherwise, and when no
        // invitation id came, the order itself loads.
        if (invitationId != null && viewModel.orderId == null) {
            lifecycleScope.launch { viewModel.invitationFromDeeplinkAction(invitationId) }
        } else {
            viewModel.load()
        }
    }

    private fun observeViewModel() {
        // Every flow gets its own coroutine in lifecycleScope, so all of them stop when the
        // activity is destroyed.
        lifecycleScope.launch { viewModel.orderFlow.collect { renderOrder(it) } }
        // Each value emitted here is copied into sheetVisible, which the sheet reads to slide in
        // or out.
        lifecycleScope.launch { surpriseBagFlag.collect { sheetVisible.value = it } }
        // Cancel results repaint the same views as the order flow, so whichever flow emits last is
        // what shows; null states are skipped.
        lifecycleScope.launch { orderActions.orderStateFlow.collect { if (it != null) renderOrder(it) } }
        lifecycleScope.launch {
            orderActions.errorEventsFlow.collect {
                // Two cancel error codes get their own strings. Any other error shows its message,
                // or the generic text when it has none, and an error that is not an ApiException
                // always takes that path.
                showMessage(
                    when ((it as? ApiException)?.code) {
                        "CANCEL_FAILED_ALREADY_CANCELLED" -> getString(R.string.sbo_cancel_already_cancelled)
                        "CANCEL_FAILED_DEADLINE_EXCEEDED" -> getString(R.string.sbo_cancel_deadline_exceeded)
                        else -> it.message ?: getString(R.string.generic_error)
                    },
                )
            }
        }
        lifecycleScope.launch {
            viewModel.pendingInvitation.collect { response ->
                invitationResponse.value = response
                // The card shows only while an invitation is pending, and its text falls back to
                // an empty sender name.
                val card = requireViewById<LinearLayout>(R.id.sbo_invitation_card)
                card.visibility = if (response != null) View.VISIBLE else View.GONE
                requireViewById<TextView>(R.id.sbo_invitation_text).text =
                    getString(R.string.sbo_invitation_offer, response?.invitation?.sender ?: "")
            }
        }
        lifecycleScope.launch {
            // Any emission hides the card, whatever it carries.
            viewModel.acceptedInvitation.collect {
                requireViewById<LinearLayout>(R.id.sbo_invitation_card).visibility = View.GONE
            }
        }
        // Each of these three flags shows its message only on true; false values do nothing.
        lifecycleScope.launch { viewModel.errorFlag.collect { if (it) showMessage(getString(R.string.sbo_invitation_error)) } }
        lifecycleScope.launch { viewModel.regionNotFound.collect { if (it) showMessage(getString(R.string.sbo_invitation_region_error)) } }
        lifecycleScope.launch { viewModel.invitationNotFound.collect { if (it) showMessage(getString(R.string.sbo_invitation_not_found)) } }
        lifecycleScope.launch { viewModel.errors.collect { showMessage(it.message ?: getString(R.string.generic_error)) } }
        // A true value closes the screen.
        lifecycleScope.launch { viewModel.redeeming.collect { if (it) finish() } }
        lifecycleScope.launch {
            // A created invitation is shared at once by its external id; null values are skipped.
            viewModel.createdInvitation.collect { invitation ->
                if (invitation != null) shareInvitation(invitation.externalId)
            }
        }
    }

    /**
     * A null order renders with the fallback title, the unknown state and quantity 0, and every
     * action stays hidden.
     */
    private fun renderOrder(order: Order?) {
        requireViewById<TextView>(R.id.sbo_title).text = order?.storeNameAndBranch ?: getString(R.string.sbo_title)
        requireViewById<TextView>(R.id.sbo_state).text = getString(R.string.sbo_state, (order?.state ?: OrderState.UNKNOWN).name)
        requireViewById<TextView>(R.id.sbo_quantity).text = getString(R.string.sbo_quantity, order?.quantity ?: 0)
        // Each action follows the order state: ACTIVE shows redeem, ask a friend and cancel;
        // COLLECTION_OFFERED shows take back; COLLECTION_DELEGATED shows redeem, return invitation
        // and not collected.
        val owner = order != null && order.state == OrderState.ACTIVE
        val offered = order?.state == OrderState.COLLECTION_OFFERED
        val delegated = order?.state == OrderState.COLLECTION_DELEGATED
        requireViewById<Button>(R.id.sbo_redeem).visibility = visibleIf(owner || delegated)
        requireViewById<Button>(R.id.sbo_ask_a_friend).visibility = visibleIf(owner)
        requireViewById<Button>(R.id.sbo_cancel).visibility = visibleIf(owner)
        requireViewById<Button>(R.id.sbo_take_back).visibility = visibleIf(offered)
        requireViewById<Button>(R.id.sbo_return_invitation).visibility = visibleIf(delegated)
        requireViewById<Button>(R.id.sbo_not_collected).visibility = visibleIf(delegated)
        requireViewById<RatingBar>(R.id.sbo_rating).visibility = visibleIf(order?.state == OrderState.REDEEMED)
        // Runs on every render of a redeemed order, binding the step view again each time.
        if (order?.state == OrderState.REDEEMED) ActionDispatcher(OrderStepBinding.bind(requireViewById(R.id.sbo_order_step)), 4).invoke()
        requireViewById<Button>(R.id.sbo_open_store).visibility = visibleIf(order != null && !order.isCharity)
        requireViewById<Button>(R.id.sbo_allergens).visibility = visibleIf(order?.allergensInfo != null)
    }

    private fun renderInvitationError() {
        when (invitationError.value) {
            InvitationError.DISABLE_INVITATION -> showMessage(getString(R.string.sbo_invitation_disable_error))
            InvitationError.GENERIC -> showMessage(getString(R.string.sbo_invitation_generic_error))
            null -> Unit
        }
        // Cleared after showing, so the next tap does not report the same error again.
        invitationError.value = null
    }

    private fun showMessage(message: String) {
        // The message view stays visible once shown; a later message only replaces its text.
        val view = requireViewById<TextView>(R.id.sbo_message)
        view.text = message
        view.visibility = View.VISIBLE
    }

    private fun shareInvitation(externalId: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.sbo_invitation_share, externalId))
        // The chooser lists the apps that accept plain text.
        startActivity(Intent.createChooser(send, getString(R.string.sbo_invitation_share_title)))
    }

    private fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    /**
     * The screen's composable content, called with its composer and changed flags as compiled
     * Compose code calls it: the bag sheet, which slides in and out with [visibilityState]. It
     * registers [SurpriseBagScreenContent] to run it again when that state changes.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun Content(
        presenter: SurpriseBagPresenter,
        order: Order,
        bagId: Long,
        scope: CoroutineScope,
        priceState: MutableState<*>,
        quantityState: MutableState<*>,
        pickupState: MutableState<*>,
        addressState: MutableState<*>,
        favouriteState: MutableState<*>,
        ratingState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        visibilityState: MutableState<*>,
        dialogConfig: AnalyticsEvent,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        // Opens the restart group under a fixed key. The group is closed below, where a non-null
        // scope gets a lambda that calls Content again with the same arguments.
        val restart = composer.startRestartGroup(CONTENT_GROUP_KEY)
        // Read once per run, so a change to the state shows only after the group restarts; the
        // value must be a Boolean or the cast throws.
        val visible = visibilityState.value as Boolean
        val sheet = AnimatedVisibilityContent(bagId, order, visibilityState, scope, visibilityState)
        // The body is called through a cast to a function of composer and flags, with the restart
        // group's composer and no changed flags.
        val body: @Composable () -> Unit = {
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = IntIdentityFunction.INT_IDENTITY as (Int) -> Int),
                exit = slideOutVertically(targetOffsetY = IntIdentityFunction.OTHER_IDENTITY as (Int) -> Int),
                content = sheet as @Composable AnimatedVisibilityScope.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(restart, 0)
        // When endRestartGroup returns null, no restart lambda is registered.
        restart.endRestartGroup()?.updateScope(
            SurpriseBagScreenContent(
                this, presenter, order, bagId, scope, priceState, quantityState, pickupState, addressState,
                favouriteState, ratingState, loadingState, errorState, visibilityState, dialogConfig, changed, changed1,
            ),
        )
    }

    companion object {
        /** The invitation's external id, for an invitation opened without a link. */
        const val EXTRA_INVITATION_ID = "invitation_id"

        /** The key under which [Content] keeps its recomposition group. */
        private const val CONTENT_GROUP_KEY = 0x5b0a9e

        /** The action that opens a store's screen, with the store's id under [EXTRA_STORE_ID]. */
        const val ACTION_SHOW_STORE = "com.app.tgtg.action.SHOW_STORE"
        const val EXTRA_STORE_ID = "store_id"

        /** Offers the shown order to a friend: creates its invitation, then shares it. */
        fun Activity.showInvitationDialog() {
            (this as? SurpriseBagOrderActivity)?.viewModel?.createInvitation()
        }

        /** Opens the order screen for [order], or for the order an invitation hands over. */
        fun Activity.startOrderActivity(order: Order? = null, orderData: OrderDataForInvitation? = null) {
            // Does nothing without either id; the order's id wins over the id in the invitation
            // data.
            val orderId = order?.orderId ?: orderData?.orderId ?: return
            startActivity(
                Intent(this, SurpriseBagOrderActivity::class.java).putExtra(NavigationKeys.Args.ORDER_ID, orderId),
            )
        }

        /** Opens the store's screen. */
        fun Activity.startStoreSelectActivity(storeId: String) {
            // setPackage keeps the implicit intent inside this app, so only one of its own
            // activities can answer it.
            startActivity(Intent(ACTION_SHOW_STORE).setPackage(packageName).putExtra(EXTRA_STORE_ID, storeId))
        }
    }
}
