/*
 * Drives a hand-written composer instead of composable function syntax. Each local UI flag
 * (payment-options visibility, popup anchor and visibility, dismiss time, overlay) lives in a slot
 * that is read, checked against Slots.EMPTY by identity, and filled with updateValue only on the
 * first composition, so later recompositions reuse the same state objects. View-model flows are
 * collected into states that are read through value further down. These shared state objects are
 * handed to lambdas and to CheckoutContent.render. Every group opened on the composer is closed in
 * matching order, which keeps slot positions stable between compositions.
 */
package app.checkout

import anim.ScopedLambda
import anim.Specs
import base.IndexedLambda
import box.BoxPolicies
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import content.CheckoutContent
import kotlinx.coroutines.flow.MutableStateFlow
import main.ActivityState
import main.HostActivity
import measure.Coordinates
import modifier.Alignments
import modifier.ModifierRoot
import androidx.navigation.NavBackStackEntry
import node.NodeSetters
import outlines.ComposeOutlines
import paymentsheet.PaymentSheets
import popup.Popups
import runtime.ComposerApi
import runtime.ComposerImplementation
import runtime.Effects
import runtime.MutableLongValue
import runtime.MutableValue
import runtime.NodeApplier
import runtime.ScopeHolder
import runtime.SkippableUpdate
import runtime.Slots
import runtime.SnapshotLongValue
import runtime.StateLambda
import runtime.StructuralPolicy
import state.StateFunctions
import tracking.TrackingEvent
import tracking.TrackingParam
import androidx.compose.animation.AnimatedContentScope
import ui.UiHelpers
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Composable body of the sheet's "checkout" destination. It reads state from the sheet's view
 * model and renders the checkout content, a popup, the payment-options sheet and an overlay
 * inside one box node.
 */
