/*
 * Turns one target object plus an integer kind into a zero-argument callback: invoke() switches on
 * kind and either computes a value from the target or runs a side effect. Kinds that perform UI
 * actions are routed to performAction(), and kinds that need a progress dialog are routed to
 * createProgressDialog(). Both of those switch on the same kind again, so a kind has to be handled
 * the same way in all three places. Each branch casts target to the type it expects, so pairing a
 * kind with the wrong target throws ClassCastException when invoked, not when constructed.
 * ItemCardAdapter uses kind 0 with an ItemCardViewHolder as the action run when a countdown
 * finishes.
 */
package app.items.discover

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.core.app.ActivityOptionsCompat
import app.ViewHelpers
import autorefund.AutoRefundController
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragmentWeb
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.TGTGLoadingView
import databinding.OrderStepBinding
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import descriptors.ContextDescriptor
import dialogs.DialogHost
import dialogs.ProgressDialogHandle
import discover.ItemRowFavorite
import discover.ItemRowHolder
import discover.PolymorphicBuilder
import flows.FlowWrapper
import kotlin.jvm.internal.Lambda
import kotlin.ranges.IntRange
import kotlinx.serialization.descriptors.SerialDescriptor
import listeners.ListenerHolder
import logging.Logger
import mediator.MediatorState
import navigation.NavigationHolder
import notifications.NotificationSettingsView
import ranges.RangeSlice
import serialization.buildSerialDescriptor
import app.eldevia.StoreLoginBaseFragment
import utils.ContextUtils
import viewmodels.ProfileOwnerHost
import viewmodels.ProfileViewModel
import viewmodels.StoreOwnerHost
import viewmodels.StoreViewModel

