package actions

import androidx.compose.ui.platform.UriHandler
import app.checkout.CheckoutSheet

/** Opens a link of the checkout sheet with the composition's URI handler. */
class HostAction(
    private val index: Int,
    private val sheet: CheckoutSheet,
    private val uriHandler: UriHandler,
) : (String) -> Unit {
    override fun invoke(url: String) {
        try {
            uriHandler.openUri(url)
        } catch (e: IllegalArgumentException) {
            sheet.onLinkClicked(url)
        }
    }
}
