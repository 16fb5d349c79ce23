package pricing

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Money amounts as the screens show them. */
object PriceFormatter {
    /**
     * [price] in its currency in the device locale; [style] 1 keeps the decimals the price has.
     * A missing price is an empty text.
     */
    @JvmStatic
    fun format(price: Price?, style: Int): String {
        if (price == null) return ""
        val amount = BigDecimal.valueOf(price.minorUnits, price.decimals)
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        runCatching { price.currency?.let { format.currency = Currency.getInstance(it.uppercase(Locale.ROOT)) } }
        if (style == 1) {
            format.minimumFractionDigits = price.decimals
            format.maximumFractionDigits = price.decimals
        }
        return format.format(amount)
    }

    /** A distance in kilometres, e.g. "1.2 km", or "850 m" below one kilometre. */
    @JvmStatic
    fun formatDistance(distanceKm: Double): String =
        if (distanceKm < 1.0) "${Math.round(distanceKm * 1000)} m"
        else String.format(Locale.getDefault(), "%.1f km", distanceKm)
}
