/*
 * Binds the store signup web fragment's view: the root is kept as any View, with no cast, and the
 * one web view is found under it by the content id.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.WebView

/** Binding of layout fragment_store_signup_web: [content] is the web view. */
class StoreSignupWebBinding private constructor(
    private val rootView: View,
    @JvmField val content: WebView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): StoreSignupWebBinding = StoreSignupWebBinding(view, view.requireChild(R.id.content))
    }
}
