/*
 * Text-change callback for RecommendStoreFragment. caseIndex chooses which field of the fragment's
 * RecommendStoreViewModel gets the text: 0 first name, 1 email, 2 phone, 3 subject, anything else
 * message. Every case then calls RecommendStoreFragment.onInputChanged.
 */
package app.eldevia

import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import widget.TextCallback

internal class StoreTextSetter(
    private val fragment: RecommendStoreFragment,
    private val caseIndex: Int,
) : TextCallback {
    override fun accept(text: String) {
        when (caseIndex) {
            0 -> {
                fragment.recommendStoreViewModel.firstName = text
                RecommendStoreFragment.onInputChanged(fragment)
            }
            1 -> {
                fragment.recommendStoreViewModel.email = text
                RecommendStoreFragment.onInputChanged(fragment)
            }
            2 -> {
                // Plus signs are removed anywhere in the text, e.g. "+44 20" is stored as "44 20".
                fragment.recommendStoreViewModel.phoneNumber = text.replace("+", "", false)
                RecommendStoreFragment.onInputChanged(fragment)
            }
            3 -> {
                fragment.recommendStoreViewModel.subject = text
                RecommendStoreFragment.onInputChanged(fragment)
            }
            else -> {
                fragment.recommendStoreViewModel.messageText = text
                RecommendStoreFragment.onInputChanged(fragment)
            }
        }
    }
}
