/*
 * Runs one of two follow-ups on a CheckoutFragment, chosen by type: code 0 clears loading and
 * shows a connectivity error dialog, and any other code shows a missing billing address error.
 * Both return early when the fragment is detached, and otherwise navigate to the checkout
 * destination first.
 */
package app.checkout

import com.app.tgtg.R
import dialog.AlertDialogBuilder

class FragmentActionRunnable(
    val fragment: CheckoutFragment,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Returns before navigating if the fragment is detached.
                if (!fragment.isAdded) return
                fragment.navController?.navigate("checkout")

                // This check comes after navigation, so a finishing activity still navigates but
                // gets no state change or dialog.
                if (fragment.requireActivity().isFinishing) return

                fragment.loading = false
                fragment.presenter.update()

                val builder = AlertDialogBuilder(fragment.requireActivity())
                builder.setTitle(R.string.error)
                builder.setMessage(R.string.check_connectivity)
                builder.setPositiveButton(android.R.string.ok)
                builder.cancelable = true
                // requireView() throws if the fragment has no view, even though isAdded passed
                // above.
                builder.setView(fragment.requireView())
                builder.show()
            }
            else -> {
                if (!fragment.isAdded) return
                fragment.navController?.navigate("checkout")

                fragment.showError(
                    R.string.error_try_add_billing_address_title,
                    R.string.error_missing_billing_address_description
                )
            }
        }
    }
}
