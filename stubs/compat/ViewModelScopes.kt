// Stand-in for a minified class (compat.ViewModelScopes) that merges static members of
// androidx.viewbinding.ViewBindings and androidx.core.widget.ImageViewCompat; only the called ones.
package compat

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings

object ViewModelScopes {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)

    @JvmStatic
    fun setImageTintList(view: ImageView, tintList: ColorStateList?) = ImageViewCompat.setImageTintList(view, tintList)
}
