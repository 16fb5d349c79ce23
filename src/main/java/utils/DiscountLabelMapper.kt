package utils

import com.app.tgtg.model.remote.payment.Price

/** The discount label of an item: how much lower its price is than its value, as "-40%". */
open class DiscountLabelMapper {
    /** The label, or null when there is no discount to show. */
    open fun label(price: Price?, value: Price?): String? {
        if (price == null || value == null || value.minorUnits <= 0 || price.minorUnits >= value.minorUnits) return null
        val percent = ((value.minorUnits - price.minorUnits) * 100 / value.minorUnits).toInt()
        return if (percent <= 0) null else "-$percent%"
    }
}
