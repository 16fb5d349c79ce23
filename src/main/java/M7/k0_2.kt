package M7

import dates.Dates

/** Formats reward dates. */
object k0_2 {
    /** The expiration date of a reward as shown on its card. */
    @JvmStatic
    fun j(date: String?): String = Dates.formatDate(date)
}
