/*
 * Binds the popup layout for callers that take a ViewBinding. The private constructor leaves bind
 * as the only way to create it, and bind casts the root and resolves the content, learn-more and
 * dismiss views by id.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** View binding of R.layout.popup (the dynamic-price popup of the item screen). */
class PopupBinding private constructor(
    private val rootView: LinearLayout,
    val content: TextView,
    val learnMore: TextView,
    val dismissButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PopupBinding =
            PopupBinding(view as LinearLayout, view.requireChild(R.id.content), view.requireChild(R.id.learnMore), view.requireChild(R.id.dismissButton))
    }
}
