// Stand-in for androidx.core.content.res.ResourcesCompat.getColor under a minified name
// (compat.ColorCompat), called without a theme.
package compat

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

object ColorCompat {
    @JvmStatic
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
