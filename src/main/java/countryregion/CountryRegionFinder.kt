package countryregion

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** Finds the user's country: the SIM's or network's country, else the locale's. */
class CountryRegionFinder(
    private val context: Context,
) {
    fun countryCode(): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.ROOT)
    }
}
