/*
 * Holds the display fields of an item's info module, copied from a BasicItem by of, with the
 * item's display name preferred over its information name. The price is kept in minor units and
 * formatted when read: 450 minor units with 2 decimals and currency EUR give "4.50 EUR", and with
 * no currency just "4.50".
 */
package com.app.tgtg.activities.itemview

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal

/** What the item's info module shows. */
data class InfoModuleState(
    val name: String? = null,
    val storeName: String? = null,
    val pickupStart: String? = null,
    val pickupEnd: String? = null,
    val price: Price? = null,
    val description: String? = null,
) {
    /** The price as "4.50 EUR", or null without a price. */
    val priceText: String?
        get() = price?.let { BigDecimal.valueOf(it.minorUnits, it.decimals).toPlainString() + (it.currency?.let { code -> " $code" } ?: "") }

    companion object {
        fun of(item: BasicItem) = InfoModuleState(
            name = item.displayName ?: item.information.name,
            storeName = item.store.storeNameAndBranch,
            pickupStart = item.pickupInterval.intervalStart,
            pickupEnd = item.pickupInterval.intervalEnd,
            price = item.information.displayPrice,
            description = item.information.description,
        )
    }
}
