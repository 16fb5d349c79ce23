// Stand-in for androidx.core.content.ContextCompat.getColor under a minified name
// (colors.ColorLookup).
package colors

import android.content.Context
import androidx.core.content.ContextCompat

object ColorLookup {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
