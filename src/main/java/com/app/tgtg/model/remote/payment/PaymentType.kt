/*
 * Payment types the backend names, each mapped to the string resource used as its payment screen
 * title.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentType {
    CREDITCARD, BCMCCARD, BCMC_MOBILE, IDEAL, MBWAY, BLIK, CASH_APP_PAY, GOOGLEPAY, SATISPAY, VOUCHER, CHARITY,
    FAKE_DOOR, UNKNOWN,
    /**
     * The semicolon ends the constant list so that the property below can follow.
     */
    ;

    /** The title of the payment screen for this method. */
    val titleResId: Int
        get() = when (this) {
            CREDITCARD -> com.app.tgtg.R.string.payment_title_card
            // Both Bancontact variants share one title.
            BCMCCARD, BCMC_MOBILE -> com.app.tgtg.R.string.payment_title_bancontact
            IDEAL -> com.app.tgtg.R.string.payment_title_ideal
            MBWAY -> com.app.tgtg.R.string.payment_title_mbway
            BLIK -> com.app.tgtg.R.string.payment_title_blik
            CASH_APP_PAY -> com.app.tgtg.R.string.payment_title_cash_app_pay
            GOOGLEPAY -> com.app.tgtg.R.string.payment_title_google_pay
            SATISPAY -> com.app.tgtg.R.string.payment_title_satispay
            VOUCHER -> com.app.tgtg.R.string.payment_title_voucher
            CHARITY -> com.app.tgtg.R.string.payment_title_charity
            // FAKE_DOOR and UNKNOWN share the generic title; because this when has no else branch,
            // a new constant will not compile until it is mapped here.
            FAKE_DOOR, UNKNOWN -> com.app.tgtg.R.string.payment_title_other
        }
}
