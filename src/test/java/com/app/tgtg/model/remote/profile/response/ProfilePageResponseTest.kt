/*
 * Checks that ProfilePageResponse survives its JSON and Parcel round trips, measured by equality.
 * The Robolectric runner supplies a working Parcel.
 */
package com.app.tgtg.model.remote.profile.response

import android.os.Parcel
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.profile.ProfilePageCO2Saved
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfilePageResponseTest {

    /**
     * Sets all five constructor arguments used here, with nested orders whose fields are partly
     * unset, so both round trips carry nested values and nulls.
     */
    private val full = ProfilePageResponse(
        latestCompletedOrder = Order(orderId = "o1", state = OrderState.REDEEMED, quantity = 2),
        co2eSaved = ProfilePageCO2Saved("kg", 12.5),
        moneySaved = Price("EUR", 1250),
        showReward = false,
        pendingOrders = listOf(Order(orderId = "o2"), Order(orderId = "o3", state = OrderState.ACTIVE)),
    )

    @Test
    fun fromJsonSkipsUnknownKeysAndToJsonReadsBack() {
        // The keys mix styles: money_saved and show_reward in snake_case, pendingOrders in
        // camelCase. Unknown keys at both levels must be skipped.
        val parsed = ProfilePageResponse.fromJson(
            """{"money_saved":{"code":"EUR","minor_units":500},"show_reward":true,"unknown":[1],
               "pendingOrders":[{"order_id":"p1","state":"ACTIVE","extra":1}]}""",
        )
        assertEquals(Price("EUR", 500), parsed.moneySaved)
        assertEquals(true, parsed.showReward)
        assertEquals("p1", parsed.pendingOrders!!.single().orderId)
        // The output of toJson must parse back to an equal object.
        assertEquals(full, ProfilePageResponse.fromJson(full.toJson()))
    }

    @Test
    fun parcelRoundTripKeepsEveryFieldAndNulls() {
        // Three cases: every field set, all defaults, and an empty list beside unset fields, so
        // that null and empty stay apart after the trip.
        for (value in listOf(full, ProfilePageResponse(), ProfilePageResponse(showReward = true, pendingOrders = emptyList()))) {
            val parcel = Parcel.obtain()
            value.writeToParcel(parcel, 0)
            // Rewinds before reading. Without it, createFromParcel would start reading after the
            // written data.
            parcel.setDataPosition(0)
            assertEquals(value, ProfilePageResponse.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
