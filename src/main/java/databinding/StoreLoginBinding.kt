/*
 * Inflates the store login layout with no parent and binds it, nesting a StoreToolbar binding for
 * the included toolbar next to the container view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Binding of layout activity_store_login: [content] is the toolbar. */
class StoreLoginBinding private constructor(
    private val rootView: View,
    @JvmField val content: StoreToolbar,
    @JvmField val storeLoginContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StoreLoginBinding {
            val root = inflater.inflate(R.layout.activity_store_login, null, false)
            // The toolbar is found by the include's id, which replaces the id of the included
            // root, and StoreToolbar then searches under that view.
            return StoreLoginBinding(
                root,
                StoreToolbar.bind(root.requireChild(R.id.store_toolbar_include)),
                root.requireChild(R.id.store_login_container),
            )
        }
    }
}
