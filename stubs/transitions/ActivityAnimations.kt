// Stand-in for androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(...).toBundle() under a
// minified name (transitions.ActivityAnimations).
package transitions

import android.content.Context
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat

object ActivityAnimations {
    @JvmStatic
    fun customOptions(context: Context, enterResId: Int, exitResId: Int): Bundle? =
        ActivityOptionsCompat.makeCustomAnimation(context, enterResId, exitResId).toBundle()
}