/**
 * Both properties are fixed at construction, so invoking the same instance again repeats the same
 * action or builds a fresh value each time.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * Value-producing kinds return their object; kinds routed to performAction() return Unit, so a
     * caller that needs a value must pass a kind that produces one.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            performAction()
        }

        1 -> {
            // Difference between the real display height and the usable display height
            val point = Point()
            with(
                target as ManufacturerItemDetailsActivity
            ) {
                windowManager
                    .defaultDisplay
                    .getRealSize(point)
                // The real height is copied out before getSize overwrites the same Point; for a
                // real height of 2400 and a usable height of 2280 the branch returns 120.
                val realHeight = point.y
                windowManager
                    .defaultDisplay
                    .getSize(point)
                realHeight - point
                    .y
            }
        }

        2, 3, 4, 5, 6 -> {
            performAction()
        }

        7 -> {
            createProgressDialog()
        }

        8, 9 -> {
            performAction()
        }

        10 -> {
            // storeOwnerOf must return non-null or the !! throws NullPointerException; the
            // provider returns the StoreViewModel already created for that owner if there is one,
            // so repeated invocations share one instance.
            ViewModelProvider(
                ViewHelpers.storeOwnerOf(target as StoreOwnerHost)!!,
            )
                .get(StoreViewModel::class.java)
        }

        11 -> {
            // Same as kind 10, but the owner is found from a ProfileOwnerHost and the result is
            // its ProfileViewModel.
            ViewModelProvider(
                ViewHelpers.storeOwnerOf(target as ProfileOwnerHost)!!,
            )
                .get(ProfileViewModel::class.java)
        }

        12 -> {
            performAction()
        }

        13 -> {
            // A new AutoRefundController is built on every invocation; nothing here caches it.
            AutoRefundController(
                target as AutoRefundActivity,
            )
        }

        14, 15, 16, 17 -> {
            performAction()
        }

        18 -> {
            (target as StoreLoginBaseFragment).defaultViewModelProviderFactory
        }

        19 -> {
            performAction()
        }

        20 -> {
            createProgressDialog()
        }

        21 -> {
            performAction()
        }

        22 -> {
            createProgressDialog()
        }

        24 -> {
            performAction()
        }

        25 -> {
            createProgressDialog()
        }

        26 -> {
            performAction()
        }

        27 -> {
            RangeSlice(
                0,
                target as IntRange,
            )
        }

        28 -> {
            FlowWrapper(
                target as MediatorState,
                2,
            )
        }

        else -> {
            // Every kind without its own branch ends up here, including 23 and anything above 28,
            // and needs a kotlinx.serialization.PolymorphicSerializer target.
            val serializer = target as PolymorphicSerializer<Any>
            // Builds an open polymorphic descriptor with the serial name
            // kotlinx.serialization.Polymorphic and no type parameters, handing the serializer to
            // PolymorphicBuilder for the builder step.
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                arrayOf<SerialDescriptor>(),
                PolymorphicBuilder(serializer, 11),
            )
            // The returned descriptor carries the serializer's baseClass alongside the built
            // descriptor.
            ContextDescriptor(
                descriptor,
                serializer.baseClass,
            )
        }
    }

    /**
     * Runs the side effect for the kinds invoke() sends here and returns nothing. Kind 26 has no
     * branch of its own, so it falls to the else branch and needs a Vibrator target; any other
     * unlisted kind reaching this method would do the same.
     */
    fun performAction() {
        when (kind) {
            0 -> {
                // Forces the sold-out layout with no remaining time, so no new countdown starts;
                // this is the action a finished countdown runs.
                ItemCardAdapter.bindSoldOutState(
                    target as ItemCardViewHolder, true, null,
                )
            }

            // Does nothing when the holder's listener is null.
            2 -> {
                (target as ListenerHolder).listener?.invoke()
            }

            // The view's context must be an Activity itself, because the cast before startActivity
            // throws ClassCastException for any other context.
            3 -> {
                with(
                    target as NotificationSettingsView
                ) {
                    // The app_package and app_uid extras are read by older Android releases'
                    // notification settings screen, while EXTRA_APP_PACKAGE is the key used from
                    // Android 8.0 on; sending all three opens this app's page on either.
                    val intent = Intent()
                    intent.apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra(
                            "app_package",
                            context.packageName,
                        )
                    }
                    intent.putExtra(
                        /* name = */ "app_uid",
                        /* value = */ context
                            .applicationInfo
                            .uid,
                    )
                    intent.putExtra(
                        /* name = */ "android.provider.extra.APP_PACKAGE",
                        /* value = */ context
                            .packageName,
                    )
                    (context as Activity).startActivity(intent)
                }
            }

            4 -> {
                with(
                    target as OrderStepBinding
                ) {
                    // The static step view is hidden so the animation view can take its place.
                    currentStepView.visibility = View.GONE
                    animationViewStep2.visibility = View.VISIBLE
                    animationViewStep2.setAnimation("order_collection_confirmed.json")
                    // Only the last 40 percent of the animation plays, from progress 0.6 to 1.0.
                    animationViewStep2.setMinAndMaxProgress(0.6f, 1.0f)
                    animationViewStep2.playAnimation()
                }
            }

            5 -> {
                with(
                    target as EmailPromptFragment
                ) {
                    viewModel.submit(false)
                }
            }

            6 -> {
                with(
                    target as NotificationExplanationFragment
                ) {
                    // Builds the same three-extra notification settings intent as kind 3, but
                    // takes the package and uid from the fragment's activity; requireActivity()
                    // throws IllegalStateException if the fragment is not attached.
                    val intent = Intent()
                    startActivity(
                        intent.apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra(
                                "app_package",
                                requireActivity()
                                    .packageName,
                            )
                        }.putExtra(
                            /* name = */ "app_uid",
                            /* value = */ requireActivity()
                                .applicationInfo
                                .uid,
                        ).putExtra(
                            /* name = */ "android.provider.extra.APP_PACKAGE",
                            /* value = */ requireActivity()
                                .packageName,
                        ),
                    )
                }
            }

            8 -> {
                with(
                    target as RatingActivity
                ) {
                    // NEW_TASK together with CLEAR_TASK empties the task, so LoginActivity becomes
                    // its only activity; the finish() below also ends this activity.
                    val intent = Intent(
                        this,
                        LoginActivity::class.java,
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    )
                    // unauthorized is true here, while the logout in kind 14 sends false; deleted
                    // is false and fromLogout is true in both.
                    intent.putExtra(
                        /* name = */ "unauthorized",
                        /* value = */ true,
                    )
                    intent.putExtra(
                        /* name = */ "deleted",
                        /* value = */ false,
                    )
                    intent.putExtra(
                        /* name = */ "fromLogout",
                        /* value = */ true,
                    )
                    // The custom enter and exit animations are passed to startActivity as an
                    // options bundle.
                    startActivity(
                        intent,
                        ActivityOptionsCompat.makeCustomAnimation(
                            this,
                            2130772020,
                            2130772021,
                        ).toBundle(),
                    )
                    finish()
                }
            }

            9 -> {
                with(
                    target as RatingQuestionsFragment
                ) {
                    // Closes the rating with false and then finishes the hosting activity, not
                    // just the fragment.
                    closeRating(false)
                    requireActivity().finish()
                }
            }

            12 -> {
                with(
                    target as ItemRowHolder
                ) {
                    // This log line is written on every click, even when no callback runs.
                    Logger.log("DiscoverItemAdapter, favorite Click")
                    val favoriteCallbacks = adapter.favoriteCallbacks
                    // A click reaches the callbacks only when the adapter has favourite callbacks
                    // and the bound row is an ItemRowFavorite.
                    if (favoriteCallbacks != null) {
                        val currentRow = row
                        if (currentRow is ItemRowFavorite) {
                            favoriteCallbacks.onFavoriteClicked(currentRow.item)
                        }
                    }
                }
            }

            14 -> {
                with(
                    target as SettingsActivity
                ) {
                    // The log-out event is tracked before logoutWithToken() is called.
                    viewModel().eventTrackingManager.track(AnalyticsEvent.ACTION_LOG_OUT)
                    viewModel().logoutWithToken()
                    // Same login redirect as kind 8, except that unauthorized is false.
                    val intent = Intent(
                        this,
                        LoginActivity::class.java,
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    )
                    intent.putExtra(
                        /* name = */ "unauthorized",
                        /* value = */ false,
                    )
                    intent.putExtra(
                        /* name = */ "deleted",
                        /* value = */ false,
                    )
                    intent.putExtra(
                        /* name = */ "fromLogout",
                        /* value = */ true,
                    )
                    startActivity(
                        intent,
                        ActivityOptionsCompat.makeCustomAnimation(
                            this,
                            2130772020,
                            2130772021,
                        ).toBundle(),
                    )
                    finish()
                }
            }

            15 -> {
                with(
                    target as EditAddressActivity
                ) {
                    viewModel().deleteAddress()
                }
            }

            16 -> {
                with(
                    target as HiddenStoresActivity
                ) {
                    (binding.loadingIndicator as TGTGLoadingView).visibility = View.VISIBLE
                    (binding.search as EditText).text.clear()
                    // The loading indicator is shown and the search text cleared before the reload
                    // starts.
                    viewModel().reload()
                }
            }

            // Going through the dispatcher lets registered back callbacks run before the default
            // back handling.
            17 -> {
                (target as PaymentOptionsActivity).onBackPressedDispatcher.onBackPressed()
            }

            19 -> {
                with(
                    target as StoreSignupFragmentWeb
                ) {
                    // The submit event is tracked twice, once as the standard event and once as
                    // the AppsFlyer variant, both with type Signup, before the store URL is
                    // fetched.
                    viewModel
                        .eventTrackingManager
                        .trackEvent(
                            AnalyticsEvent.ACTION_STORE_SUBMIT,
                            AnalyticsParam.TYPE,
                            "Signup",
                        )
                    viewModel
                        .eventTrackingManager
                        .trackEvent(
                            AnalyticsEvent.APPSFLYER_ACTION_STORE_SUBMIT,
                            AnalyticsParam.TYPE,
                            "Signup",
                        )
                    viewModel
                        .fetchMyStoreUrl()
                }
            }

            // Runs the holder's callback directly; unlike kind 2, there is no null check.
            21 -> {
                (target as NavigationHolder).callback.invoke()
            }

            24 -> {
                with(
                    target as GenericErrorView
                ) {
                    // The data URI has the form package:<this app's package name>, which opens
                    // this app's details screen in system settings.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    // The view's context is unwrapped first so that a wrapped context can still
                    // reach its Activity; the cast fails for any other result, and the outcome
                    // returns to that activity under request code 223.
                    val activityContext = ContextUtils.unwrap(context)
                    (activityContext as Activity).startActivityForResult(intent, 223)
                }
            }

            else -> {
                (target as Vibrator)
                    .cancel()
            }
        }
    }

    /**
     * Kinds 7, 20 and 22 build the handle from their own targets; kind 25 falls to the else branch
     * and takes its context from a DialogHost.
     */
    fun createProgressDialog(): ProgressDialogHandle = when (kind) {
        7 -> {
            // requireContext() throws IllegalStateException if the fragment is not attached at
            // invocation time.
            ProgressDialogHandle(
                context = (target as PurchaseSuccessFragment)
                    .requireContext(),
            )
        }

        20 -> {
            ProgressDialogHandle(
                context = target as MoneySavedActivity,
            )
        }

        22 -> {
            ProgressDialogHandle(
                context = target as InviteFriendsActivity,
            )
        }

        else -> {
            ProgressDialogHandle(
                context = (target as DialogHost).context,
            )
        }
    }
}
