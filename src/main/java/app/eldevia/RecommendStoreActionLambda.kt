/*
 * Callback for RecommendStoreFragment whose mode picks the action. Mode 0 shows or hides the
 * fragment's progress dialog from a Boolean, and mode 1 shows a long toast and ignores the value.
 * Any other mode posts a fixed navigation id to the shared errorEvent.
 */
package app.eldevia

import android.widget.Toast
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import event.AddressValidatedEvent
import widget.ProgressDialogHandle

internal class RecommendStoreActionLambda(
    private val fragment: RecommendStoreFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> setLoading(value as Boolean)
            1 -> Toast.makeText(fragment.context, 2132017906, Toast.LENGTH_LONG).show()
            else -> setLoading(value as Boolean)
        }
    }

    /**
     * The dialog is created on the first true and reused after that. A false only dismisses an
     * existing dialog, so a false before any true does nothing.
     */
    private fun setLoading(loading: Boolean) {
        when (mode) {
            0 -> if (loading) {
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = ProgressDialogHandle(fragment.context)
                }
                val loadingDialog = fragment.loadingDialog
                if (loadingDialog != null) {
                    loadingDialog.show(fragment.view)
                }
            } else {
                val loadingDialog = fragment.loadingDialog
                if (loadingDialog != null) {
                    loadingDialog.dismiss()
                }
            }
            else -> fragment.viewModel.errorEvent.value = AddressValidatedEvent(2131361882)
        }
    }
}