class CheckoutDestinationContent(val sheet: CheckoutSheet) :
    (AnimatedContentScope, NavBackStackEntry, ComposerApi, Int) -> Unit {

    override fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composerApi: ComposerApi,
        changed: Int,
    ) {
        // This runs on every recomposition, so whenever this destination redraws it pushes a
        // present sheet back to expanded. A null behavior is skipped.
        sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val priceSpecificationState = StateFunctions.collect(sheet.checkoutViewModel().selectedPriceSpecification, composerApi)
        val priceState = StateFunctions.collect(sheet.checkoutViewModel().voucherPriceFlow, composerApi)
        val quantityState = StateFunctions.collect(sheet.checkoutViewModel().quantityFlow, composerApi)
        val userAddressState = StateFunctions.collect(sheet.checkoutViewModel().addressState, composerApi)
        // When getItem() returns null this is false, because null never equals MANUFACTURER.
        val isManufacturerItem = sheet.checkoutViewModel().getItem()?.itemType == ItemType.MANUFACTURER
        // Both isoCode and estimatedDelivery are null for non-manufacturer items, or when any link
        // in the chain is null.
        val isoCode = (sheet.checkoutViewModel().getItem() as? ManufacturerItem)
            ?.store?.storeLocation?.address?.pickupCountry?.isoCode
        val estimatedDelivery = (sheet.checkoutViewModel().getItem() as? ManufacturerItem)
            ?.information?.manufacturerInformation?.estimatedDelivery
        // The composer passed in must be a ComposerImplementation, or this cast throws.
        val composer = composerApi as ComposerImplementation
        // This sentinel is compared with === to tell a slot that has never been written from one
        // holding a stored value.
        val empty = Slots.EMPTY

        // Coroutine scope remembered across recompositions
        var scopeHolder = ComposeOutlines.startGroupsAndNext(composer, 773894976, -492369756)
        // Only the first composition finds EMPTY here. The new scope is saved through storeScope,
        // and the ScopeHolder cast below depends on that stored value.
        if (scopeHolder === empty) {
            scopeHolder = ComposeOutlines.storeScope(
                Effects.createCompositionScope(EmptyCoroutineContext, composer),
                composer,
            )
        }
        composer.end(false)
        val coroutineScope = (scopeHolder as ScopeHolder).scope

        // Starts as false, so the payment-options sheet is hidden at first. ScopedLambda,
        // SheetCloseLambda, IndexedLambda and StateLambda all receive this same object.
        var paymentOptionsSlot = ComposeOutlines.endAndStartGroup(composer, false, 1217504024)
        if (paymentOptionsSlot === empty) {
            paymentOptionsSlot = StateFunctions.mutableValueOf(false, StructuralPolicy.INSTANCE)
            composer.updateValue(paymentOptionsSlot)
        }
        val paymentOptionsVisible = paymentOptionsSlot as MutableValue
        composer.end(false)

        val paymentOptionsState = StateFunctions.collect(sheet.checkoutViewModel().paymentMethodsFlow, composer)
        val selectedPaymentState = StateFunctions.collect(sheet.checkoutViewModel().selectedPaymentMethod, composer)
        val zeroTotalState = StateFunctions.collect(sheet.checkoutViewModel().zeroTotalFlow, composer)
        val loadingState = StateFunctions.collect(sheet.checkoutViewModel().loadingState, composer)
        // Any non-null create-order state navigates to the errorView route. With no navController
        // nothing happens.
        if (StateFunctions.collect(sheet.checkoutViewModel().createOrderState, composer).value != null) {
            val navController = sheet.navController
            if (navController != null) {
                navController.navigate("errorView")
            }
        }

        // The anchor starts null. The popup further down renders only after it holds Coordinates,
        // and render receives this same object as popupAnchor.
        composer.startGroup(1217526155)
        var anchorSlot = composer.nextSlot()
        if (anchorSlot === empty) {
            anchorSlot = StateFunctions.mutableValueOf(null, StructuralPolicy.INSTANCE)
            composer.updateValue(anchorSlot)
        }
        val popupAnchor = anchorSlot as MutableValue
        // Popup visibility starts as false. The popup's dismiss lambda and onShowPopup both share
        // this state.
        var popupSlot = ComposeOutlines.endAndStartGroup(composer, false, 1217529240)
        if (popupSlot === empty) {
            popupSlot = StateFunctions.mutableValueOf(false, StructuralPolicy.INSTANCE)
            composer.updateValue(popupSlot)
        }
        val popupVisible = popupSlot as MutableValue
        composer.end(false)

        val sheetState = UiHelpers.rememberSheetState(true, composer, 6, 2)

        composer.startGroup(1217536517)
        var dismissSlot = composer.nextSlot()
        if (dismissSlot === empty) {
            // The dismiss time starts at 0 and is stored as a long state. Both PopupDismissLambda
            // instances built below receive it.
            dismissSlot = SnapshotLongValue(0L)
            composer.updateValue(dismissSlot)
        }
        val dismissTime = dismissSlot as MutableLongValue
        // Starts as false. The animated overlay near the end is passed the negation of this value,
        // so the overlay begins shown.
        var overlaySlot = ComposeOutlines.endAndStartGroup(composer, false, 1217540580)
        if (overlaySlot === empty) {
            overlaySlot = StateFunctions.mutableValueOf(false, StructuralPolicy.INSTANCE)
            composer.updateValue(overlaySlot)
        }
        val overlayHidden = overlaySlot as MutableValue
        composer.end(false)

        // requireActivity throws if the sheet is detached. An activity that is not a HostActivity
        // gets a fresh ActivityState(0, 0, null) flow instead, so activityState always has a flow
        // to collect.
        val hostActivity = sheet.requireActivity() as? HostActivity
        val activityStateFlow = hostActivity?.uiState ?: MutableStateFlow(ActivityState(0, 0, null))
        val activityState = StateFunctions.collect(activityStateFlow, composer)
        // The current payment options list is passed as the key, together with a
        // PaymentOptionsEffect that holds the options and price-specification states.
        Effects.launchedEffect(
            paymentOptionsState.value as List<*>,
            PaymentOptionsEffect(sheet, paymentOptionsState, priceSpecificationState, null),
            composer,
        )

        composer.startGroup(1217561033)
        // The popup needs both conditions: visibility true and a non-null anchor. If either is
        // missing, nothing is drawn and the inner group is skipped.
        if (popupVisible.value as Boolean) {
            val anchorValue = popupAnchor.value as Coordinates?
            if (anchorValue != null) {
                composer.startGroup(545514287)
                // The dismiss lambda is stored in a slot so the same instance is passed to
                // Popups.show on every recomposition.
                var onDismissSlot = composer.nextSlot()
                if (onDismissSlot === empty) {
                    onDismissSlot = PopupDismissLambda(popupVisible, dismissTime)
                    composer.updateValue(onDismissSlot)
                }
                val onDismiss = onDismissSlot as () -> Unit
                composer.end(false)
                Popups.show(popupVisible, anchorValue, onDismiss, composer, 454)
            }
        }
        composer.end(false)

        composer.startGroup(1217574893)
        if (paymentOptionsVisible.value as Boolean) {
            // Splits the options into saved Adyen payments and all the rest. For example, [saved
            // card, Google Pay, saved card] gives two saved and one other. Both filters cast every
            // element to PaymentMethods.
            val savedPayments = (paymentOptionsState.value as List<*>).filter {
                (it as PaymentMethods).providerType == ProviderType.ADYEN_SAVED_PAYMENT
            }
            val otherPayments = (paymentOptionsState.value as List<*>).filter {
                (it as PaymentMethods).providerType != ProviderType.ADYEN_SAVED_PAYMENT
            }
            // The open and close lambdas both get the remembered coroutineScope, sheetState and
            // paymentOptionsVisible, which ties the sheet's animation to the visibility flag.
            PaymentSheets.show(
                sheetState,
                savedPayments,
                otherPayments,
                ScopedLambda(coroutineScope, sheet, sheetState, paymentOptionsVisible, 6),
                SheetCloseLambda(coroutineScope, sheetState, paymentOptionsVisible, 0),
                activityState.value as ActivityState?,
                composer,
                262720,
            )
            val trackingViewModel = sheet.checkoutViewModel()
            val options = paymentOptionsState.value as List<PaymentMethods>
            // Options whose paymentType is null are left out, so this list can be shorter than
            // options. For example, three options with one null type give two names.
            val paymentTypes = ArrayList<String>()
            for (method in options) {
                val typeName = method.paymentType?.name
                if (typeName != null) {
                    paymentTypes.add(typeName)
                }
            }
            // Tracked once per options list shown, not on every recomposition.
            Effects.launchedEffect(options, {
                // The ITEM_TYPE value is null when no item is loaded.
                trackingViewModel.trackEventWithParams(
                    TrackingEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
                    mapOf(
                        Pair(TrackingParam.PAYMENT_TYPES, paymentTypes),
                        Pair(TrackingParam.ITEM_TYPE, trackingViewModel.getItem()?.itemTypeForTrackingValue()),
                    ),
                )
            }, composer)
        }
        composer.end(false)

        // Box layout node holding the checkout content and the animated overlay
        composer.startGroup(733328855)
        val modifier = ModifierRoot.INSTANCE
        // The Box measure policy uses the content alignment. The false argument is passed through
        // as given.
        val measurePolicy = BoxPolicies.measurePolicy(Alignments.BOX_CONTENT, false, composer)
        composer.startGroup(-1323940314)
        // The compound key hash and current locals are read before the node starts, so they
        // describe this position in the composition.
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentLocalMap()
        val factory = NodeSetters.CONSTRUCTOR
        val materializer = androidx.compose.ui.layout.a_2.j(modifier)
        // The node can only be built with a NodeApplier. Any other applier calls invalidApplier
        // and then throws NullPointerException.
        if (composer.applier !is NodeApplier) {
            PaymentSheets.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On first insertion a new node is created from the factory. Otherwise the node already in
        // the slot table is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // The measure policy and locals are pushed through Effects.update with their setters.
        Effects.update(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        Effects.update(composer, localMap, NodeSetters.SET_LOCALS)
        val setKeyHash = NodeSetters.SET_KEY_HASH
        // The key hash is written on insertion, or when the value stored in the slot differs from
        // the current hash.
        if (composer.inserting || composer.nextSlot() != keyHash) {
            ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeOutlines.materialize(0, materializer, SkippableUpdate(composer), composer, 2058660585)
        val boxScope = androidx.compose.foundation.layout.a_2.a

        val onBack = SheetCallback(sheet, 1)
        val priceSpecification = priceSpecificationState.value as PriceSpecification?
        val quantity = (quantityState.value as Number).toInt()
        val pickupInterval = sheet.checkoutViewModel().getItem()?.pickupInterval
        val logoUrl = sheet.checkoutViewModel().getItem()?.logoPicture?.currentUrl
        val displayName = sheet.checkoutViewModel().getItem()?.displayName
        val termsUrl = sheet.checkoutViewModel().getTermsUrl()
        val limitViewModel = sheet.checkoutViewModel()
        // The item's userPurchaseLimit is used unless it is null or 0; then itemsAvailable is
        // used, or 0 with no item. Examples: limit 3 with 10 available gives 3; limit 0 with 10
        // available gives 10; a null limit with no item gives 0.
        val userPurchaseLimit = if (limitViewModel.getItem()?.userPurchaseLimit != null) {
            val limitItem = limitViewModel.getItem()
            if (limitItem == null || limitItem.userPurchaseLimit != 0) {
                limitViewModel.getItem()!!.userPurchaseLimit
            } else {
                limitViewModel.getItem()?.itemsAvailable ?: 0
            }
        } else {
            limitViewModel.getItem()?.itemsAvailable ?: 0
        }
        val selectedPaymentMethod = selectedPaymentState.value as PaymentMethods?
        val coverUrl = sheet.checkoutViewModel().getItem()?.information?.coverPicture?.currentUrl
        val userAddress = userAddressState.value as UserAddress?
        val price = priceState.value as Price?
        val deliveryMethod = sheet.checkoutViewModel().getItem()?.store?.deliveryMethod
        // A store with no delivery method gets -1. Otherwise the index comes from
        // DeliveryMethodMappings.
        val deliveryIndex = if (deliveryMethod == null) {
            -1
        } else {
            DeliveryMethodMappings.indexOf(deliveryMethod)
        }
        // Index 3 and every other value, including -1, resolve to the same string resource. Only
        // indices 1 and 2 get their own labels.
        val deliveryLabel = when (deliveryIndex) {
            1 -> sheet.getString(2132018387)
            2 -> sheet.getString(2132018389)
            3 -> sheet.getString(2132018388)
            else -> sheet.getString(2132018388)
        }
        // This is true whenever the config has any bankTransactionFee set, whatever its amount.
        val hasBankTransactionFee = sheet.checkoutViewModel().configRepository.config().bankTransactionFee != null
        val showCardIssueWarning = sheet.checkoutViewModel().configRepository.config().showCardIssueWarning
        val zeroTotal = zeroTotalState.value as Boolean
        val context = sheet.context
        // Requires a loaded item. Unlike the earlier reads, a null getItem() throws here.
        val currentItem = sheet.checkoutViewModel().getItem()!!
        val itemLabel = UiHelpers.itemLabel(context, currentItem)
        val isLoading = loadingState.value as Boolean
        val sheetAction4 = SheetAction(sheet, 4)
        val sheetAction5 = SheetAction(sheet, 5)
        val sheetAction6 = SheetAction(sheet, 6)
        val indexedLambda = IndexedLambda(28, paymentOptionsVisible, sheet)
        val stateLambda = StateLambda(paymentOptionsVisible, sheet, selectedPaymentState, zeroTotalState, 4)
        val sheetAction7 = SheetAction(sheet, 7)
        val sheetAction8 = SheetAction(sheet, 8)
        val sheetHandler = SheetHandler(sheet, 0)
        // onShowPopup is built once and reused. It is a PopupDismissLambda given dismissTime and
        // popupVisible in swapped order plus a trailing 1.
        composer.startGroup(545715652)
        var onShowPopupSlot = composer.nextSlot()
        if (onShowPopupSlot === empty) {
            onShowPopupSlot = PopupDismissLambda(dismissTime, popupVisible, 1)
            composer.updateValue(onShowPopupSlot)
        }
        val onShowPopup = onShowPopupSlot as () -> Unit
        composer.end(false)
        // popupAnchor, overlayHidden and onShowPopup are passed as the state objects and lambda
        // themselves, not as their values. The trailing integers are passed through unchanged.
        CheckoutContent.render(
            priceSpecification,
            quantity,
            price,
            pickupInterval,
            logoUrl,
            displayName,
            termsUrl,
            sheetAction4,
            userPurchaseLimit,
            sheetAction5,
            sheetAction6,
            onBack,
            indexedLambda,
            stateLambda,
            sheetAction7,
            sheetAction8,
            selectedPaymentMethod,
            sheetHandler,
            isLoading,
            isManufacturerItem,
            coverUrl,
            isoCode,
            estimatedDelivery,
            userAddress,
            deliveryLabel,
            hasBankTransactionFee,
            showCardIssueWarning,
            zeroTotal,
            itemLabel,
            popupAnchor,
            overlayHidden,
            onShowPopup,
            composer,
            4104,
            2097152,
            805310464,
            54,
        )
        // The first argument is true while overlayHidden is false. The two animation specs are
        // each built from Specs.tween(300, 0, null, 6). CheckoutSingletons.overlayContent is
        // passed as the content.
        kotlin.jvm.internal.q_2.d(
            !(overlayHidden.value as Boolean),
            boxScope.a(modifier, Alignments.OVERLAY_POSITION),
            androidx.compose.animation.b_2.c(Specs.tween(300, 0, null, 6), 2),
            androidx.compose.animation.b_2.d(Specs.tween(300, 0, null, 6), 2),
            null,
            CheckoutSingletons.overlayContent,
            composer,
            200064,
            16,
        )
        // Closes the node and the groups opened for the box. This must be the last call, so that
        // every group opened since the box's first startGroup is balanced.
        ComposeOutlines.endNodeGroups(composer, false, true, false, false)
    }
}
