package app

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/** View helpers the list rows use. */
object ViewHelpers {
    @JvmStatic
    fun setTextAppearance(textView: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(textView, styleRes)
    }

    /** The ViewModelStoreOwner (activity or fragment) that hosts [host], a view or an owner itself. */
    @JvmStatic
    fun storeOwnerOf(host: Any): ViewModelStoreOwner? = when (host) {
        is ViewModelStoreOwner -> host
        is View -> host.findViewTreeViewModelStoreOwner()
        else -> null
    }
}
